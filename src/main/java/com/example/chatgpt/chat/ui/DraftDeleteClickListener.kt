/*
 * Action 0 pops the back stack. Any other action asks DraftChatFragment for its delete dialog,
 * passing -1 and a DraftDeleteCallback.
 */
package com.example.chatgpt.chat.ui

import android.view.View
import androidx.navigation.fragment.findNavController

class DraftDeleteClickListener(
    private val fragment: DraftChatFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.findNavController().popBackStack()
            else -> fragment.showDeleteDialog(-1,DraftDeleteCallback(fragment))
        }
    }
}
