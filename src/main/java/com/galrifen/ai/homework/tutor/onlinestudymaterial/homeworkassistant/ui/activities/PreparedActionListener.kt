/*
 * Acts when a MediaPlayer finishes preparing, and the action code decides which activity the
 * stored Activity is cast to. On the camera screen, it starts the activity's media player and
 * captures a photo into a newly created file. On either billing theme, it loops the prepared
 * video, shows the video view and hides the static image and animation views.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.createImageFile
import engine.app.inapp.BillingListActivitytheme1
import engine.app.inapp.BillingListActivitytheme2

class PreparedActionListener(
    val activity: Activity,
    val action: Int
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        when (action) {
            0 -> with(activity as CameraActivity) {
                mediaPlayer?.start()
                val localImageCapture = imageCapture
                val photoFile = createImageFile(this)
                // originalFile is recorded on the activity before takePicture, so it is set before
                // the capture callback runs. The callback is delivered on the main-thread
                // executor.
                originalFile = photoFile
                val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                // If imageCapture is null, the player still starts and the file is still created,
                // but no picture is taken.
                localImageCapture?.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(this),
                    CaptureFullImageCallback(this)
                )
            }

            1 -> with(activity as BillingListActivitytheme1) {
                mp.isLooping = true
                // Each !! throws NullPointerException if that view has not been bound on the
                // activity.
                videoPlay!!.visibility = View.VISIBLE
                defaultImage!!.visibility = View.GONE
                lottiePlainView!!.visibility = View.GONE
            }

            else -> with(activity as BillingListActivitytheme2) {
                mp.isLooping = true
                videoView!!.visibility = View.VISIBLE
                defaultImageView!!.visibility = View.GONE
                lottieView!!.visibility = View.GONE
            }
        }
    }
}
