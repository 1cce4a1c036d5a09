/*
 * Tests the chat history list and the page for one saved chat against the app's real database,
 * filling it through the DAO and then driving the screens with taps, long presses and confirmation
 * dialogs. Database work runs on a throwaway worker thread through offMain while screen updates
 * come from the main looper, so every check that waits on loaded or deleted rows polls with until
 * rather than asserting at once. Rows are saved with explicit times to fix their order, and
 * results between the list and a chat page are passed back by hand through Robolectric shadows.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.application.appsrc.R as AppsrcR
import com.example.chatgpt.R as ChatR
import com.example.chatgpt.chat.model.Message
import com.example.chatgpt.chat.ui.ChatFragment
import com.example.chatgpt.chat.ui.ChatResponseHandler
import com.example.chatgpt.retrofit.responce.chatgpt.ChatGPTResponce
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.viewholder.HistoryViewHolder
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.DatabaseProvider
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The history screens from their own start, over chats saved through the app's database. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the provider again instead of keeping one DAO across tests.
     */
    private val dao get() = DatabaseProvider.getInstance(app).database!!.getDao()

    /** Room refuses the main thread, so rows are read and written on a worker, as the app does. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun savedIds() = offMain { dao.getAllHistory() }.map { it.id }

    /** The database outlives each test, so every test starts and leaves it empty. */
    @Before
    @After
    fun emptyTheTable() = offMain { dao.getAllHistory().forEach { dao.deleteHistory(it.id) } }

    /**
     * Each string becomes one Message, written in these tests as question#answer; the first
     * question becomes the row's title. The new row id is returned as an Int so it can be compared
     * with savedIds().
     */
    private fun save(time: Long, vararg qa: String) =
        offMain { dao.insertHistory(HistoryModel(null, null, time, qa.map { Message(it) }, false, false)) }.toInt()

    /** Runs the main looper, frames included, until [done] holds; IO work ends on its own threads. */
    private fun until(done: () -> Boolean) {
        // Ten seconds of wall-clock time rather than looper time, since the database work runs on
        // real threads.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass moves the main looper on by 20 ms so posted frames and callbacks run, then
            // sleeps briefly so worker threads can progress.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * The count includes the ad row, so a history of n chats is opened with n + 1 rows: 3 chats
     * give open(4).
     */
    private fun open(rows: Int) = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        .also { until { it.binding.historyRecyclerView.childCount == rows } }

    /** Each row's title, null for the ad row. */
    private fun titles(a: HistoryActivity) = a.binding.historyRecyclerView.children
        .map { it.findViewById<TextView>(R.id.title)?.text?.toString() }.toList()

    private fun tapRow(a: HistoryActivity, position: Int, long: Boolean = false) {
        val list = a.binding.historyRecyclerView
        // Rows bind after the data loads off the main thread, so the holder is awaited before use.
        until { list.findViewHolderForAdapterPosition(position) != null }
        // The cast requires a chat row; with chats saved, the ad row sits at position 1, so tests
        // tap 0, 2 or 3.
        val row = (list.findViewHolderForAdapterPosition(position) as HistoryViewHolder.ItemViewHolder).binding.itemLayout
        if (!long) {
            row.performClick()
            return
        }
        // A finger held past the long-press timeout, then lifted.
        val down = SystemClock.uptimeMillis()
        // Touch down at (10, 10), then the looper is moved on past the long-press timeout plus 200
        // ms so the long click fires before the finger lifts.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200L, TimeUnit.MILLISECONDS)
        // The up event reuses the same down time, so the view sees both as one gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Says yes in the open delete dialog once the screen has settled, as a user would: the deletes
     * empty the list off the main thread, where a layout running at the same time would see it change.
     */
    private fun confirm() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
    }

    /**
     * Compares the label with the formatted string, so it fails if either the count or its wording
     * differs.
     */
    private fun selected(a: HistoryActivity, count: Int) =
        a.binding.selectedCountText.text.toString() == app.getString(AppsrcR.string.selected_count, count)

    @Test
    fun savedChatsListNewestFirstByTheirFirstQuestions() {
        // Saved out of time order on purpose: the list sorts by time, newest first, and puts the
        // ad row at position 1, giving Newest?, ad, Middle?, Oldest?. Oldest? has two messages,
        // yet only its first question is the title.
        save(1_000, "Oldest?#a", "Later?#b")
        save(3_000, "Newest?#c")
        save(2_000, "Middle?#d")
        val a = open(4)
        assertEquals(listOf("Newest?", null, "Middle?", "Oldest?"), titles(a))
        // The total counts chats only, 3 here, not the ad row.
        assertEquals(app.getString(AppsrcR.string.total_history_item, 3), a.binding.totalHistoryText.text.toString())
    }

    @Test
    fun anOpenedChatShowsItsQuestionsAndAnswersAndSharesThemAll() {
        save(1_000, "What is 2+3?#5", "And 4*4?#16")
        val a = open(2)
        tapRow(a, 0)
        // The tapped row starts the chat page; its intent is read from the list screen and the
        // page is built from it.
        val page = Robolectric.buildActivity(HistoryItemActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val chat = page.findViewById<RecyclerView>(ChatR.id.messageRecyclerView)
        until { chat.childCount == 2 }
        assertEquals(listOf("What is 2+3?" to "5", "And 4*4?" to "16"), chat.children.map {
            it.findViewById<TextView>(ChatR.id.questionText).text.toString() to it.findViewById<TextView>(ChatR.id.messageText).text.toString()
        }.toList())

        page.binding.shareChat.performClick()
        var shared: Intent? = null
        // The share intent appears asynchronously, so it is polled; the question and answer text
        // sits in the intent under EXTRA_INTENT.
        until { shadowOf(page).nextStartedActivity?.also { shared = it } != null }
        // Each pair becomes a Question and an Answer line, with a blank line between pairs.
        assertEquals(
            "Question: What is 2+3?\nAnswer: 5\n\nQuestion: And 4*4?\nAnswer: 16",
            shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    /** After a rotation, say: the chat keeps its messages and edit mode, and what follows is saved. */
    @Test
    fun anOpenedChatRecreatedGoesOnAndIsSaved() {
        save(1_000, "What is 2+3?#5")
        val a = open(2)
        tapRow(a, 0)
        // Recreated right after setup, so the messages and state must survive a new activity
        // instance.
        val page = Robolectric.buildActivity(HistoryItemActivity::class.java, shadowOf(a).nextStartedActivity).setup().recreate()
        val chat = page.get().supportFragmentManager.findFragmentById(R.id.container) as ChatFragment
        assertEquals(listOf("What is 2+3?#5"), chat.messages.map { it.text })
        // Delivers a reply straight to the fragment's response handler, as if "And 4*4?" had been
        // answered with "16".
        ChatResponseHandler(chat, ChatGPTResponce("16", "", "200"), "And 4*4?").run()
        page.pause()
        // The save is awaited after pausing the page: the one stored chat must then hold two
        // messages.
        until { offMain { dao.getAllHistory() }.single().chatHistory!!.size == 2 }

        page.resume()
        // After recreation the mic button must still work and start voice search.
        chat.binding!!.micSearch.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(VoiceSearchActivity::class.java.name, shadowOf(page.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aChatDeletedFromItsPageLeavesTheListAndTheDatabase() {
        val kept = save(1_000, "Keep?#k")
        save(2_000, "Drop?#d")
        val a = open(3)
        tapRow(a, 0)
        // The list starts the page for a result, so its request is read with
        // nextStartedActivityForResult and answered later with receiveResult.
        val opened = shadowOf(a).nextStartedActivityForResult
        val page = Robolectric.buildActivity(HistoryItemActivity::class.java, opened.intent).setup().get()
        page.binding.deleteChat.performClick()
        confirm()
        assertTrue(page.isFinishing)
        shadowOf(a).receiveResult(opened.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // Once the result arrives, the list must drop the deleted chat, leaving only Keep? besides
        // the ad row.
        until { titles(a).filterNotNull() == listOf("Keep?") }
        assertEquals(listOf(kept), savedIds())
    }

    @Test
    fun selectedChatsAreDeletedTogether() {
        save(1_000, "One?#1")
        save(2_000, "Two?#2")
        val kept = save(3_000, "Three?#3")
        val a = open(4)
        // By position, rows are Three? at 0, the ad at 1, Two? at 2 and One? at 3; a long press
        // starts selecting with one row chosen.
        tapRow(a, 0, long = true)
        assertTrue(selected(a, 1))
        // Once selecting, a long press changes nothing, its release included.
        tapRow(a, 0, long = true)
        assertTrue(selected(a, 1))
        // Select all counts the three chats, never the ad row, and a second tap clears them all.
        a.binding.selectAllCheckBox.performClick()
        until { selected(a, 3) }
        a.binding.selectAllCheckBox.performClick()
        until { selected(a, 0) }

        // While selecting, a tap toggles: Two? on, Three? on then off, leaving one selected;
        // adding One? makes two, so the delete keeps only Three?.
        tapRow(a, 2)
        tapRow(a, 0)
        tapRow(a, 0)
        // Unselecting one row leaves the other selected, and its delete button.
        assertTrue(selected(a, 1) && a.binding.viewDelete.visibility == View.VISIBLE)
        tapRow(a, 3)
        assertTrue(selected(a, 2))
        a.binding.viewDelete.performClick()
        confirm()
        until { titles(a).filterNotNull() == listOf("Three?") }
        assertEquals(listOf(kept), savedIds())
    }

    @Test
    fun deleteAllLeavesTheEmptyState() {
        save(1_000, "A?#a")
        save(2_000, "B?#b")
        val a = open(3)
        a.binding.clearChat.performClick()
        confirm()
        // Clearing everything shows the empty view and hides the list, and the table ends empty.
        until { a.binding.noItemFound.visibility == View.VISIBLE }
        assertEquals(View.GONE, a.binding.historyRecyclerView.visibility)
        assertTrue(savedIds().isEmpty())
    }

    @Test
    fun aChatSavedByTheHomeworkFlowShowsUpHere() {
        // FOR_CHAT_AI makes the result screen open straight into the chat fragment.
        val flow = Robolectric.buildActivity(
            ResultActivity::class.java, Intent(app, ResultActivity::class.java).putExtra("FOR_CHAT_AI", true)
        ).setup()
        val chat = flow.get().supportFragmentManager.findFragmentById(R.id.container) as ChatFragment
        ChatResponseHandler(chat, ChatGPTResponce("5", "", "200"), "What is 2+3?").run()
        flow.pause()
        until { savedIds().isNotEmpty() }
        // With one chat the ad row follows it at position 1, so titles are the question, then
        // null.
        assertEquals(listOf("What is 2+3?", null), titles(open(2)))
    }
}
