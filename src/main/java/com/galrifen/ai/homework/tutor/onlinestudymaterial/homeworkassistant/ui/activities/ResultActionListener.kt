/*
 * Handles clicks on the result screen by action code. Code 0 hands back navigation to the
 * activity, code 1 clears the current chat, and any other code opens the premium screen. Only code
 * 0 logs an analytics event.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.view.View
import android.widget.Toast
import com.application.appsrc.R
import engine.app.adshandler.AHandler
import engine.app.analytics.logAnalyticsEvent

class ResultActionListener(
    val activity: ResultActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                logAnalyticsEvent(activity, "RESULT_TOOLBAR_BACK")
                activity.handleBackNavigation()
            }
            1 -> {
                // clear the chat if there is one
                if (activity.isChatStarted) {
                    // The flag is reset and the history list is emptied before
                    // showChatFragment(null) is called, so the fragment is shown after the list is
                    // cleared. When no chat has started, a toast is shown and nothing is changed.
                    activity.isChatStarted = false
                    activity.chatHistoryList.clear()
                    activity.showChatFragment(null)
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.no_chat_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                AHandler.getInstance()
                AHandler.getPremiumIntent(activity, "false", "Generate_Result_Page_").also {
                    activity.startActivity(it)
                }
            }
        }
    }
}
