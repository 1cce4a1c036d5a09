package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.DialogInterface

import com.canhub.cropper.CropImageActivity

import kotlin.jvm.functions.Function1

/**
 * Types 0 and 1 expect target to be a BaseActivity.ADialogClicked (negative, positive). Any other
 * type expects a function taking a crop source; a mismatched target throws ClassCastException.
 */
class DialogButtonListener(private val target: Any?, private val type : Int) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val target0 = target as BaseActivity.ADialogClicked
                target0.onNegativeClick((dialog))
            }

            1 -> {
                val target0 = target as BaseActivity.ADialogClicked
                target0.onPositiveClick((dialog))
            }

            else -> {
                val target0 = target as Function1<CropImageActivity.Source, Unit>
                // Item 0 picks the camera; every other index picks the gallery.
                target0.invoke(if (which == 0) CropImageActivity.Source.CAMERA else CropImageActivity.Source.GALLERY)
            }
        }
    }

}
