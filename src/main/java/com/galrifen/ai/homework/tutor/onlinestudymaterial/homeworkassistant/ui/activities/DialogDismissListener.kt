/*
 * Reacts to a dialog's dismissal according to the action code. Code 0 stops the video playing in a
 * LayoutAppDialogBinding, and any other code finishes an ExitAdsType2Activity.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.DialogInterface
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.LayoutAppDialogBinding
import engine.app.exitapp.ExitAdsType2Activity

class DialogDismissListener(
    val target: Any,   // LayoutAppDialogBinding or ExitAdsType2Activity
    val action: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (action) {
            0 -> {
                // target must be the type that matches action; otherwise this cast throws
                // ClassCastException when the dialog is dismissed.
                val binding = target as LayoutAppDialogBinding
                binding.videoView.stopPlayback()
            }
            else -> {
                val parent = target as ExitAdsType2Activity
                parent.finish()
            }
        }
    }
}
