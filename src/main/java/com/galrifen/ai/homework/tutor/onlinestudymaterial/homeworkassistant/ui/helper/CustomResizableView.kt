/*
 * Converts vertical drags on three layouts into incremental pixel steps and passes them to the
 * camera activity through OnTouchResizableListener. A down event on any of the three views records
 * the raw Y anchor. Each later move measures the distance from that anchor, moves the anchor, and
 * reports the step with a direction flag from a background coroutine. A single anchor is shared by
 * all three views, so a down on one resets the starting point for the others.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.helper

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces.OnTouchResizableListener
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.CameraActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Must be registered as the touch listener on the three layouts passed in, since onTouch
 * dispatches by comparing view ids with theirs.
 */
class CustomResizableView(private val upsideLayout: LinearLayout, private val downsideLayout: LinearLayout, private val dragLayout: FrameLayout, activity: CameraActivity) : View.OnTouchListener {

    /**
     * Assigning the activity here requires CameraActivity to implement OnTouchResizableListener,
     * and every callback goes to it.
     */
    private val listener: OnTouchResizableListener = activity

    /**
     * Screen-relative Y of the last processed point, set on touch-down and advanced on every move.
     */
    private var lastRawY: Float = 0f

    /**
     * Always returns true, so every event on a registered view is consumed. Actions other than
     * down and move, such as up or cancel, are ignored.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v?.id) {
            upsideLayout.id -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastRawY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The framework recycles the event once onTouch returns, and the next move
                        // may come before this step is sent, so the event's position and the
                        // anchor are taken here, on the main thread. Moving the anchor at each
                        // step makes every callback incremental rather than a total since
                        // touch-down.
                        val rawY = event.rawY
                        val anchorY = lastRawY
                        lastRawY = rawY
                        // Each step launches a new IO coroutine, so listener callbacks run off the
                        // main thread and must switch back before touching views.
                        CoroutineScope(Dispatchers.IO).launch {

                            // Upward movement gives a positive value here: an anchor of 500 and a
                            // rawY of 480 report onTopEdgeMoved(true, 20).
                            val deltaY = anchorY - rawY
                            if (deltaY > 0) {
                                listener.onTopEdgeMoved(true, deltaY)
                            } else {
                                val reverseDeltaY = rawY - anchorY
                                when {
                                    reverseDeltaY > 0 && reverseDeltaY < 100 -> {
                                        listener.onTopEdgeMoved(false, reverseDeltaY)

                                    }
                                    // Steps above 100 px are reduced by 60, so a downward step of
                                    // 150 is reported as 90.
                                    reverseDeltaY > 0 && reverseDeltaY > 100 -> {
                                        listener.onTopEdgeMoved(false, reverseDeltaY-60)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            downsideLayout.id -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastRawY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val rawY = event.rawY
                        val anchorY = lastRawY
                        lastRawY = rawY
                        CoroutineScope(Dispatchers.IO).launch {
                            // The sign is reversed from the top edge, so true means the bottom
                            // edge moved down. With an anchor of 400 and a rawY of 430, the call
                            // is onBottomEdgeMoved(true, 30).
                            val deltaY = rawY - anchorY
                            if (deltaY > 0) {
                                listener.onBottomEdgeMoved(true, deltaY)
                            } else {
                                val reverseDeltaY = anchorY - rawY
                                when {
                                    reverseDeltaY > 0 && reverseDeltaY < 100 -> {
                                        listener.onBottomEdgeMoved(false, reverseDeltaY)
                                    }
                                    reverseDeltaY > 0 && reverseDeltaY > 100 -> {
                                        listener.onBottomEdgeMoved(false, reverseDeltaY-60)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            dragLayout.id -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastRawY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val rawY = event.rawY
                        val anchorY = lastRawY
                        lastRawY = rawY
                        CoroutineScope(Dispatchers.IO).launch {

                            val deltaY = anchorY - rawY
                            if (deltaY > 0) {
                                listener.onOverlayDragged(true, deltaY)
                            } else {
                                val reverseDeltaY = rawY - anchorY
                                // Unlike the edges, the overlay forwards downward steps of any
                                // size unchanged, and a zero step is not reported.
                                if (reverseDeltaY > 0) {
                                    listener.onOverlayDragged(false, reverseDeltaY)
                                }
                            }
                        }
                    }
                }
            }
        }
        return true
    }
}
