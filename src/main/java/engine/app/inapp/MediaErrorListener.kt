/*
 * Handles a playback error by hiding the video and showing the still image; the variant picks
 * which billing activity class the held activity is cast to.
 */
package engine.app.inapp

import android.app.Activity
import android.media.MediaPlayer
import android.view.View

/**
 * On a playback error, hides the video view and shows the default image instead.
 * - variant 0: [BillingListActivitytheme1]
 * - any other: [BillingListActivitytheme2]
 */
class MediaErrorListener(
    private val activity: Activity,
    private val variant: Int
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (variant) {
            0 -> (activity as BillingListActivitytheme1).apply {
                videoPlay!!.visibility = View.GONE
                defaultImage!!.visibility = View.VISIBLE
            }
            else -> (activity as BillingListActivitytheme2).apply {
                videoView!!.visibility = View.GONE
                defaultImageView!!.visibility = View.VISIBLE
            }
        }
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // completion listener.
        return false
    }
}
