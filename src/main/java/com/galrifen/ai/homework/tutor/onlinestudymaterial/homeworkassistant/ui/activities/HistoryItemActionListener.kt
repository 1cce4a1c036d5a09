/*
 * Handles the buttons on a single history item's screen, picked by the action code given at
 * construction, and logs an analytics event for every click. Code 0 closes the screen, and code 1
 * reopens the stored image paths in ResultActivity for editing. Code 2 runs shareAllQA on an IO
 * coroutine. Every other code asks for deletion through a confirmation dialog whose buttons are
 * wired to ClickRouter and DialogDismissClickListener.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.DialogDismissClickListener
import com.example.chatgpt.adapter.ClickRouter
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import engine.app.adshandler.AHandler
import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryItemActionListener(
    val activity: HistoryItemActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                logAnalyticsEvent(activity, "HISTORY_ITEM_TOOLBAR_BACK")
                activity.finish()
            }
            1 -> {
                logAnalyticsEvent(activity, "HISTORY_ITEM_EDIT_IMAGE")
                // isEditing is set before ResultActivity is launched, so the flag is already in
                // place on this activity when the new screen starts.
                activity.isEditing = true
                Intent(activity, ResultActivity::class.java).apply {
                    putExtra("FOR_CROPPED_FILEPATH", activity.croppedFilePath)
                    putExtra("FOR_ORIGINAL_FILEPATH", activity.originalFilePath)
                    putExtra("EDIT_IMAGE_HISTORY_ITEM", true)
                }.also { activity.startActivity(it) }
                AHandler.getInstance().showFullAds(activity, "HISTORY_ITEM_ACTI_", "default")
            }
            2 -> {
                logAnalyticsEvent(activity, "HISTORY_ITEM_SHARE")
                // The app-open ad flag is cleared synchronously, before the share coroutine is
                // launched. Nothing in this listener sets it back to true.
                AppOpenAdsHandler.canShowAppOpenAd = false
                CoroutineScope(Dispatchers.IO).launch {
                    shareAllQA(activity)
                }
            }
            else -> {
                logAnalyticsEvent(activity, "HISTORY_ITEM_DELETE")
                // A new dialog is built on every tap and sized to wrap its content. It is
                // cancelable, so back dismisses it without deleting anything.
                val dialog = Dialog(activity, R.style.TransparentDialog)
                dialog.setContentView(R.layout.dialog_delete)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val title = dialog.findViewById<TextView>(R.id.title)
                val yesBtn = dialog.findViewById<TextView>(R.id.yes)
                val noBtn = dialog.findViewById<TextView>(R.id.no)
                title.text = activity.resources.getString(com.application.appsrc.R.string.delete_single)

                // Yes goes to ClickRouter with code 5, the activity and this dialog. No goes to
                // DialogDismissClickListener with code 6.
                yesBtn.setOnClickListener(ClickRouter(5, activity, dialog))
                noBtn.setOnClickListener(DialogDismissClickListener(dialog, 6))
                dialog.setCancelable(true)
                dialog.show()
            }
        }
    }
}
