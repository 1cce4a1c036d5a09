/*
 * Clears every entry from the activity's list with ads. For each one it deletes the database row
 * and its copy in the singleton list, and passes its two image files to deleteFile when both paths
 * are set.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.util.Log
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.deleteFile
import java.io.File

internal class DeleteAllItemsRemoveTask(private val activity: HistoryActivity) {
    fun invoke() {
        val iterator = activity.listWithAds.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            Log.e("TAG", "deleteAllItems: >>> itemId ${item.id}")
            activity.dbProvider.database?.getDao()?.deleteHistory(item.id)
            activity.singletonList.printAndGetItems()?.remove(item)
            // Removing through the iterator keeps the walk over listWithAds valid while entries
            // are dropped.
            iterator.remove()
            if (item.croppedFilePath != null && item.originalFilePath != null) {
                val croppedFile = File(item.croppedFilePath)
                val originalFile = File(item.originalFilePath!!)
                deleteFile(croppedFile)
                deleteFile(originalFile)
            }
        }
    }
}
