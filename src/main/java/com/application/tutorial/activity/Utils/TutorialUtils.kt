/*
 * Keeps a high-water mark of tutorial pages seen in GCMPreferences.
 */
package com.application.tutorial.activity.Utils

import android.content.Context
import engine.app.fcm.GCMPreferences

/**
 * The tutorial's record of how far the user got: the launch flow shows the tutorial again while
 * fewer pages than its threshold have been seen.
 */
class TutorialUtils(context: Context) {
    private val preferences = GCMPreferences(context)

    /** Records that the page at index [page] has been seen. */
    fun pageSeen(page: Int) {
        // Example: with 2 stored, page 0 gives 1 and 2 stays, while page 2 gives 3, which is
        // stored; the count never goes down.
        if (page + 1 > preferences.getRemainingTutorialPage()) {
            preferences.setRemainingTutorialPage(page + 1)
        }
    }
}
