/*
 * Suspending callbacks for dragging a resizable overlay or its top or bottom edge, each given an
 * isUpside flag and a vertical delta.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces

interface OnTouchResizableListener {

    suspend fun onOverlayDragged(
        isUpside: Boolean,
        deltaY: Float,
    )

    suspend fun onBottomEdgeMoved(
        isUpside: Boolean,
        deltaY: Float,
    )

    suspend fun onTopEdgeMoved(
        isUpside: Boolean,
        deltaY: Float,
    )


}
