/*
 * Deletes one history entry, picked by its index in the ad-mixed list, from the database, both
 * in-memory lists and, if both image paths are set, from disk. The work runs in an awaited async
 * block, so the count label and adapter refresh on the main thread only afterwards.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.util.Log
import com.application.appsrc.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.deleteFile
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun HistoryActivity.deleteSingle(scope: CoroutineScope, position: Int) {

    scope.async {
        // The position indexes listWithAds, which also holds the ad placeholder, not
        // singletonList.
        val result = listWithAds[position]
        Log.d("TAG", "deleteSingle: >> result $result")
        Log.d("TAG", "deleteSingle: >> contains ${singletonList.printAndGetItems()?.contains(result)} adsList ${listWithAds.contains(result)}")
        dbProvider.database?.getDao()?.deleteHistory(result.id)
        singletonList.printAndGetItems()?.remove(result)
        listWithAds.remove(result)
        if ((result.croppedFilePath != null) && (result.originalFilePath != null)) {
            deleteFile(File(result.croppedFilePath!!))
            deleteFile(File(result.originalFilePath!!))
        }
        // Only the real history list is checked, since listWithAds can still hold the placeholder.
        if (singletonList.printAndGetItems()?.isEmpty() == true) {
            withContext(Dispatchers.Main) {
                checkEmptyState()
            }
        }
    }.await()

    Log.d("TAG", "deleteSingle: >> size after ${singletonList.printAndGetItems()?.size} ++ ${listWithAds.size}")

    withContext(Dispatchers.Main) {
        // The total comes from singletonList, so the ad placeholder is not counted.
        binding.totalHistoryText.text = resources.getString(R.string.total_history_item, singletonList.printAndGetItems()?.size)
        historyPageAdapter.notifyDataSetChanged()
    }


}
