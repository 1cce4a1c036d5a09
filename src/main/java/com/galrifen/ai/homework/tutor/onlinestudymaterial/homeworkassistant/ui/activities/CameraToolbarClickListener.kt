/*
 * Handles the camera screen's buttons with one listener class whose action is fixed by actionType
 * at construction. 0 closes the screen, 1 starts a capture, 2 opens ResultActivity in instruction
 * mode, and any other value opens an image picker whose result returns to the activity under
 * galleryRequestCode. Each branch logs an analytics event before it acts.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.Intent
import android.databinding.internal.org.antlr.v4.runtime.TextLogHelper
import android.media.MediaPlayer
import android.os.Build
import android.provider.MediaStore
import android.view.View

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R

import engine.app.adshandler.AHandler
import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler

class CameraToolbarClickListener(private val activity: CameraActivity, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType){
            0 -> {
                logAnalyticsEvent(activity, "CAMERA_TOOLBAR_BACK")
                activity.finish()
            }
            1 -> {
                logAnalyticsEvent(activity, "CAMERA_CAPTURE_IMAGE")
                // The flag blocks repeat taps; this class sets it but never clears it, so a later
                // capture depends on other code resetting it.
                if (!activity.isCapturing) {
                    activity.isCapturing = true
                    // MediaPlayer.create returns null when the sound cannot be loaded; the safe
                    // call then attaches no PreparedActionListener, so no capture step follows.
                    activity.mediaPlayer = MediaPlayer.create(activity, R.raw.camera_capture)
                    activity.mediaPlayer?.setOnPreparedListener(PreparedActionListener(activity,0))
                }
            }
            2 -> {
                logAnalyticsEvent(activity, "CAMERA_INSTRUCTION")
                val intent = Intent(activity, ResultActivity::class.java)
                intent.putExtra("FOR_INSTRUCTION", true)
                activity.startActivity(intent)
                AHandler.getInstance().showFullAds(activity, "CAMERA_ACTI_", "default")
            }
            else -> {
                logAnalyticsEvent(activity, "CAMERA_GALLERY_PICK")
                // Switched off before leaving for the picker; nothing in this class turns it back
                // on.
                AppOpenAdsHandler.canShowAppOpenAd = false
                try {
                    // From API 33 the system photo picker action is used; older versions fall
                    // back to a GET_CONTENT chooser. Both return through galleryRequestCode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                        intent.type = "image/*"
                        activity.startActivityForResult(intent, activity.galleryRequestCode)
                    } else {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "image/*"
                        activity.startActivityForResult(
                            Intent.createChooser(intent, "Select Picture"),
                            activity.galleryRequestCode
                        )
                    }
                } catch (e: Exception) {
                    // Reached when launching fails, for example when no app handles the intent;
                    // the click then only logs.
                    TextLogHelper.logValue("exception: ", e.message, "TAG")
                }
            }

        }
    }
}
