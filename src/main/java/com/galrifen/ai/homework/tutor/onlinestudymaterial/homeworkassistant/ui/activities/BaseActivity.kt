/*
 * Gives the app's activities a shared way to ask for the camera and to explain a refusal.
 * needsPermission checks the grant, and requestPermission asks Android with request code 1011. A
 * subclass's onRequestPermissionsResult must match that code before it calls onCameraRefused.
 * onCameraRefused uses showCustomDialog, whose dialog is kept in dialog. Depending on whether
 * Android may still ask, the dialog either repeats the request or opens the settings page through
 * openSettings.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.application.appsrc.R

/**
 * The app's screens: the camera permission (request 1011), its explaining dialog and the app's
 * settings page. Being the chat's BaseActivity too, it can host the chat.
 */
open class BaseActivity : com.example.chatgpt.base.BaseActivity() {

    /** The two buttons of a dialog shown by showCustomDialog. */
    interface ADialogClicked {
        fun onPositiveClick(dialog: DialogInterface?)
        fun onNegativeClick(dialog: DialogInterface?)
    }

    /** Shows message with a positive and a negative button; either one goes to listener. */
    fun showCustomDialog(message: String, positive: String, negative: String, listener: ADialogClicked) {
        // Cancelling by back or an outside touch is handled by ActivityCancelListener rather than
        // by the two button listeners.
        dialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(positive, DialogButtonListener(listener, 1))
            .setNegativeButton(negative, DialogButtonListener(listener, 0))
            .setOnCancelListener(ActivityCancelListener())
            .show()
    }

    /**
     * True while CAMERA is not granted, whether it was never asked for or was refused.
     */
    fun needsPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED

    fun requestPermission() {
        // The code 1011 is what MainActivity.onRequestPermissionsResult checks before reading the
        // grant.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1011)
    }

    /** The app's page in the system settings, where a refused permission can be granted. */
    fun openSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    /**
     * The answer to a refused camera: while Android may still ask, the dialog asks again; once it
     * may not, the dialog leads to the app's settings page.
     */
    fun onCameraRefused() {
        // Denied, but the permission may still be asked for again; denied permanently, only the
        // app settings can grant it
        val canAskAgain = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
        this.showCustomDialog(resources.getString(R.string.permission_description),
            resources.getString(R.string.allow),
            resources.getString(R.string.deny), object : BaseActivity.ADialogClicked {
                override fun onNegativeClick(dialog: DialogInterface?) {
                    dialog?.dismiss()
                }

                override fun onPositiveClick(dialog: DialogInterface?) {
                    if (dialog != null) {
                        dialog.dismiss()
                        // canAskAgain was read when the refusal came in, not at the click, so the
                        // branch follows the state Android reported then.
                        if (canAskAgain) requestPermission() else openSettings()
                    }
                }
            })
    }

    companion object {
        @JvmField
        var dialogState: Int = 0
    }
}
