/*
 * Receives the result of the splash screen's full-ad caching and marks fullAdsReady on
 * SplashActivity, whether caching failed or succeeded. The screen moves on only when bannerReady
 * is also set: first-time users get the start layout, and returning users go to launchDashboard.
 * SplashActivity's banner-failure callback makes the mirror check, so whichever result arrives
 * second moves the screen on.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.util.Log

import engine.app.listener.OnCacheFullAdLoaded

import java.sql.DriverManager

class RequestAdsListener(private val activity: SplashActivity) :
    OnCacheFullAdLoaded {

    override fun onCacheFullAdFailed() {
        Log.d("Meenu SplashActivity", "openDashboardThroughFullAdsCacheFailed \$isBannerLoaded")

        activity.fullAdsReady = true
        // preferences must already exist; SplashActivity.onCreate creates it on its task-root
        // path.
        if (activity.preferences!!.isFirsttime && activity.bannerReady) {
            activity.showStartLayout()
        }
        if (!activity.preferences!!.isFirsttime && activity.bannerReady) {
            try{
                activity.launchDashboard()
            }catch (e : Exception){
                e.printStackTrace()
                DriverManager.println("Meenu SplashActivity exception splash 1 \$e")
            }
        }

    }

    override fun onCacheFullAdLoaded() {
        activity.fullAdsReady = true
        if (activity.preferences!!.isFirsttime && activity.bannerReady) {
            activity.showStartLayout()

            try {
                // The start layout is now showing, so the delayed fallbackTask queued in onCreate
                // is cancelled.
                activity.fallbackHandler?.removeCallbacks(activity.fallbackTask)
            } catch (e: Exception) {
                println("exception splash 1 " + e.toString())
            }
        }
        if (!activity.preferences!!.isFirsttime && activity.bannerReady) {
            try {
                println("SplashActivity.openDashboardThroughBannerLoaded 002")
                activity.launchDashboard()
                try {
                    activity.launchHandler?.removeCallbacks(activity.launchTask)
                }catch (e : Exception){
                    println("exception splash 1 " + e.toString())
                }
            }catch (e : Exception){
                println("exception splash 1 " + e.toString())
            }
        }
    }
}
