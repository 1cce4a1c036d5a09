/*
 * Loads saved history newest first into the shared singletonList, then builds the adapter list
 * from it with an ad placeholder in second place. loadHistory must run before setupAdapter, which
 * reads singletonList and only appends to listWithAds. The loading animation is hidden even when
 * setup fails.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.util.Log
import android.view.View
import com.application.appsrc.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.hideView

suspend fun HistoryActivity.loadHistory(): Int {
    val history = dbProvider.database?.getDao()?.getAllHistory() as ArrayList<HistoryModel>
    singletonList.items?.clear()
    singletonList.items = history
    // Sorts a copy by dateTime descending and swaps it in, so the newest entry sits at index 0.
    val list = ArrayList(singletonList.printAndGetItems()!!).let { ArrayList(it.sortedByDescending { item -> item.dateTime }) }
    singletonList.items?.clear()
    singletonList.items = list
    return Log.d("TAG", "initBlock: >> listSize >> ${singletonList.printAndGetItems()?.size}")
}

suspend fun HistoryActivity.setupAdapter() {
    try {

        val items = singletonList.printAndGetItems()
        if (items != null) {
            listWithAds.addAll(items)
            // With empty history, add(1, …) throws IndexOutOfBoundsException, so the catch runs
            // checkEmptyState and no adapter is attached. With three entries, listWithAds holds
            // four items while the label shows three.
            listWithAds.add(1, HistoryModel("", "", null, null, false, true))  // Add a dummy ad item
            historyPageAdapter.historyItems = listWithAds
            if (listWithAds.size > 0) {
                binding.adContainer.visibility = View.VISIBLE
            }
            Log.d("TAG", "setAdapter: >> ${items.size}  and listAds ${listWithAds.size}")
            binding.totalHistoryText.text = resources.getString(R.string.total_history_item, items.size)
        }
        binding.historyRecyclerView.adapter = historyPageAdapter
    } catch (ex: Exception) {
        Log.d("TAG", "setAdapter: >>> ${ex.message}")
        checkEmptyState()
    }
    binding.animationView.hideView()
}
