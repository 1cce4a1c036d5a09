/*
 * Shows saved history entries mixed with ad rows in a RecyclerView. historyItems holds both kinds
 * in one list, and null counts as empty. getItemViewType sorts each entry into ad or history by
 * its itemAds flag, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it.
 * The selectionMode flag is read through holder.adapter to show or hide checkboxes, and each
 * history holder takes its row's click and long click. Changes to either field appear only once
 * rows are bound again.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.chatgpt.chat.model.Message
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.viewholder.HistoryViewHolder
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ItemViewAdsBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ItemViewHistoryBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces.OnItemClickListener
import engine.app.adshandler.AHandler

class HistoryPageAdapter(val itemClickListener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null gives zero rows; adapter positions index straight into this list, so ad rows take slots
     * in it.
     */
    var historyItems: ArrayList<HistoryModel>? = null
    /**
     * Read on every bind; rows already on screen keep their old checkbox visibility until they are
     * bound again.
     */
    var selectionMode: Boolean = false

    override fun getItemViewType(position: Int): Int {
        // A null list or a null itemAds both give type 1.
        val item: HistoryModel? = historyItems?.get(position)
        // Ad rows use view type 0, history rows view type 1
        return if (item?.itemAds == true) 0 else 1
    }

    override fun getItemCount(): Int {
        return historyItems?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemViewHistoryBinding.inflate(inflater, parent, false)
        return when (viewType) {
            0 -> {
                val adBinding = ItemViewAdsBinding.inflate(inflater, parent, false)
                HistoryViewHolder.AdsViewHolder(adBinding)
            }
            // Any other view type also gets a history holder.
            1 -> HistoryViewHolder.ItemViewHolder(binding, this)
            else -> HistoryViewHolder.ItemViewHolder(binding, this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HistoryViewHolder.ItemViewHolder -> {
                // With no list the holder keeps whatever it last showed.
                val history = historyItems?.get(position) ?: return
                val itemChatHistory = history.chatHistory
                with(holder.binding) {
                    if (!itemChatHistory.isNullOrEmpty()) {
                        val firstMessage: Message? = itemChatHistory[0]
                        // The title is the text before the first "#" when the text contains one:
                        // "Solve x+2=5#img" gives "Solve x+2=5", and "#img" gives an empty title.
                        // Text with no "#" is shown whole and may be null.
                        val firstMessageParts = firstMessage?.text?.split("#")
                        title.text = if ((firstMessageParts?.size ?: 0) > 1) firstMessageParts?.get(0) ?: "Question Not Found!" else firstMessage?.text
                    } else {
                        title.text = "Question Not Found!"
                    }

                    val croppedFilePath = history.croppedFilePath
                    // A null or empty path shows the placeholder drawable.
                    if (croppedFilePath.isNullOrEmpty()) {
                        Glide.with(root.context).load(R.drawable.ic_no_image).into(image)
                    } else {
                        Glide.with(root.context).load(croppedFilePath).into(image)
                    }

                    // Date and time both come from the one dateTime value, through the holder's
                    // two formats.
                    date.text = holder.dateFormat.format(history.dateTime)
                    time.text = holder.timeFormat.format(history.dateTime)
                    // Set on each bind because holders are recycled and would otherwise keep
                    // another row's state.
                    checkbox.isChecked = history.isSelected
                    checkbox.visibility = if (holder.adapter.selectionMode) View.VISIBLE else View.GONE
                    // The holder itself handles both clicks.
                    itemLayout.setOnClickListener(holder)
                    itemLayout.setOnLongClickListener(holder)
                }
            }
            is HistoryViewHolder.AdsViewHolder -> {
                with(holder.binding) {
                    with(adsContainer) {
                        // Clearing first stops a recycled ad holder from stacking native views.
                        this.removeAllViews()
                        // Requires the row's context to be an Activity; any other context throws
                        // ClassCastException.
                        val activity = root.context as Activity
                        addView(AHandler.getInstance().getNativeMedium(activity, ""))
                    }
                }
            }
        }
    }

}
