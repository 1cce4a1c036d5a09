/*
 * Runs on the main thread once the history is emptied: it leaves selection mode, refreshes the
 * toolbar and then redraws the adapter.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.HistoryPageAdapter

internal class DeleteSelectedFinishTask(
    private val activity: HistoryActivity,
    private val adapter: HistoryPageAdapter
) {
    fun invoke() {
        activity.setSelectionMode(false)
        activity.refreshToolbar()
        adapter.notifyDataSetChanged()
    }
}
