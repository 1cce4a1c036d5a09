/*
 * Deletes only the selected entries of listWithAds, removing each from the database, the singleton
 * list and the walked list. It passes both image files to deleteFile when both paths are set. It
 * then hands the UI update to one of two main-thread tasks and returns the adapter it used.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.HistoryPageAdapter
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.deleteFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteSelectedRemoveTask(private val activity: HistoryActivity) {
    suspend fun invoke(): HistoryPageAdapter {
        val iterator = activity.listWithAds.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Unselected entries are skipped and left in place.
            if (!item.isSelected) continue
            val itemId = item.id
            activity.dbProvider.database?.getDao()?.deleteHistory(itemId)
            activity.singletonList.printAndGetItems()?.remove(item)
            iterator.remove()
            // Files are deleted only when both paths are non-null, so one missing path leaves the
            // other file on disk.
            if (item.croppedFilePath != null && item.originalFilePath != null) {
                val croppedFile = File(item.croppedFilePath)
                val originalFile = File(item.originalFilePath!!)
                deleteFile(croppedFile)
                deleteFile(originalFile)
            }
        }

        val adapter = activity.historyPageAdapter
        // An emptied history leaves selection mode and refreshes the toolbar; otherwise the count is updated
        if (activity.singletonList.printAndGetItems()?.size == 0) {
            withContext(Dispatchers.Main) { DeleteSelectedFinishTask(activity, adapter).invoke() }
        } else {
            withContext(Dispatchers.Main) { DeleteSelectedNotifyTask(activity, adapter).invoke() }
        }
        return adapter
    }
}
