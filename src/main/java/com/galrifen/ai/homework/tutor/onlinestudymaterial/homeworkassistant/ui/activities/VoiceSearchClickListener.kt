/*
 * Turns one integer action code, fixed when the listener is built, into the matching voice search
 * screen behaviour, so one class can serve several buttons. Most branches log an analytics event
 * and then finish the activity, clear its chat or submit the search. Action 4 first reads the
 * activity's preferences. On a first-time chat it shows a dialog whose accept and cancel buttons
 * report codes 4 and 5 to a ShowDialogFirstTimeListener, and it does not submit the search.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import app.dialog.DialogResultClickListener
import com.application.appsrc.R
import engine.app.adshandler.AHandler
import engine.app.analytics.logAnalyticsEvent

/**
 * Handles the voice search screen's clicks; [action] selects which button was pressed.
 */
class VoiceSearchClickListener(val activity: VoiceSearchActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                logAnalyticsEvent(activity, "VOICE_SEARCH_BACK")
                activity.finish()
                return
            }

            1 -> {
                logAnalyticsEvent(activity, "VOICE_SEARCH_CLOSE")
                activity.finish()
                return
            }

            2 -> {
                logAnalyticsEvent(activity, "VOICE_SEARCH_CLEAR")
                activity.clearChat()
                return
            }

            3 -> {
                logAnalyticsEvent(activity, "VOICE_CLEAR")
                // Unlike action 2, which clears the chat unconditionally, action 3 checks hasChat
                // first and shows a short toast when there is nothing to clear.
                if (activity.hasChat) {
                    activity.clearChat()
                    return
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.no_chat_found),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }

            4 -> {
                logAnalyticsEvent(activity, "VOICE_SEARCH_DONE")
                val preferences = activity.preferences
                // Null preferences count as not first time, so the search is submitted straight
                // away.
                if (preferences != null && preferences.firstTimeChat) {
                    var listener = ShowDialogFirstTimeListener(activity)
                    var dialog = Dialog(activity, com.example.chatgpt.R.style.TransparentDialog)
                    dialog.setContentView(com.example.chatgpt.R.layout.dialog_first_time)
                    // Both dimensions wrap the content and do not use the dialog window's default
                    // size.
                    dialog.window?.setLayout(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    var accept = dialog.findViewById<TextView>(com.example.chatgpt.R.id.accept)
                    var cancel = dialog.findViewById<TextView>(com.example.chatgpt.R.id.cancel)
                    accept.setOnClickListener(DialogResultClickListener(listener, dialog, 4))
                    cancel.setOnClickListener(DialogResultClickListener(listener, dialog, 5))
                    // The back key can dismiss the dialog without either button being clicked, so
                    // neither code 4 nor code 5 is sent.
                    dialog.setCancelable(true)
                    dialog.show()
                    return
                } else {
                    activity.submitSearch()
                    return
                }
            }

            else -> {
                // Any code other than 0 to 4 lands here, logs no analytics event and starts the
                // activity for the intent built by AHandler.getPageIntent.
                AHandler.getInstance()
                activity.startActivity(
                    AHandler.getPageIntent(
                        activity,
                        "false",
                        "Generate_Result_Page_"
                    )
                )
                return
            }
        }
    }

}
