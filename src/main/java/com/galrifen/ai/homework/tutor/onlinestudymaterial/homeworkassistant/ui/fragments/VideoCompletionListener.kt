/*
 * Attached by VoiceSearchFragment.onResume to its videoView, so each time playback ends the same
 * view plays again.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.media.MediaPlayer

class VideoCompletionListener(private val fragment: VoiceSearchFragment) : MediaPlayer.OnCompletionListener {
    // Restart the animation so it keeps looping
    override fun onCompletion(player: MediaPlayer?) {
        fragment.binding.videoView.start()
    }

}
