package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils

import android.view.View

/**
 * GONE also removes the view from layout, unlike INVISIBLE.
 */
fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

// The same helpers called with the view as argument.
@JvmName("hideViewOf")
fun hideView(view: View) = view.hideView()

@JvmName("showViewOf")
fun showView(view: View) = view.showView()
