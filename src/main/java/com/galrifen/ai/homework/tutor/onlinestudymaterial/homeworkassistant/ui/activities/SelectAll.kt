/*
 * Marks every item in singletonList selected off the main thread, then on the main thread checks
 * the select-all box, relabels it, updates the selected count and delete control, and redraws the
 * list.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import com.application.appsrc.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.hideView
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun HistoryActivity.selectAll() = withContext(Dispatchers.Default){
    async {
        singletonList.printAndGetItems()?.forEach { it.isSelected = true }
    }.await()
    withContext(Dispatchers.Main){
        binding.selectAllCheckBox.isChecked = true
        binding.selectAllText.text = "Deselect All"
        // The count equals the full list size, so 5 items gives 5; a null list gives 0.
        selectedCount = singletonList.printAndGetItems()?.size ?: 0
        if (selectedCount > 0){
            binding.viewDelete.showView()
        }else{
           binding.viewDelete.hideView()
        }
        binding.selectedCountText.text = resources.getString(R.string.selected_count, selectedCount)
        historyPageAdapter.notifyDataSetChanged()
    }

}
