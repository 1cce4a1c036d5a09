/*
 * Runs on a posted thread step to switch a ProgressChatFragment from its loading view to the
 * answer view and start a character-by-character typing animation of the response. It works
 * directly on the fragment's state: binding, clientString, itemQuestion, context, and the typing
 * fields of tvAnswer (textToType, charIndex, typeHandler, typeRunnable, typeDelay). After the
 * animation is set up, a successful response is put at the front of the history kept in
 * GPTPrefrence. Because it sets view properties, it must run on the UI thread.
 */
package com.example.chatgpt.chat.ui

import android.view.View
import app.textwrap.TextWrapLayoutListener
import com.example.chatgpt.chat.model.HistoryModelData
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.responce.chatgpt.ChatGPTResponce

class AnswerUpdateRunnable(
    val fragment: ProgressChatFragment,
    val response: ChatGPTResponce,
) : Runnable {
    override fun run() {
        with(fragment) {
            binding.loadingView.visibility = View.GONE
            binding.answerContainer.visibility = View.VISIBLE
            val responceString = response.answer
            // The copy/share row stays hidden while the new answer is shown; this runnable never
            // makes it visible again.
            binding.copyShareContainer.visibility = View.GONE

            binding.tvQuestion?.text = clientString

            binding.tvAnswer?.apply {
                // The flag is set just above the check, so the layout listener is registered on
                // every run.
                isWaitingForLayout = true
                // Restart the typing animation with the new answer
                val typedText = responceString.toString()
                if (isWaitingForLayout) {
                    // The listener is given the full answer text before any character is typed,
                    // and is kept in layoutListener on the view.
                    layoutListener = TextWrapLayoutListener(this, typedText)
                    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                }
                textToType = typedText
                // Resetting the index and clearing the text makes typing restart from the first
                // character.
                charIndex = 0
                setText("")
                // Removing any pending tick first keeps an earlier answer's typing loop from
                // running alongside the new one; the first tick then fires after typeDelay.
                typeHandler.removeCallbacks(typeRunnable)
                typeHandler.postDelayed(typeRunnable, typeDelay)
            }

            binding.tvAnswer?.setOnAnimationChangeListener(SetUiAnimationListener(this))
            // History is saved only for an answer (status "200"), when itemQuestion is set and the
            // fragment has a context; a failed request shows an empty answer and saves nothing.
            itemQuestion?.takeIf { response.status == "200" }?.let {
                context?.let { context ->
                    val preference = GPTPrefrence(context)
                    val historyDataList = arrayListOf<HistoryModelData>()
                    // Milliseconds since the epoch, stored as a decimal string.
                    val date = (System.currentTimeMillis().toString())
                    // Newest entry first, followed by the stored history
                    historyDataList.add(HistoryModelData(it, responceString, date))
                    // With no stored history (null or empty), the saved list holds only the new
                    // entry.
                    if (preference.historyData != null && (preference.historyData?.size!! > 0)) {
                        preference.historyData!!.forEach {
                            // Example: stored [A, B] plus new entry N gives [N, A, B], each old
                            // entry copied into a new HistoryModelData.
                            historyDataList.add(HistoryModelData(it.question, it.answer, it.date))
                        }
                    }
                    preference.historyData = historyDataList
                }
            }
        }
    }
}
