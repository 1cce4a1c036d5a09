/*
 * Runs Android speech recognition alongside an animation video. Taps reach beginRecording through
 * VoiceClickListener, which rebuilds the SpeechRecognizer and starts listening and the video. The
 * recognizer callbacks send status strings and the final text to voiceDetectListener. isListening
 * records whether a session is open, so beginRecording won't start a second one and onStop knows
 * whether to stop. binding, speechRecognizer and speechRecognizerIntent are lateinit and first set
 * in onCreateView, so the other methods depend on that call having run.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.FragmentVoiceSearchBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces.OnVoiceDetectListener
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.hideView
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.showView

import java.util.Locale

class VoiceSearchFragment : BaseFragment() {
    lateinit var binding: FragmentVoiceSearchBinding
    lateinit var speechRecognizer: SpeechRecognizer
    lateinit var speechRecognizerIntent: Intent
    /**
     * Set true in startListening and false in stopRecording and onResults.
     */
    var isListening = false
    /**
     * Gets the listening and voice status strings through onPartialVoiceResult and the final text
     * through onVoiceResult. While it is null these calls are skipped.
     */
    var voiceDetectListener: OnVoiceDetectListener? = null


    /**
     * Needs the fragment attached to an Activity, because a null context fails the cast.
     */
    fun hasRecordPermission() = ContextCompat.checkSelfPermission(
        context as Activity, Manifest.permission.RECORD_AUDIO
    ) == PackageManager.PERMISSION_GRANTED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVoiceSearchBinding.inflate(layoutInflater, container, false)
        // The click tags match VoiceClickListener: tapToRecord uses 0 and crossIcon uses 1 to
        // stop. startListening and videoView use 2 and 3, which both begin recording.
        binding.tapToRecord.setOnClickListener(VoiceClickListener(this))
        binding.crossIcon.setOnClickListener(VoiceClickListener(this,1))
        binding.startListening.setOnClickListener(VoiceClickListener(this,2))
        binding.videoView.setOnClickListener(VoiceClickListener(this,3))
        initSpeechListener()
        // The recognizer must exist before listening can start
        if (arguments?.getBoolean("FOR_VOICE_SEARCH", false) == true) {
            startListening()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Falls back to the app's own package when no context is attached
        val path = "android.resource://" + (context?.packageName
            ?: "com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant") + "/" + R.raw.voice_anim
        val uri = Uri.parse(path)
        binding.videoView.setVideoURI(uri)
        binding.videoView.setOnCompletionListener(VideoCompletionListener(this))
        // Positions the video at 1 ms without starting it, so playback only begins in
        // startListening.
        binding.videoView.seekTo(1)
    }

    override fun onStop() {
        super.onStop()
        if (isListening) {
            stopRecording()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's last recognizer goes with it; onCreateView makes the next one.
        if (::speechRecognizer.isInitialized) speechRecognizer.destroy()
    }

    /**
     * The buttons are swapped on every call, but a new recognizer is only built when no session is
     * open, so a running one is never replaced.
     */
    fun beginRecording() {
        binding.tapToRecord.isInvisible = true
        binding.crossIcon.isVisible = true
        if (!isListening) {
            initSpeechListener()
            startListening()
        }
    }

    /**
     * With no context attached, this returns before building the intent and leaves any earlier
     * recognizer and intent untouched.
     */
    fun initSpeechListener() {
        context?.let {
            // The recognizer this one replaces is released first.
            if (::speechRecognizer.isInitialized) speechRecognizer.destroy()
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(it)
        } ?: kotlin.run { return }
        speechRecognizerIntent =
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
        // Asks for the device's default locale as a language tag, for example en-US.
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)

        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle?) {

            }

            override fun onBeginningOfSpeech() {
                voiceDetectListener?.onPartialVoiceResult(resources.getString(com.application.appsrc.R.string.listening))
            }

            override fun onRmsChanged(rmsdB: Float) {

            }

            override fun onBufferReceived(bytes: ByteArray?) {

            }

            override fun onEndOfSpeech() {
                // stopListening still lets the speech captured so far be recognized, so results
                // arrive afterwards in onResults.
                stopRecording()
            }

            override fun onError(error: Int) {
                Log.d("TAG", "onError: >> speechRec >> $error")
                // stopRecording calls stopListening on this recognizer, so it must run before
                // destroy. The next beginRecording builds a fresh one because isListening is now
                // false.
                stopRecording()
                speechRecognizer.destroy()
                binding.tapToRecord.showView()
                binding.crossIcon.hideView()
            }

            override fun onResults(bundle: Bundle?) {
                // Takes the first entry, the recognizer's best match. A null bundle or list leaves
                // detectedText empty.
                val data = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                Log.d("TAG", "onResults: ??? ${data?.get(0)}")
                binding.detectedText.text = (data?.get(0))
                voiceDetectListener?.onPartialVoiceResult(resources.getString(com.application.appsrc.R.string.voice))
                isListening = false
                // The text is read back from the view, so a null result reaches the listener as an
                // empty string.
                voiceDetectListener?.onVoiceResult(binding.detectedText.text.toString())
                binding.tapToRecord.hideView()
                binding.crossIcon.hideView()
            }

            override fun onPartialResults(bundle: Bundle?) {

            }

            override fun onEvent(eventType: Int, bundle: Bundle?) {

            }
        })
    }

    fun requestRecordPermission() {
        // The grant result goes to the host Activity with request code 1101, and nothing here
        // waits for it.
        ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.RECORD_AUDIO), 1101)
    }

    fun startListening() {
        isListening = true
        // Uses whatever recognizer and intent initSpeechListener last set.
        speechRecognizer.startListening(speechRecognizerIntent)
        binding.videoView.start()
    }

    /**
     * Returns the screen to idle: tapToRecord shown, crossIcon hidden, and the video paused and
     * rewound to 0. The voice status string is only sent while a context is attached.
     */
    fun stopRecording() {
        context?.let {
            voiceDetectListener?.onPartialVoiceResult(it.resources.getString(com.application.appsrc.R.string.voice))
        }
        isListening = false
        speechRecognizer.stopListening()
        binding.run {
            tapToRecord.isInvisible = false
            crossIcon.isVisible = false
            videoView.pause()
            videoView.seekTo(0)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
