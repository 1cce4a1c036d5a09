package com.example.chatgpt.chat.ui

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Action 0 checks the free-use limit, then replies or offers premium. Any other value goes back.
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
                    checkPurchaseStatus(callback)
                }
                else -> findNavController().popBackStack()

            }
        }
    }
}
