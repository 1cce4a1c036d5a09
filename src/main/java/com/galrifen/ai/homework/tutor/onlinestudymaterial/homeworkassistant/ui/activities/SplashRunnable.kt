package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

/**
 * Posted splash-screen work, chosen by action code, that picks between the start layout and the
 * dashboard from the first-run flag and whether the full ad and banner are ready.
 */
class SplashRunnable(
    val activity: SplashActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // bannerReady is set before either check, so a later run with the final branch
                // sees the banner as ready even when nothing was launched here.
                activity.bannerReady = true

                // first-time AND full-ad ready
                if (activity.preferences!!.isFirsttime && activity.fullAdsReady) {
                    activity.showStartLayout()
                    try {
                        activity.fallbackHandler?.removeCallbacks(activity.fallbackTask)
                    } catch (e: Exception) {
                        println("exception splash 1 $e")
                    }
                }

                // returning user AND full-ad ready -> go dashboard
                if (!activity.preferences!!.isFirsttime && activity.fullAdsReady) {
                    activity.launchDashboard()
                    try {
                        activity.launchHandler?.removeCallbacks(activity.launchTask)
                    } catch (e: Exception) {
                        println("exception splash 1 $e")
                    }
                }
            }

            1 -> {
                activity.launchDashboard()
            }

            else -> {
                println("SplashActivity.openDashboardThroughBannerLoaded 0099")
                // For example, a returning user with the full ad ready but no banner gets the
                // start layout. Only a returning user with both the full ad and the banner ready
                // is left untouched.
                if (activity.preferences!!.isFirsttime || !activity.fullAdsReady || !activity.bannerReady) {
                    activity.showStartLayout()
                }
            }
        }
    }
}
