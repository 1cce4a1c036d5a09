/*
 * Copies the draft answer from tvAnswer to the clipboard. Action 0 then shows a toast. Any other
 * action opens DomainBottomSheetFragment, whose result goes back to the draft through
 * DraftBottomSheetCallback.
 */
package com.example.chatgpt.chat.ui

import android.view.View
import com.example.chatgpt.databinding.FragmentDraftBinding
import com.example.chatgpt.utils.copyToClipboard

class DraftCopyClickListener(
    private val fragment: DraftChatFragment,
    private val binding: FragmentDraftBinding,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 ->{
                // When the fragment has no context, nothing is copied, but the toast or the sheet
                // still follows.
                fragment.context?.let { context->
                    val text=binding.tvAnswer.text
                    copyToClipboard(context,text)
                }
                fragment.showToast("Copy message")
            }
            else -> {
                fragment.context?.let { context->
                    val text=binding.tvAnswer.text
                    copyToClipboard(context,text)
                }
                DomainBottomSheetFragment(DraftBottomSheetCallback(fragment)).show(
                    fragment.childFragmentManager,
                    "show_dialog"
                )
            }

        }
    }
}
