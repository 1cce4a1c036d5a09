/*
 * One listener serves two cases, with payload and extra loosely typed and cast per action code.
 * The binding constructor (code 0) submits the feedback form and records that in a shared flag.
 * The dialog constructor (code 1) closes a dialog and copies a description into the question
 * fields.
 */
package com.example.chatgpt.chat.ui

import android.app.Dialog
import android.view.View
import com.example.chatgpt.databinding.PromptFeedbackBinding
import engine.app.analytics.logFragmentEvent
import java.io.Serializable
import kotlin.jvm.internal.Ref

class FeedbackClickListener(
    private val action: Int,
    private val fragment: ChatFragment,
    private val payload: Any,
    private val extra: Serializable
) : View.OnClickListener {

    /**
     * The BooleanRef is passed in rather than owned, so the caller and FeedbackDismissListener can
     * share the same flag.
     */
    constructor(fragment: ChatFragment, binding:PromptFeedbackBinding, isFeedbackSubmitted: Ref.BooleanRef) : this(0,fragment,binding,isFeedbackSubmitted)

    constructor(dialog: Dialog, fragment: ChatFragment, description: String) : this(1,fragment,dialog,description)

    override fun onClick(v: View?) {

        when (action) {

            0 -> {
                payload as PromptFeedbackBinding
                val isFeedbackSubmitted: Ref.BooleanRef = extra as Ref.BooleanRef
                fragment.forSavingCheck = false
                logFragmentEvent(fragment,"REPORT_SUBMIT")

                payload.textTitle.visibility = View.GONE
                payload.btnCross.visibility = View.GONE
                payload.clMain.visibility = View.GONE
                payload.cl2.visibility = View.GONE
                payload.feedbackCompleted.visibility = View.VISIBLE

                // Setting the shared flag lets FeedbackDismissListener see, when the dialog later
                // closes, that feedback was sent.
                isFeedbackSubmitted.element = true
            }

            else -> {
                payload as Dialog
                val description = extra as String
                payload.dismiss()
                // The text goes into both the prefix suggestion field and the main question field,
                // each skipped when the binding is null.
                fragment.binding?.prefixChatQues?.etTypeQues?.setText(description)
                fragment.binding?.etQuestion?.setText(description)
            }
        }
    }
}
