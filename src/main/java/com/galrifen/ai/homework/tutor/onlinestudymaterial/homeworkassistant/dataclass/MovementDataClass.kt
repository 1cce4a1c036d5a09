/*
 * Immutable holder of three movement flags and an integer vertical delta.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.dataclass

data class MovementDataClass(
    val isUpside: Boolean, val isDrag: Boolean, val isFromTop: Boolean, val deltaY: Int
)
