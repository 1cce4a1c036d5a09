/*
 * When the feedback dialog closes, calls onStart on the fragment's chatListener, but only if the
 * shared flag shows feedback was submitted.
 */
package com.example.chatgpt.chat.ui

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class FeedbackDismissListener(
    private val feedbackSubmitted: Ref.BooleanRef,
    private val fragment: ChatFragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (feedbackSubmitted.element) {
            fragment.chatListener?.onStart()
        }
    }
}
