/*
 * A text view that shows text one character at a time on the main thread. Setting wrappedText
 * loads the text and clears isWaitingForLayout. Posting typeRunnable to typeHandler starts typing,
 * and each run reposts itself until done.
 */
package com.example.chatgpt.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView

/**
 * Types textToType into itself, one more character every typeDelay ms from charIndex on, and tells
 * its OnAnimationChangeListener when the whole text is shown.
 */
class TypeWriterTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnAnimationChangeListener {
        fun onAnimationEnd()
    }

    var textToType = ""
    var charIndex = 0
    var typeDelay = 20L
    val typeHandler = Handler(Looper.getMainLooper())
    private var animationChangeListener: OnAnimationChangeListener? = null

    /** True until a layout pass has wrapped the text to the view's width. */
    var isWaitingForLayout = true

    /** The pass that wraps the text once the view is measured; globalLayoutListener is the same one. */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    val globalLayoutListener get() = layoutListener

    /** The text with line breaks at the view's width; typing goes on in it. */
    var wrappedText = ""
        set(value) {
            // charIndex is not reset, so typing resumes at that index in the new text.
            field = value
            textToType = value
            isWaitingForLayout = false
        }

    /**
     * Nothing here posts it first. For example, "abc" from charIndex 0 shows a, ab, abc 20 ms
     * apart, then a fourth run calls the listener and stops.
     */
    val typeRunnable: Runnable = object : Runnable {
        override fun run() {
            if (charIndex < textToType.length) {
                text = textToType.substring(0, ++charIndex)
                typeHandler.postDelayed(this, typeDelay)
            } else {
                animationChangeListener?.onAnimationEnd()
            }
        }
    }

    fun setOnAnimationChangeListener(listener: OnAnimationChangeListener) {
        animationChangeListener = listener
    }
}
