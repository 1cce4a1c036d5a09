/*
 * Drives the voice question screen under Robolectric. ShadowSpeechRecognizer supplies speech
 * recognition, and the shared hear helper delivers recognized phrases. The first test follows a
 * spoken question from recognition into the detected text, then through the done button and its
 * confirmation dialog into ResultActivity, and on to the chat's answer. The second checks that a
 * recognizer is released when a new session replaces it and when the activity is destroyed. The
 * third checks that the microphone permission is requested and that listening starts only once the
 * grant arrives.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import com.example.chatgpt.ChatServiceStandIn
import com.example.chatgpt.chat.ui.ChatFragment
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.awaitAnswers
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.hear
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.idle
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.shown
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.VoiceSearchFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class VoiceSearchActivityTest {
    /**
     * The application's shadow holds granted permissions, so granting through it is what lets the
     * screen record audio.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun recognizedSpeechFillsTheTextAndDoneBringsTheChatsAnswer() {
        // Reading baseUrl makes the ChatServiceStandIn object initialise here, before any of the
        // activities this test builds.
        ChatServiceStandIn.baseUrl
        // With RECORD_AUDIO granted before setup, the screen starts listening at once instead of
        // asking for the permission, which is the path the third test takes.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val voice = Robolectric.buildActivity(VoiceSearchActivity::class.java).setup().get()
        // Runs pending main-looper work so the recognizer has been created and started before its
        // intent is read.
        idle()
        val listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent
        // The recognizer is asked for the device's default locale as a language tag, for example
        // "en-US".
        assertEquals(Locale.getDefault().toLanguageTag(), listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))

        val fragment = voice.shown() as VoiceSearchFragment
        // Ending speech must return the fragment to its waiting state: the tap-to-record prompt
        // visible and the cross icon gone.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnEndOfSpeech()
        assertEquals(View.VISIBLE, fragment.binding.tapToRecord.visibility)
        assertEquals(View.GONE, fragment.binding.crossIcon.visibility)
        // hear delivers the phrase as the recognizer's result, and the fragment copies it
        // unchanged into detectedText.
        hear("What is 6*7?")
        assertEquals("What is 6*7?", fragment.binding.detectedText.text.toString())

        voice.binding.done.performClick()
        // Done only opens a dialog; the next screen is started after its accept view is clicked.
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.example.chatgpt.R.id.accept).performClick()
        // Robolectric does not launch started activities itself, so ResultActivity is built from
        // the intent that VoiceSearchActivity recorded.
        val screen = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(voice).nextStartedActivity).setup().get()
        idle()
        val chat = screen.shown() as ChatFragment
        // The recognized phrase reaches the chat screen prefilled as the question.
        assertEquals("What is 6*7?", chat.binding!!.etQuestion.text.toString())
        chat.binding!!.llGoClick.performClick()
        // awaitAnswers(1) waits until one message exists. The assertion then expects the question,
        // then "#", and an answer containing "= 42".
        chat.awaitAnswers(1)
        assertTrue(chat.messages.single().text.startsWith("What is 6*7?#") && chat.messages[0].text.contains("= 42"))
    }

    /** A new session releases the recognizer before it, and closing the screen releases the last. */
    @Test
    fun eachRecognizerIsReleasedWhenReplacedAndTheLastWithTheScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(VoiceSearchActivity::class.java).setup()
        // The recognizer created when setup started listening.
        val first = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // Ends the first session with a result before startListening begins another.
        hear("One")
        (screen.get().shown() as VoiceSearchFragment).binding.startListening.performClick()
        val second = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // The !== comparison proves a new recognizer object was made, and the old one was
        // destroyed when it was replaced.
        assertTrue(first !== second && shadowOf(first).isDestroyed && !shadowOf(second).isDestroyed)
        // Only driving the lifecycle through to destroy releases the recognizer that is still in
        // use.
        screen.pause().stop().destroy()
        assertTrue(shadowOf(second).isDestroyed)
    }

    @Test
    fun withoutTheMicrophoneTheScreenAsksForItAndListensOnceGranted() {
        // No permission is granted in this test, so setup asks for it instead of listening.
        val voice = Robolectric.buildActivity(VoiceSearchActivity::class.java).setup().get()
        idle()
        val request = shadowOf(voice).lastRequestedPermission
        // 1101 is the code the activity requests with; the result delivered below must carry the
        // same code to be handled.
        assertEquals(1101, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        val fragment = voice.shown() as VoiceSearchFragment
        // While the permission answer is pending, the fragment is not listening and the activity
        // stays open.
        assertTrue(!fragment.isListening && !voice.isFinishing)

        // Granting in the shadow first keeps the permission state consistent with the result
        // delivered next.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        voice.onRequestPermissionsResult(1101, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The grant alone restarts listening, with no further user action.
        assertTrue(fragment.isListening)
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent.action)
    }
}
