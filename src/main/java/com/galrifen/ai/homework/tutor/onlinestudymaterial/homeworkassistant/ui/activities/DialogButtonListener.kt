/*
 * Routes a dialog click by type: 0 and 1 call the negative or positive handler of a
 * BaseActivity.ADialogClicked target, and any other type passes a crop source to a function
 * target.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.DialogInterface

import com.canhub.cropper.CropImageActivity

class DialogButtonListener(private val target: Any?, private val type : Int) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val listener = target as BaseActivity.ADialogClicked
                listener.onNegativeClick(dialog)
            }

            1 -> {
                val listener = target as BaseActivity.ADialogClicked
                listener.onPositiveClick(dialog)
            }

            else -> {
                val pickSource = target as (CropImageActivity.Source) -> Unit
                // which is the tapped item index, so 0 picks CAMERA and every other value picks
                // GALLERY.
                pickSource.invoke(if (which == 0) CropImageActivity.Source.CAMERA else CropImageActivity.Source.GALLERY)
            }
        }
    }

}
