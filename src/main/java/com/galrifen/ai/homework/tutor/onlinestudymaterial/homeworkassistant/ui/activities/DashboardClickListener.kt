/*
 * Handles clicks on the main dashboard. Each listener is bound to one integer action code at
 * construction. Codes 0 to 5 log an analytics event and then open, in order, the drawer menu, the
 * premium screen, the camera scan, manual chat, voice search or history. Code 6 and any other code
 * only show the exit dialog, without logging. Every screen is launched through MainActivity's
 * startActivity, and the full-screen ad calls through AHandler run after the launch.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.Intent
import android.view.View
import app.pnd.adshandler.R
import engine.app.adshandler.AHandler
import engine.app.analytics.logAnalyticsEvent

class DashboardClickListener(
    val activity: MainActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                logAnalyticsEvent(activity, "DASHBOARD_TOOLBAR_NAVIGATION")
                activity.startActivity(Intent(activity, DrawerMenuActivity::class.java))
                // The slide animation overrides the default transition, so it must come right
                // after startActivity.
                activity.overridePendingTransition(R.anim.opt_push_left_in, R.anim.opt_push_left_out)
            }
            1 -> {
                logAnalyticsEvent(activity, "DASHBOARD_PREMIUM")
                AHandler.getInstance()
                activity.startActivity(
                    AHandler.getPremiumIntent(activity, "false", "DASHBOARD_NAVIGATION_PREMIUM")
                )
            }
            2 -> {
                logAnalyticsEvent(activity, "DASHBOARD_SCAN_BUTTON")
                // When permission is still needed, this tap only requests it. Nothing here opens
                // the camera afterwards, so the user must tap again once permission is granted.
                if (activity.needsPermission()) {
                    activity.requestPermission()
                } else {
                    activity.startActivity(Intent(activity, CameraActivity::class.java))
                    activity.reportScanEvent("Dashboard", "scan_question")
                }
            }
            3 -> {
                logAnalyticsEvent(activity, "DASHBOARD_MANUAL_CHAT")
                // FOR_CHAT_AI is the only extra set, so ResultActivity starts without any image
                // path extras.
                Intent(activity, ResultActivity::class.java).apply {
                    putExtra("FOR_CHAT_AI", true)
                }.also { activity.startActivity(it) }
                AHandler.getInstance().showFullAds(activity, "Dashboard", "type_manually")
            }
            4 -> {
                logAnalyticsEvent(activity, "DASHBOARD_VOICE_SEARCH")
                activity.startActivity(Intent(activity, VoiceSearchActivity::class.java))
                AHandler.getInstance().showFullAds(activity, "Dashboard", "tap_speek")
            }
            5 -> {
                logAnalyticsEvent(activity, "DASHBOARD_NAVIGATION_HISTORY")
                activity.binding.historyImageView.setImageResource(
                    com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R.drawable.ic_history_main_no_history
                )
                // If preferences is null, the stored flag stays as it was, but the icon is still
                // reset and history still opens.
                activity.preferences?.apply {
                    with(editor) {
                        putBoolean("is_history_item_added", false)
                        apply()
                    }
                }
                activity.startActivity(Intent(activity, HistoryActivity::class.java))
                AHandler.getInstance().showFullAds(activity, "Menubar", "history")
            }
            6 -> {
                activity.showExitDialog()
            }
            else -> {
                activity.showExitDialog()
            }
        }
    }
}
