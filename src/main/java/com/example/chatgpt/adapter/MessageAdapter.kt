/*
 * Binds chat Messages into item_answer rows. User messages hide the answer, share and copy views
 * and get no listeners. Other messages may carry a question before a '#', and that part is shown
 * in rlQuest above the answer. Share, copy and flag actions are wired on each bind. The copy
 * actions hand either the split parts or the whole Message to itemClickHandler. Because
 * getItemViewType returns the position, holders are only recycled among rows at the same position.
 */
package com.example.chatgpt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.chatgpt.R
import com.example.chatgpt.chat.model.Message
import com.example.chatgpt.interfaces.OnAIChatItemListener

import listeners.DialogDismissListener


/**
 * itemClickHandler takes Any because it receives either the List of split parts from mgCopy or the
 * Message from copy.
 */
class MessageAdapter(private val messages: ArrayList<Message>, val chatItemListener: OnAIChatItemListener, val itemClickHandler: Function1<Any, Unit>): RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

    inner class ViewHolder(view: View):  RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return messages.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        val rlQuest = holder.itemView.findViewById<RelativeLayout>(R.id.rlQuest)
        val questionText = holder.itemView.findViewById<TextView>(R.id.questionText)
        val messageText = holder.itemView.findViewById<TextView>(R.id.messageText)
        val share = holder.itemView.findViewById<ImageView>(R.id.share)
        val copy = holder.itemView.findViewById<ImageView>(R.id.copy)
        val flagContent = holder.itemView.findViewById<ImageView>(R.id.flagContent)
        val mgCopy = holder.itemView.findViewById<ImageView>(R.id.mgCopy)

        var isUserTyped = message.isUserMessage
        // Null text is treated as an empty string.
        val msgText = message.text?:""
        if (isUserTyped) {
            questionText.text = msgText
            rlQuest.visibility =  View.GONE
            messageText.visibility = View.GONE
            share.visibility = View.GONE
            copy.visibility = View.GONE
        }
        else {
            // An answer may carry its question before the first '#'
            if (msgText.contains("#")) {
                // For example, "Q?#A" shows "Q?" as the question and "A" as the answer. "a#b#c"
                // shows only "a" and "b".
                val parts = msgText.split("#")
                if(parts.size >1 ) {
                    rlQuest.visibility =  View.VISIBLE
                    questionText.text = parts.get(0)
                    messageText.text = parts.get(1)
                    mgCopy.setOnClickListener {
                       itemClickHandler(parts)
                    }
                } else{
                    rlQuest.visibility =  View.GONE
                    mgCopy.visibility = View.GONE
                    messageText.text = msgText
                }
            } else{
                rlQuest.visibility =  View.GONE
                mgCopy.visibility = View.GONE
                messageText.text = msgText
            }

            // The share listener gets the question and message views bound above, along with the
            // holder and this adapter.
            share.setOnClickListener(ShareQaClickListener(questionText, messageText, holder, this))
            copy.setOnClickListener{
                itemClickHandler(message)
            }
            flagContent.setOnClickListener(DialogDismissListener(this, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answer, parent, false)
            return ViewHolder(view)

    }

    /**
     * Each position is its own view type, so RecyclerView never rebinds a holder made for one
     * position at another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
