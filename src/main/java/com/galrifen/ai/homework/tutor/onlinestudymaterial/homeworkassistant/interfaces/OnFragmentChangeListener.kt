package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces

import android.graphics.Bitmap

/**
 * Host callbacks for fragment title, visibility, resume and bitmap changes.
 */
interface OnFragmentChangeListener {

    fun onFragmentTitleChanged(title: String)
    fun onFragmentShown()
    fun onFragmentResumed()
    fun onBitmapChanged(bitmap: Bitmap)

}
