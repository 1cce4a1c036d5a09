package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces

/**
 * All callbacks suspend, so callers must invoke them from a coroutine.
 */
interface OnTouchResizableListener {

    suspend fun onResizeStart(
        resize: Boolean,
        resizeFactor: Float,
    )

    suspend fun onResizeProgress(
        resize: Boolean,
        resizeFactor: Float,
    )

    suspend fun onResizeEnd(
        resize: Boolean,
        resizeFactor: Float,
    )


}
