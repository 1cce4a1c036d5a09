/*
 * Binds the two row kinds of the history list: ItemViewHolder for saved entries and AdsViewHolder
 * for ad rows, under one sealed base so an adapter can switch over them exhaustively.
 * ItemViewHolder reads and writes state owned by HistoryPageAdapter, namely its selectionMode flag
 * and each entry's isSelected flag in historyItems, then asks the adapter to redraw and reports to
 * itemClickListener. A long press on itemLayout turns selection mode on; while it is on, taps
 * toggle rows, and while it is off, a tap is forwarded as an item click by position.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.HistoryPageAdapter
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ItemViewAdsBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ItemViewHistoryBinding
import java.text.SimpleDateFormat

sealed class HistoryViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    class ItemViewHolder(
        val binding: ItemViewHistoryBinding,
        val adapter: HistoryPageAdapter
    ) : HistoryViewHolder(binding), View.OnClickListener, View.OnLongClickListener {
        /**
         * Built lazily once per holder; the one-argument SimpleDateFormat constructor uses the
         * device's default locale for month names and the AM/PM marker.
         */
        val dateFormat by lazy { SimpleDateFormat("MMM dd,yyyy") }
        val timeFormat by lazy { SimpleDateFormat("hh:mm aaa") }

        override fun onClick(view: View?) {
            when (view?.id) {
                binding.itemLayout.id -> {
                    if (adapter.selectionMode) {
                        // Flips the tapped entry's flag, treating a missing flag as false; when
                        // historyItems is null the assignment is skipped.
                        adapter.historyItems?.get(absoluteAdapterPosition)?.isSelected = !(adapter.historyItems?.get(absoluteAdapterPosition)?.isSelected ?: false)
                        adapter.notifyItemChanged(absoluteAdapterPosition)
                        // Reports true while at least one entry stays selected, so deselecting the
                        // last row reports false, as does a null list.
                        adapter.itemClickListener.onItemSelectionChanged(adapter.historyItems?.any { it.isSelected } ?: false)
                    } else {
                        println("ItemViewHolder.onClick onnononono $position $adapterPosition")
                        adapter.itemClickListener.onItemClick(adapterPosition)
                    }
                }
            }
        }

        override fun onLongClick(view: View?): Boolean {
                when (view?.id) {
                    binding.itemLayout.id -> {
                        // Only the first long press enters selection mode and toggles the pressed
                        // row; later long presses change nothing but are still consumed.
                        if (!adapter.selectionMode) {
                            adapter.selectionMode = true
                            adapter.historyItems?.get(absoluteAdapterPosition)?.isSelected = !(adapter.historyItems?.get(absoluteAdapterPosition)?.isSelected ?: false)
                            adapter.notifyItemChanged(absoluteAdapterPosition)
                            // Rebinds every row, not only the pressed one, because selectionMode
                            // applies to the whole list.
                            adapter.notifyDataSetChanged()
                            adapter.itemClickListener.onItemSelectionChanged(true)
                        }
                    }
                }
            // Consumed, so the click that would follow on release doesn't toggle the row back.
            return true
        }
    }

    class AdsViewHolder(
        val binding: ItemViewAdsBinding
    ) : HistoryViewHolder(binding)
}
