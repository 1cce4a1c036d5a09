/*
 * Its one method closes the screen; SharedCallback calls it once a full ad closes.
 */
package com.application.tutorial.activity

import androidx.appcompat.app.AppCompatActivity

/** The tutorial's screen held while a full ad shows; once the ad has closed it gives way. */
class TransAdsLoading : AppCompatActivity() {
    fun proceedAfterAds() {
        finish()
    }
}
