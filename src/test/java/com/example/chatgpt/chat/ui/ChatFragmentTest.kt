/*
 * Drives the chat screen of ResultActivity through network requests and checks what the user sees
 * and what reaches the clipboard, the share sheet, other screens and the history table. Each test
 * begins with openTheChat and ends with clearHistory. openTheChat marks the chat as not the first,
 * empties history and builds the activity. The helpers ask and answer do the typing and reading.
 * ask types a question, presses go and waits until the new reply row is bound. answer reads the
 * text of one answer row back.
 */
package com.example.chatgpt.chat.ui

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.example.chatgpt.ChatServiceStandIn
import com.example.chatgpt.ChatServiceStandIn.waitFor
import com.example.chatgpt.R
import com.example.chatgpt.network.NetworkHelper
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.answerRow
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.awaitAnswers
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.DatabaseProvider
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.dao.HistoryDao
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.hear
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.idle
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.shown
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.CameraActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.ResultActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.VoiceSearchActivity
import engine.app.fcm.GCMPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built anew in each openTheChat. It is lateinit, so chat must not be read before setup has
     * run.
     */
    private lateinit var screen: ActivityController<ResultActivity>
    /**
     * Looked up again on every access from the activity's container, so it follows whatever
     * fragment the screen shows. The cast throws if that fragment is not a ChatFragment.
     */
    private val chat get() = screen.get().shown() as ChatFragment

    /** The history table, read and cleared off the main thread, as Room wants. */
    private fun <T> history(block: (HistoryDao) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { block(DatabaseProvider.getInstance(app).database!!.getDao()) }.get()

    @Before
    fun openTheChat() {
        // Evaluated only for its side effect: the first access makes ChatServiceStandIn initialize
        // before the activity can send anything. The value is discarded.
        ChatServiceStandIn.baseUrl
        // Stored before the activity is built, so setup already sees a chat that is not the first.
        GCMPreferences(app).setFirstTimeChat(false)
        // Also called here, not only after each test, because other test classes write to the same
        // database and may leave rows behind.
        clearHistory()
        // setup() takes the activity through create, start and resume. The extra FOR_CHAT_AI is
        // what the chat getter relies on to find a ChatFragment in the container.
        screen = Robolectric.buildActivity(ResultActivity::class.java, Intent(app, ResultActivity::class.java).putExtra("FOR_CHAT_AI", true)).setup()
        // Runs the work posted to the main looper, such as the fragment transaction, so binding
        // exists before a test touches it.
        idle()
    }

    /** The history database is one for the whole run, so each test starts and leaves it empty. */
    @After
    fun clearHistory() {
        // Deletes rows one by one on a worker thread. On an empty table this does nothing.
        history { dao -> dao.getAllHistory().forEach { dao.deleteHistory(it.id) } }
    }

    private fun ask(question: String) {
        chat.binding!!.etQuestion.setText(question)
        chat.binding!!.llGoClick.performClick()
        // The size is read after the click, while the reply is still in flight, so the wait is for
        // one message more than before. For example, the chat holds 1 message before the second
        // question, so the wait is for 2.
        chat.awaitAnswers(chat.messages.size + 1)
    }

    /**
     * position is an adapter position. answerRow throws if that row is not laid out.
     */
    private fun answer(position: Int) = chat.answerRow(position).findViewById<TextView>(R.id.messageText).text.toString()

    @Test
    fun anAnswerRowCopiesSharesAndPutsTheQuestionBackToEdit() {
        ask("Name the planets")
        val row = chat.answerRow(0)
        assertTrue(answer(0).contains("Planets"))

        // contains, not equals, lets the clip carry more than the bare answer.
        row.findViewById<View>(R.id.copy).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip.contains(answer(0)))
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())

        row.findViewById<View>(R.id.share).performClick()
        // Share starts a chooser that carries the real share intent as EXTRA_INTENT. That intent
        // is unwrapped before its text is read.
        val shared = shadowOf(screen.get()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Question: Name the planets\nAnswer: ${answer(0)}", shared.getStringExtra(Intent.EXTRA_TEXT))

        // mgCopy puts the asked question back into the input field for editing.
        row.findViewById<View>(R.id.mgCopy).performClick()
        assertEquals("Name the planets", chat.binding!!.etQuestion.text.toString())

        // Only the fact that a dialog shows is checked, not its content.
        row.findViewById<View>(R.id.flagContent).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aSecondQuestionJoinsTheChatAndLeavingKeepsBothInOneHistoryEntry() {
        ask("What is 12*7?")
        // A pause in between, as when an ad covers the chat, saves the chat so far.
        screen.pause().resume()
        ask("What is 6*7?")
        // Both questions stay in one chat, one message per question, and each message holds its
        // own answer.
        assertEquals(2, chat.messages.size)
        // Answers keep the order they were asked in: 12*7 gives 84 at position 0, and 6*7 gives 42
        // at position 1.
        assertTrue(answer(0).contains("84") && answer(1).contains("42"))

        // Back followed by pause is the path that leaves the chat. The save does not finish at
        // once, hence the wait below.
        screen.get().onBackPressed()
        screen.pause()
        // The condition is an entry with both messages, because the earlier pause may already have
        // saved an entry holding only the first.
        waitFor { history { it.getAllHistory() }.any { it.chatHistory?.size == 2 } }
        // single() shows that the second save updated the chat's entry instead of adding a second
        // one.
        val saved = history { it.getAllHistory() }.single().chatHistory!!.map { it.text }
        // Each stored text is the question, then '#', then the answer, so the part before '#' is
        // the question.
        assertEquals(listOf("What is 12*7?", "What is 6*7?"), saved.map { it.substringBefore('#') })
        assertEquals(chat.messages.map { it.text }, saved)
    }

    @Test
    fun theMicGoesToTheVoiceScreenAndBackWithTheAnswer() {
        // Granted up front, so the mic click goes straight to the voice screen without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        chat.binding!!.micSearch.performClick()
        idle()
        // The voice screen is started for a result, which is how the heard question comes back to
        // the chat.
        val voiceIntent = shadowOf(screen.get()).nextStartedActivityForResult.intent
        assertEquals(VoiceSearchActivity::class.java.name, voiceIntent.component!!.className)

        // Built by hand from the captured intent, because Robolectric records started activities
        // but does not launch them.
        val voice = Robolectric.buildActivity(VoiceSearchActivity::class.java, voiceIntent).setup().get()
        // hear feeds the words to the newest speech recognizer, which is the one the voice screen
        // just created.
        hear("What is 6*7?")
        voice.binding.done.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(voice).resultCode)
        // Delivers the voice screen's result to the chat's activity, as the system would.
        shadowOf(screen.get()).receiveResult(voiceIntent, Activity.RESULT_OK, shadowOf(voice).resultIntent)
        chat.awaitAnswers(1)
        assertEquals(1, chat.messages.size)
        // The message begins with the heard question and '#', and the answer that follows contains
        // 42.
        assertTrue(chat.messages[0].text.startsWith("What is 6*7?#") && answer(0).contains("42"))
    }

    @Test
    fun theScanButtonOpensTheCamera() {
        // Granted first, so the scan click opens the camera directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        chat.binding!!.mgScan.performClick()
        idle()
        assertEquals(CameraActivity::class.java.name, shadowOf(screen.get()).nextStartedActivityForResult.intent.component!!.className)
        // Opening the camera also finishes the activity holding the chat.
        assertTrue(screen.get().isFinishing)
    }

    /** A question of blanks, which the service refuses (400): the wait ends, nothing is added, and the API count sent with each question stays. */
    @Test
    fun aRefusedQuestionEndsTheWaitAndLeavesTheApiCount() {
        // Read before sending, so any change made by the refused request would show in the
        // comparison.
        val count = GCMPreferences(app).getAPICount()
        // Three spaces get past the empty-text check that the last test trips, so a request does
        // go out.
        chat.binding!!.etQuestion.setText("   ")
        chat.binding!!.llGoClick.performClick()
        val progress = screen.get().findViewById<View>(R.id.progressBar)
        // Both conditions are needed. No active requests shows the reply was handled, and the
        // hidden progress bar shows the screen stopped waiting.
        waitFor { NetworkHelper.activeRequests == 0 && progress.visibility == View.GONE }
        assertEquals(count, GCMPreferences(app).getAPICount())
        assertTrue(chat.messages.isEmpty())
    }

    @Test
    fun anEmptyQuestionIsRefusedWithTheAppsToast() {
        // With nothing typed, the click is refused before any request is made, so activeRequests
        // stays at 0.
        chat.binding!!.llGoClick.performClick()
        idle()
        assertEquals("Please write your question first", ShadowToast.getTextOfLatestToast())
        assertEquals(0, NetworkHelper.activeRequests)
        assertTrue(chat.messages.isEmpty())
    }
}
