/*
 * Maps the voice screen's buttons to recording actions. Action 1 (crossIcon) stops recording.
 * Actions 0, 2 and any other value request RECORD_AUDIO when it is missing and otherwise begin
 * recording.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.view.View

class VoiceClickListener(private val fragment: VoiceSearchFragment,private val clickAction: Int = DEFAULT_VALUE) :View.OnClickListener {
    override fun onClick(view: View?) {
        when(clickAction){
            DEFAULT_VALUE->{
                // When permission is missing, the click only requests it and does not begin
                // recording.
                if (!fragment.hasRecordPermission()) fragment.requestRecordPermission()
                else fragment.beginRecording()
            }
            1->{
                fragment.stopRecording()
            }
            2->{
                if (!fragment.hasRecordPermission()) fragment.requestRecordPermission()
                else fragment.beginRecording()
            }
            else->{
                if (!fragment.hasRecordPermission()) fragment.requestRecordPermission()
                else fragment.beginRecording()
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
