/*
 * A Glide CustomTarget for Drawables, used for chips from other apps: onResourceReady throws
 * NullPointerException, and onLoadCleared does nothing.
 */
package com.example.chatgpt.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class OtherAppInterestChipTarget : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        throw NullPointerException()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
