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
        // Set to false before sharing hands off to another app. The shared text is two lines, e.g.
        // "Question: Hi\nAnswer: Hello".
        AppOpenAdsHandler.canShowAppOpenAd = false
        val str = "Question: ${senderTextView.text}"
        val str2 = "$str\nAnswer: ${receiverTextView.text}"
        val context = holder.itemView.context
        context.shareText(str2)
        adapter.itemClickHandler.invoke(true)
    }
}
