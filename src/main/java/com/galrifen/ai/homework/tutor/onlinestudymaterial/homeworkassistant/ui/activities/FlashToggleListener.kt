package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivityCameraBinding
import engine.app.analytics.logAnalyticsEvent

/**
 * Drives the CameraX torch from the flash switch, after checking camera permission and that the
 * bound camera has a flash unit.
 */
class FlashToggleListener(
    val activity: CameraActivity,
    val binding: ActivityCameraBinding
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        logAnalyticsEvent(activity, "CAMERA_FLASH")

        // if camera permission is granted
        val cameraPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        )

        // Setting the checked state to the value it already has does not call this listener again.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            // keep toggle in user’s choice
            binding.flashToggle.isChecked = isChecked

            val hasFlash = activity.camera?.cameraInfo?.hasFlashUnit() == true
            if (hasFlash) {
                // The torch follows the switch, whatever state it was left in.
                activity.camera?.cameraControl?.enableTorch(isChecked)
            } else {
                Toast.makeText(activity, "Flash is not available", Toast.LENGTH_SHORT).show()
            }
        } else {
            // if permission denied, reset toggle (we can’t turn on flash)
            binding.flashToggle.isChecked = false
        }
    }
}
