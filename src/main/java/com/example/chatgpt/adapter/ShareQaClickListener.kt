/*
 * Shares a chat exchange as "Question: …" then "Answer: …" on the next line, read from the two
 * TextViews at click time, then calls the adapter's itemClickHandler with true.
 */
package com.example.chatgpt.adapter

import android.view.View
import android.widget.TextView
import com.example.chatgpt.utils.shareText
import engine.app.openads.AppOpenAdsHandler

class ShareQaClickListener(
    val senderTextView: TextView,
    val receiverTextView: TextView,
    val holder: MessageAdapter.ViewHolder,
    val adapter: MessageAdapter
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // Set to false before the share sheet opens.
        AppOpenAdsHandler.canShowAppOpenAd = false
        val questionLine = "Question: ${senderTextView.text}"
        val sharedText = "$questionLine\nAnswer: ${receiverTextView.text}"
        val context = holder.itemView.context
        context.shareText(sharedText)
        adapter.itemClickHandler.invoke(true)
    }
}
