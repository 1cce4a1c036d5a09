/*
 * Handles clicks on the crop screen by clickAction. The default 0 puts the fragment's stored
 * bitmap back into cropperImage, and any other value runs cropImage in a coroutine.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CropClickListener(private val fragment: CropFragment, private val clickAction : Int = DEFAULT_VALUE) :View.OnClickListener{
    override fun onClick(view: View?) {
        when(clickAction){
            DEFAULT_VALUE->{
                // Clearing first forces the view to redraw the original bitmap
                fragment.binding.cropperImage.setImageBitmap(null)
                fragment.binding.cropperImage.setImageBitmap(fragment.bitmap)
            }
            else->{
                // cropImage runs on the Default dispatcher, off the main thread. It is tied to the
                // fragment's lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch (Dispatchers.Default){
                    fragment.cropImage()
                }
            }
        }
    }
    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
