package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces

import android.graphics.Bitmap

/**
 * Host callbacks of the result and crop pages: ask the question, edit (crop) the image, retake it,
 * and take the cropped bitmap.
 */
interface OnFragmentChangeListener {

    fun onAskQuestion(question: String)
    fun onEditImage()
    fun onRetake()
    fun onBitmapChanged(bitmap: Bitmap)

}
