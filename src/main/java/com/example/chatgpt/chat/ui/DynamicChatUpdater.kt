package com.example.chatgpt.chat.ui

/**
 * Updates the UI of [DynamicChatFragment].
 *
 * Action 0 refreshes the UI after an API response; any other action shows the
 * input for the first unanswered item.
 */
class DynamicChatUpdater(
    private val fragment: DynamicChatFragment,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // After a response, the submit button is dimmed to 40% opacity.
                fragment.binding?.llGoClick?.alpha = 0.4f
                // The list is rebuilt only when itemPosition is set, but the dialog is dismissed
                // either way.
                fragment.itemPosition?.let {
                    fragment.createQuestionList(it.toInt())
                }
                fragment.dismissDialog()
            }

            else -> {
                fragment.showInputForItem(fragment.findFirstUnansweredIndex())
            }
        }
    }
}
