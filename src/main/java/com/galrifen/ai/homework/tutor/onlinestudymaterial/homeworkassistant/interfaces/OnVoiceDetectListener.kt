/*
 * Delivers final and partial voice text results.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces

interface OnVoiceDetectListener {
    fun onVoiceResult(text: String)
    fun onPartialVoiceResult(text: String)
}
