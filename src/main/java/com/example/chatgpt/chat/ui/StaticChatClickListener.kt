package com.example.chatgpt.chat.ui

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Action 0 opens the premium dialog with a reply-generating callback. Any other value calls m().
 */
class StaticChatClickListener(
    val fragment: StaticChatFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.apply {
            when (action) {
                0 -> {
                    val callback = GenerateReplyCallback(this)
                    showPremiumDialog(callback)
                }
                else -> findNavController().m()

            }
        }
    }
}
