/*
 * Runs when the user confirms a deletion on the history screen. The dialog is dismissed first, and
 * the deletion then runs on Dispatchers.IO. With deleteSelected set, deleteSelectedItems runs in a
 * standalone CoroutineScope that is not tied to the activity's lifecycle. Otherwise deleteAllItems
 * runs in the activity's lifecycleScope, which is cancelled when the activity is destroyed.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteConfirmListener(
    val dialog: Dialog,
    val deleteSelected: Boolean,
    val activity: HistoryActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        if (deleteSelected) {
            CoroutineScope(Dispatchers.IO).launch {
                deleteSelectedItems(activity)
            }
        } else {
            if (activity.singletonList.printAndGetItems() != null) {
                val list = activity.singletonList.printAndGetItems()
                // Delete-all is skipped only when the list exists and is empty, so a non-empty
                // list goes on to deletion.
                if (!(list != null && list.size == 0)) {
                    val size = activity.singletonList.printAndGetItems()?.size
                    Log.d("TAG", "deleteAllItems: >>> totalSize $size")
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        deleteAllItems(activity)
                    }
                }
            }
        }
    }
}
