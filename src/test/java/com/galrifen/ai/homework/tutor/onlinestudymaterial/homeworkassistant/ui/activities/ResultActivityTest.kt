/*
 * Checks the result screen reached from the camera: the text read from a saved photo is shown, can
 * be edited and sent to the chat, and the answer lands in the chat list. The photo is made by
 * questionPhoto and the screen inspected with the shared helpers shown, awaitAnswers and
 * answerRow, while native graphics mode lets the bitmaps be drawn and decoded for real. The second
 * test recreates the activity and checks that every restored result page still reads the photo and
 * still works.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.Intent
import android.widget.TextView
import com.example.chatgpt.ChatServiceStandIn
import com.example.chatgpt.ChatServiceStandIn.waitFor
import com.example.chatgpt.chat.ui.ChatFragment
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.answerRow
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.awaitAnswers
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.idle
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.questionPhoto
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.shown
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The result screen of a camera photo saved as [name]. */
    private fun photoResult(name: String) = questionPhoto(File(app.filesDir, name)).path.let { photo ->
        Robolectric.buildActivity(ResultActivity::class.java, Intent(app, ResultActivity::class.java)
            .putExtra("FOR_CROPPED_FILEPATH", photo).putExtra("FOR_ORIGINAL_FILEPATH", photo)
            .putExtra("IS_FROM_CAMERA_PAGE", true)).setup()
    }

    @Test
    fun theEditedTextIsAskedOnceAndItsAnswerShown() {
        // Touched before the screen is built; the value itself is not used.
        ChatServiceStandIn.baseUrl
        val screen = photoResult("question.jpg").get()
        val result = screen.shown() as ResultFragment
        // Reading the photo takes time, so the page is polled until its text appears.
        waitFor { result.binding.resultText.text.contains("PURPLE ELEPHANT") }

        result.binding.resultText.setText("What is 12*7?")
        // Ask AI must replace the result page with the chat fragment, its question box filled with
        // the edited text.
        result.binding.askAi.performClick()
        idle()
        val chat = screen.shown() as ChatFragment
        assertEquals("What is 12*7?", chat.binding!!.etQuestion.text.toString())
        // Logs are cleared so the later check sees only what this send writes.
        ShadowLog.clear()
        chat.binding!!.llGoClick.performClick()
        // Sending opens a dialog; its accept button lets the question go out.
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.example.chatgpt.R.id.accept).performClick()
        chat.awaitAnswers(1)

        assertTrue(ShadowLog.getLogsForTag("AHandler").any { "loadRewardedAds" in it.msg })
        assertEquals(1, chat.messages.size)
        // The stored message keeps the question before the # and the answer after it.
        assertTrue(chat.messages[0].text.startsWith("What is 12*7?#"))
        assertTrue(chat.answerRow(0).findViewById<TextView>(R.id.messageText).text.contains("12*7 = 84"))
    }

    /** Turned, the screen is made anew and the system makes its result page anew, which answers the new screen. */
    @Test
    fun theResultPageIsMadeAnewWithTheScreen() {
        val screen = photoResult("turned.jpg").recreate()
        // Recreation may leave more than one ResultFragment, so every one is checked.
        val pages = { screen.get().supportFragmentManager.fragments.filterIsInstance<ResultFragment>() }
        waitFor { pages().all { it.binding.resultText.text.contains("PURPLE ELEPHANT") } }
        pages().first().binding.retake.performClick()
        // Retake on the restored page must finish the screen.
        assertTrue(screen.get().isFinishing)
    }
}
