/*
 * Handles clicks for three screens, chosen by an action code, and casts fragment and data to the
 * types that code expects. 0 opens the dislike form of a PromptFeedbackBinding in ChatFragment. 1
 * saves a typed answer into a DynamicQuestionModel and advances the DynamicChatFragment adapter. 2
 * passes the answer list to GenerateReply behind checkPurchaseStatus. Any other code returns a
 * ProgressChatFragment to the dynamic or static chat screen. A wrong pairing of code and types
 * throws ClassCastException at the cast.
 */
package com.example.chatgpt.chat.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.application.appsrc.R
import com.example.chatgpt.base.BaseActivity
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.chat.model.DynamicQuestionModel
import com.example.chatgpt.databinding.PromptFeedbackBinding
import engine.app.analytics.logFragmentEvent

class DynamicChatClickListener(
    private val fragment: BaseFragment, private val data: Any?, private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                // These bare casts work as smart casts, so the rest of the branch uses fragment
                // and data as the named types.
                fragment as ChatFragment
                data as PromptFeedbackBinding
                logFragmentEvent(fragment,"REPORT_DISLIKE_BTN")
                data.clMain.visibility = View.GONE
                data.cl2.visibility = View.VISIBLE

                data.radioButton1.buttonTintList = ColorStateList.valueOf(Color.WHITE)
                data.radioButton2.buttonTintList = ColorStateList.valueOf(Color.WHITE)

                // The submit button only becomes active after an option is picked, through
                // FeedbackCheckedChangeListener.
                data.radioGroup.setOnCheckedChangeListener(
                    FeedbackCheckedChangeListener(
                        binding = data,
                        fragment = fragment
                    )
                )
            }

            1 -> {
                fragment as DynamicChatFragment
                data as DynamicQuestionModel

                // Null or empty text only shows a toast and leaves the model and the input
                // untouched.
                if (!fragment.binding?.etDynamicQuestion?.text.isNullOrEmpty()) {
                    fragment.binding?.llGoClick?.visibility = View.VISIBLE
                    fragment.binding?.rlSubmitContainer?.visibility = View.GONE

                    // save user answer
                    data.userAnswer = fragment.binding?.etDynamicQuestion?.text.toString()
                    data.isWriteAnswer = true

                    fragment.binding?.etDynamicQuestion?.setText("")
                    (fragment.activity as BaseActivity).hideKeyBoard(v)

                    // editPending marks re-answering an earlier item: the whole list is redrawn so
                    // the edited answer shows, then advance runs. Otherwise the input moves to the
                    // first item still unanswered.
                    if (fragment.editPending) {
                        fragment.editPending = false
                        fragment.adapter?.notifyDataSetChanged()
                        fragment.adapter?.advance()
                    } else {
                        fragment.adapter?.advance()
                        fragment.showInputForItem(fragment.findFirstUnansweredIndex())
                    }

                } else {
                    fragment.showToast(fragment.getString(R.string.please_enter_the_answer))
                }
            }

            2 -> {
                fragment as DynamicChatFragment
                data as MutableList<DynamicQuestionModel>
                fragment.checkPurchaseStatus(fragment.GenerateReply(list = data))
            }

            else -> {
                fragment as ProgressChatFragment
                data as AlertDialog?

                fragment.view?.let {
                    if (fragment.isFromDynamicQuestion == true) {

                        val dynamicBundle = Bundle()
                        // A missing position argument defaults to 0, while the question strings
                        // may pass through as null.
                        dynamicBundle.putInt("item_position", fragment.arguments?.getInt("item_position") ?: 0)
                        dynamicBundle.putString("item_main_Question", fragment.arguments?.getString("item_main_Question"))
                        dynamicBundle.putString(
                            "item_Question", fragment.itemQuestion
                        )

                        // navigateUp runs before navigate, so the progress screen is left before
                        // the chat destination opens.
                        Navigation.findNavController(it).navigateUp()
                        Navigation.findNavController(it).navigate(com.example.chatgpt.R.id.ai_dynamic_chat, dynamicBundle)
                    } else {

                        println("resdtfyguhiop " + fragment.clientString + " " + fragment.itemQuestion + " " + null)

                        val staticBundle = Bundle()
                        staticBundle.putString("client_string", fragment.clientString)
                        staticBundle.putString("item_Question", fragment.itemQuestion)
                        staticBundle.putString(
                            "main_string", fragment.mainString
                        )

                        Navigation.findNavController(it).navigateUp()
                        Navigation.findNavController(it).navigate(com.example.chatgpt.R.id.ai_nav_static_chat, staticBundle)
                    }


                }

                // The dialog is dismissed even when the view was null and no navigation happened;
                // a null dialog is skipped.
                data?.dismiss()

            }
        }
    }
}
