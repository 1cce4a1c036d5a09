/*
 * Handles the outcome of an image capture for CameraActivity. On error it clears the capturing
 * flag. On success it ignores the saved output and crops the preview's current bitmap to the
 * overlay's bounds. It then writes the crop through saveBitmap on IO and opens the result screen
 * on Main, using the activity's originalFile as the original.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.lifecycleScope
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.saveBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaptureFullImageCallback(
    private val activity: CameraActivity
) : ImageCapture.OnImageSavedCallback {
    override fun onError(exc: ImageCaptureException) {
        Log.d("TAG", "fatal Exception at image capture >>>> :" + exc.message + " ")
        // Clears the flag so the user can try again.
        activity.isCapturing = false
    }

    /**
     * The saved output is not read; the crop comes from the preview bitmap as it is when this
     * callback runs.
     */
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val binding = activity.binding
        val previewBitmap = binding.previewView.bitmap

        // Overlay bounds are relative to its parent and are used directly as pixel offsets into
        // the preview bitmap.
        val cropRect: Rect = Rect(
            binding.overlayView.left,
            binding.overlayView.top,
            binding.overlayView.right,
            binding.overlayView.bottom
        )

        // An overlay from (100,200) to (600,700) crops a 500×500 region starting at (100,200); a
        // missing bitmap or an empty overlay gives no crop.
        val finalBitmap = if (previewBitmap != null && cropRect.width() > 0 && cropRect.height() > 0) {
            Bitmap.createBitmap(
                previewBitmap,
                cropRect.left,
                cropRect.top,
                cropRect.width(),
                cropRect.height()
            )
        } else {
            null
        }
        finalBitmap?.let {
            // The result screen opens only when activity.originalFile is set.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val savedFile = saveBitmap(activity, finalBitmap, null)
                withContext(Dispatchers.Main) {
                    activity.originalFile?.let {
                        activity.openResultScreen(savedFile, it)
                    }

                }
            }
        } ?: run {
            // Without a crop, the flag is cleared so another capture can be tried.
            activity.isCapturing = false
            Toast.makeText(activity, "Preview Not Found!", Toast.LENGTH_SHORT).show()
        }
    }
}
