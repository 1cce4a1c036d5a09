/*
 * Flattens the map into one list in ascending key order, then binds each answer with a date header
 * shown only where the date differs from the row above. isSelectionMode is a plain flag, so
 * callers refresh the list after changing it. Selection lives on each HistoryModelData item, and
 * every change is reported through onItemSelected.
 */
package com.example.chatgpt.adapter

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.chatgpt.R
import com.example.chatgpt.chat.model.HistoryModelData
import com.example.chatgpt.retrofit.interfaces.HistoryItemClickListener
import com.example.chatgpt.utils.Constants

/**
 * The saved answers, group by group (each group one day, in [historyMap]'s key order), with the
 * day over the first answer of each. A tap opens an answer; in selection mode it picks it, and a
 * long press starts selection mode.
 */
class ChatHistoryAdapter(
    val historyMap: Map<Int, List<HistoryModelData>>,
    private val listener: HistoryItemClickListener
) : RecyclerView.Adapter<ChatHistoryAdapter.ViewHolder>() {
    var isSelectionMode = false
    /**
     * Built once at construction, so later changes to historyMap do not appear. Example: keys {3,
     * 1} list key 1's items first, then key 3's.
     */
    private val items = historyMap.toSortedMap().values.flatten()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val day: TextView = view.findViewById(R.id.history_day)
        val question: TextView = view.findViewById(R.id.history_question)
        val answer: TextView = view.findViewById(R.id.history_answer)
        val check: CheckBox = view.findViewById(R.id.history_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_history, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // Example: if rows 0 and 1 match under isSameDate and row 2 does not, headers show on rows
        // 0 and 2.
        val startsDay = position == 0 || !Constants.isSameDate(items[position - 1].date, item.date)
        holder.day.visibility = if (startsDay) View.VISIBLE else View.GONE
        // The current time is passed as a millisecond string, the same form that item.date is
        // parsed from below with toLong.
        holder.day.text = if (Constants.isSameDate(System.currentTimeMillis().toString(), item.date)) {
            context.getString(R.string.chat_history_today)
        } else {
            DateFormat.getMediumDateFormat(context).format(item.date.toLong())
        }
        holder.question.text = item.question
        holder.answer.text = item.answer
        holder.check.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
        holder.check.isChecked = item.isSelected
        // The listeners are rebound on every bind and capture this row's item, so a recycled
        // holder always acts on its current item.
        holder.itemView.setOnClickListener {
            if (isSelectionMode) {
                item.isSelected = !item.isSelected
                // bindingAdapterPosition is read at click time, so it stays correct if rows have
                // moved since binding.
                notifyItemChanged(holder.bindingAdapterPosition)
                listener.onItemSelected(item)
            } else {
                listener.onHistoryItemClicked(item)
            }
        }
        // A long press acts only while selection mode is off, and it always returns true, which
        // consumes the press so no click follows.
        holder.itemView.setOnLongClickListener {
            if (!isSelectionMode) {
                item.isSelected = true
                listener.onLongClickEnabled(true)
                listener.onItemSelected(item)
                // The whole list is rebound so every row picks up the new selection state.
                notifyDataSetChanged()
            }
            true
        }
    }

    /** Picks or clears every answer, telling the listener of each one that changes. */
    fun selectAll(select: Boolean) {
        // Example: with two of five picked and select true, only the three unpicked items are
        // changed and reported.
        items.filter { it.isSelected != select }.forEach {
            it.isSelected = select
            listener.onItemSelected(it)
        }
        notifyDataSetChanged()
    }
}
