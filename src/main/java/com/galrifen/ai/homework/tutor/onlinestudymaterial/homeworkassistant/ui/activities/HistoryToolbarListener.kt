/*
 * Handles the history screen's toolbar by action code. The actions are back, clear all, entering
 * selection mode, deselecting all, toggling select-all, and, for any other code, deleting the
 * selected items. The two delete paths differ only in the flag passed to showDeleteDialog: false
 * to clear everything, true for the selection. Only the first three codes log analytics events.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.view.View
import com.application.appsrc.R
import engine.app.analytics.logAnalyticsEvent

class HistoryToolbarListener(
    val activity: HistoryActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                logAnalyticsEvent(activity, "HISTORY_TOOLBAR_BACK")
                activity.finish()
            }
            1 -> {
                // clear chat -> delete all
                logAnalyticsEvent(activity, "HISTORY_CLEAR_CHAT")
                activity.showDeleteDialog(false)
            }
            2 -> {
                // enter selection mode
                logAnalyticsEvent(activity, "HISTORY_SELECT_CHAT")
                with(activity) {
                    val adapter = historyPageAdapter
                    // Each mode flag is switched on only when it is still off, so a repeat tap
                    // does not rebind the whole adapter. The adapter's flag and the activity's
                    // flag are checked separately.
                    if (!adapter.selectionMode) {
                        adapter.selectionMode = true
                        adapter.notifyDataSetChanged()
                    }
                    if (!isSelectionMode) {
                        setSelectionMode(true)
                    }
                    // The count label is refreshed on every tap, even when selection mode was
                    // already on, with selectedCount as the format argument.
                    binding.selectedCountText.text =
                        resources.getString(R.string.selected_count, selectedCount)
                }
            }
            3 -> {
                // deselect all
                activity.isAllSelected = false
                activity.selectAllItems(false)
            }
            4 -> {
                // toggle select all
                if (activity.isAllSelected) {
                    activity.isAllSelected = false
                    activity.selectAllItems(false)
                } else {
                    activity.isAllSelected = true
                    activity.selectAllItems(true)
                }
            }
            else -> {
                // delete selected items
                activity.showDeleteDialog(true)
            }
        }
    }
}
