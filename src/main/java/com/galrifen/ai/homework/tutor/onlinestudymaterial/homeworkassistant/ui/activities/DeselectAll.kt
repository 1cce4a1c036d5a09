/*
 * Clears every item's selection flag off the main thread, then resets the select-all controls and
 * count to zero and redraws the list.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import com.application.appsrc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun HistoryActivity.deselectAll() = withContext(Dispatchers.Default){
    async {
        singletonList.printAndGetItems()?.forEach { it.isSelected = false }
    }.await()
    // View updates must run on the main thread.
    withContext(Dispatchers.Main) {
        binding.selectAllCheckBox.isChecked = false
        binding.selectAllText.text = "Select All"
        binding.selectedCountText.text = resources.getString(R.string.selected_count, 0)
        historyPageAdapter.notifyDataSetChanged()
    }
}
