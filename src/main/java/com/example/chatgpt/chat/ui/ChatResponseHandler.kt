/*
 * Runnable that applies one finished chat request to ChatFragment. It first does the steps that
 * run for every outcome: it clears both question inputs, hides the keyboard, ends the loading
 * state and may raise the stored API count. Then, only for status "200", it either shows the
 * free-limit dialog or adds the question and answer to the fragment's shared message list and
 * redraws the list. It changes views and opens a dialog, so it belongs on the UI thread.
 */
package com.example.chatgpt.chat.ui

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.appsrc.R
import com.example.chatgpt.adapter.MessageAdapter
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.chat.model.Message
import com.example.chatgpt.retrofit.responce.chatgpt.ChatGPTResponce
import app.dialog.DialogDismissClickListener
import engine.app.adshandler.AHandler

class ChatResponseHandler(
    private val fragment: ChatFragment,
    private val response: ChatGPTResponce,
    private val question: String
) : Runnable {
    override fun run() {
        fragment.binding?.etQuestion?.setText("")
        fragment.binding?.prefixChatQues?.etTypeQues?.setText("")
        fragment.activity?.let { activity ->
            BaseFragment.hideKeyboard(fragment.view, activity)
        }
        fragment.chatListener?.onLoadingChanged(false)
        // The API count goes up for every response, including non-"200" statuses and the limit
        // message; a failed request (its status the failure's code: -1, -3, or an HTTP error from
        // 300 on) got no answer and leaves it as it was.
        if (response.status.toIntOrNull().let { it == null || it in 0..299 })
            fragment.gcmPreferences.setAPICount(fragment.gcmPreferences.getAPICount() + 1)
        // Any status other than "200" stops after the shared steps above, so no dialog appears and
        // no message is added.
        if (response.status == "200") {
            // The match on "Limit Exceed" is exact and case-sensitive. A null or different message
            // goes to the else branch and is shown as an answer.
            if (response.message != null && response.message.equals("Limit Exceed")) {

                val title = fragment.resources.getString(R.string.free_limit)
                val description =
                    fragment.resources.getString(R.string.description_free_limit)
                // A new dialog is built on every limit response, and its views are found by id in
                // dialog_premium_inapp.
                val dialog = Dialog(fragment.requireContext(), com.example.chatgpt.R.style.TransparentDialog)
                dialog.setContentView(com.example.chatgpt.R.layout.dialog_premium_inapp)
                val window = dialog.window
                window?.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                val closeDialog = dialog.findViewById<ImageView>(com.example.chatgpt.R.id.close)
                val continueBtn = dialog.findViewById<TextView>(com.example.chatgpt.R.id.continueBtn)
                val getProBtn = dialog.findViewById<AppCompatButton>(com.example.chatgpt.R.id.getPro)
                val titleText = dialog.findViewById<TextView>(com.example.chatgpt.R.id.title)
                val descriptionText = dialog.findViewById<TextView>(com.example.chatgpt.R.id.description)
                val imageView = dialog.findViewById<ImageView>(com.example.chatgpt.R.id.image_view)
                val adsBanner = dialog.findViewById<LinearLayout>(com.example.chatgpt.R.id.adsbanner)
                println("ChatFragment.showDialogPremium sadgfhjawgjs "+adsBanner +" conti "+continueBtn)

                // The "CHAT_PAGE" banner from AHandler is added to the dialog's ad container
                // before the dialog is shown.
                adsBanner.addView(
                    AHandler.getInstance().getBannerAd(fragment.activity, "CHAT_PAGE")
                )
                titleText.text = title;
                descriptionText.text = description
                imageView.setImageDrawable(fragment.resources.getDrawable(com.example.chatgpt.R.drawable.ic_exhausted))
                // The continue button is hidden but still gets its listener, so the dialog offers
                // only the get-pro button and the close icon.
                continueBtn.visibility = View.GONE
                continueBtn.setOnClickListener(ReportDialogClickListener(dialog, fragment))
                getProBtn.setOnClickListener(ReportDialogClickListener(fragment, dialog, 3))
                closeDialog.setOnClickListener(DialogDismissClickListener(dialog, 4))
                dialog.setCancelable(true)
                dialog.show()
            } else {

                val items = fragment.messages
                // The question and answer are stored as one string joined by "#". For example,
                // "Hi" and "Hello" become "Hi#Hello".
                items.add(Message(question + "#" + response.answer))

                fragment.binding?.rlTop?.visibility = View.GONE
                fragment.binding?.prefixChatQues?.let {
                    it.loadingBox.visibility = View.GONE // Hides the loadingBox

                }
                fragment.binding?.rlContainer?.visibility = View.VISIBLE
                fragment.chatListener?.onLoadingChanged(false)
                // Sets the history flag to true after every answer that is added.
                fragment.prefs?.editor?.putBoolean(
                    "is_history_item_added",
                    true
                )?.apply()
                // Each answer replaces the adapter with a new one over the whole shared list and
                // sets a fresh layout manager. With one message, the scroll goes to index 0, so
                // the newest entry is always the one shown.
                val adapter = MessageAdapter(
                    items,
                    fragment,
                    WriteAnswerAdapterListener(fragment)
                )
                fragment.binding?.messageRecyclerView?.adapter = adapter


                fragment.binding?.messageRecyclerView?.layoutManager = LinearLayoutManager(fragment.context)
                fragment.binding?.messageRecyclerView?.scrollToPosition(items.size - 1)
            }
        }
    }
}
