/*
 * Handles answer-row events by checking the item's runtime type, and ignores an item of any other
 * type.
 */
package com.example.chatgpt.chat.ui

import android.widget.Toast
import com.example.chatgpt.chat.model.Message
import com.example.chatgpt.utils.copyText

/**
 * The chat's answer-row handler: a share (true) keeps the chat from being saved while the user is
 * away, the question and answer parts put the question back to edit, and a message is copied.
 */
class WriteAnswerAdapterListener(private val fragment: ChatFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (item) {
            is Boolean -> fragment.forSavingCheck = !item
            is List<*> -> fragment.onResponse(item[0] as String)
            is Message -> {
                // A detached fragment has no context, so nothing is copied or shown.
                val context = fragment.context ?: return
                context.copyText(item.text)
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
