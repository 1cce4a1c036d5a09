/*
 * Redraws the history list after a full clear, then reruns the activity's empty-state check.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

internal class DeleteAllItemsNotifyTask(private val activity: HistoryActivity) {
    fun invoke() {
        activity.historyPageAdapter.notifyDataSetChanged()
        activity.checkEmptyState()
    }
}
