/*
 * Reloads history data, then shows either an empty state when singletonList has no items or the
 * refreshed list through refreshAdapterNotify.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.view.View
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.hideView
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun HistoryActivity.refreshAdapter() = withContext(Dispatchers.Main){
    // Inherits Dispatchers.Main; awaiting it ensures the load finishes before the emptiness check.
    async {
        refreshAdapterLoad()
    }.await()
    if (singletonList.printAndGetItems().isNullOrEmpty() || (singletonList.printAndGetItems()?.size ?: 0) <= 0){
        withContext(Dispatchers.Main){
            // A null or empty list hides the list, item controls, clear button and animation.
            binding.noItemFound.showView()
            binding.historyRecyclerView.visibility = View.GONE
            binding.viewItems.hideView()
            binding.clearChat.hideView()
            binding.animationView.hideView()
        }
    }else{
        withContext(Dispatchers.Main){
            refreshAdapterNotify()
        }
    }
}
