/*
 * Copies one of three suggested prompt texts into the chat question through setQuestion. Action 0
 * takes the first text, 1 the second, and any other value the third.
 */
package com.example.chatgpt.chat.ui

import android.view.View
import com.example.chatgpt.databinding.FragmentChatBinding

class PromptSuggestionClickListener(
    private val fragment: ChatFragment,
    private val binding: FragmentChatBinding,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                fragment.setQuestion(binding.prefixChatQues.txtQues1.text.toString())
            }

            1 -> {
                fragment.setQuestion(binding.prefixChatQues.txtQues2.text.toString())
            }

            else -> {
                fragment.setQuestion(binding.prefixChatQues.txtQues3.text.toString())
            }
        }
    }
}
