/*
 * After a partial delete, shows the remaining count from the singleton list in the total-history
 * text, leaves selection mode and redraws the adapter.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import com.application.appsrc.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.HistoryPageAdapter

internal class DeleteSelectedNotifyTask(
    private val activity: HistoryActivity,
    private val adapter: HistoryPageAdapter
) {
    fun invoke() {
        activity.binding.totalHistoryText.setText(
            activity.resources.getString(
                R.string.total_history_item,
                activity.singletonList.printAndGetItems()?.size
            )
        )
        activity.setSelectionMode(false)
        adapter.notifyDataSetChanged()
    }
}
