/*
 * Drives AIEntryActivity end to end under Robolectric with native graphics. Each test starts from
 * the interest screen and walks the navigation host's fragments by clicking real views. It then
 * checks what the screens show, copy, share, start and save. The until helper advances the main
 * looper in 100 ms steps while polling. Rows are bound straight from each RecyclerView's adapter.
 * Expected prompts come from stubs/chat-service/data/questions.json. After each test, reset clears
 * the premium setting and the purchase flag, so one test's limits do not carry into the next.
 */
package com.example.chatgpt.activity

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.chatgpt.ChatServiceStandIn
import com.example.chatgpt.R
import com.example.chatgpt.category.CategoryFragment
import com.example.chatgpt.chat.model.HistoryModelData
import com.example.chatgpt.chat.ui.ChatFragment
import com.example.chatgpt.chat.ui.DraftChatFragment
import com.example.chatgpt.chat.ui.DynamicChatFragment
import com.example.chatgpt.chat.ui.ProgressChatFragment
import com.example.chatgpt.chat.ui.StaticChatFragment
import com.example.chatgpt.history.HistoryFragment
import com.example.chatgpt.interest.InterestFragment
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.question.QuestionFragment
import com.example.chatgpt.retrofit.responce.allmailurls.Data
import com.example.chatgpt.utils.copyToClipboard
import com.google.android.material.chip.Chip
import com.google.gson.JsonParser
import engine.app.adshandler.AHandler
import engine.app.inapp.BillingPreference
import engine.app.server.v2.Slave
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.ResultActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The AI writing assistant from its start, against the chat service stand-in; text measured as drawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AIEntryActivityTest {
    private lateinit var screen: ActivityController<AIEntryActivity>
    private lateinit var activity: AIEntryActivity
    /**
     * Each object has at least cat_id and client_question, which prompts filters and maps.
     */
    private val questions = JsonParser.parseString(File("stubs/chat-service/data/questions.json").readText()).asJsonArray.map { it.asJsonObject }
    private val fixedPrompt = "Area of a circle of radius 3"
    /**
     * The full answer the service gives for fixedPrompt. It is compared only through words, which
     * collapses every whitespace run to one space.
     */
    private val fixedAnswer = "You asked: \"What is the area of a circle of radius 3? Work out 3.14*3*3.\" 3.14*3*3 = 28.26 The answer is 28.26."

    @Before
    fun start() {
        // Reading baseUrl starts the service and sets chatbot.base.url, and this happens before
        // the activity is built.
        ChatServiceStandIn.baseUrl
        screen = Robolectric.buildActivity(AIEntryActivity::class.java).setup()
        activity = screen.get()
    }

    @After
    fun reset() {
        // Slave.ETC_4 is a static field and the purchase flag is stored, so both are put back by
        // hand for the next test.
        Slave.ETC_4 = ""
        BillingPreference(activity).setYearlyPurchased(false)
    }

    /** Runs the app's clock and the stand-in until [done] holds. */
    private fun until(done: () -> Boolean) = ChatServiceStandIn.waitFor {
        // Each poll moves the looper's clock forward by 100 ms, so delayed posts run. waitFor's
        // 15-second real-time limit still applies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.ai_nav_host)!!

    /**
     * The NavHostFragment's primary navigation fragment, which is the current destination.
     */
    private fun top() = host().childFragmentManager.primaryNavigationFragment

    /**
     * Waits until the current destination is a T with a created view, then returns it. Any other
     * destination keeps it waiting until waitFor times out.
     */
    private inline fun <reified T : Fragment> on(): T {
        until { (top() as? T)?.view != null }
        return top() as T
    }

    private fun Fragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()

    /**
     * For example, "a\n b  c" becomes "a b c".
     */
    private fun words(text: CharSequence?) = text.toString().split(Regex("\\s+")).joinToString(" ")

    /**
     * The first clip item's text, or null when the clipboard holds nothing.
     */
    private val clipboard get() = activity.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text

    /**
     * Drains every started intent recorded so far, so a later call sees only newer ones.
     */
    private fun started() = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /**
     * prompts(1, 4) gives the client_question of every question with cat_id 1 or 4, in file order.
     */
    private fun prompts(vararg categories: Int) =
        questions.filter { it["cat_id"].asInt in categories }.map { it["client_question"].asString }

    /** Each row of a list, bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView): List<View> {
        // The screen sets its adapter only after loading, so this waits for it first.
        until { list.adapter != null }
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A fresh holder is created and bound for each position, instead of reading attached
        // children, so rows outside the visible area are included too.
        return (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) }.itemView }
    }

    private fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.txt_cat_name).text.toString() }

    /**
     * Clicks the container of the first row whose name matches exactly; with no match, first
     * throws NoSuchElementException.
     */
    private fun tapRow(list: RecyclerView, name: String) =
        rows(list).first { it.findViewById<TextView>(R.id.txt_cat_name).text == name }.findViewById<View>(R.id.rl_container).performClick()

    /** Maths (an app interest) and History (another) chosen, then on to the categories. */
    private fun categories(): CategoryFragment {
        val interests = on<InterestFragment>().binding
        // Both chip groups fill asynchronously; clicking before they have children would select
        // nothing.
        until { interests.multiSelectChipGroup.childCount > 0 && interests.multiSelectChipGroupother.childCount > 0 }
        (interests.multiSelectChipGroup.children + interests.multiSelectChipGroupother.children)
            .filter { (it as Chip).text in setOf("Maths", "History") }.forEach { it.performClick() }
        interests.interestBtn.performClick()
        // The return type makes on() wait for a CategoryFragment.
        return on()
    }

    private fun answer(): ProgressChatFragment {
        val progress = on<ProgressChatFragment>()
        // Returns only once the answer has finished typing out.
        until { progress.animationFinished }
        return progress
    }

    private fun openFixedPrompt(): StaticChatFragment {
        tapRow(on<CategoryFragment>().binding.foryouRecyclerView, fixedPrompt)
        return on()
    }

    private fun askFixedPrompt(): ProgressChatFragment {
        openFixedPrompt().tap(R.id.ll_go_click)
        return answer()
    }

    /** Science's "Plan a science project": a text, a number, a date and a yes/no answer, then Go. */
    private fun fillInAnswer(): ProgressChatFragment {
        val chat = fillInTopic()
        val form = chat.binding!!
        // The grade question accepts a number.
        form.etDynamicQuestion.setText("7")
        form.llSubmitAnswer.performClick()
        // Submitting the grade opens a date picker, a DialogFragment tagged "show". Its confirm
        // button accepts the date the picker starts on, which the template test expects to be
        // today.
        until { (chat.childFragmentManager.findFragmentByTag("show") as? DialogFragment)?.dialog?.isShowing == true }
        (chat.childFragmentManager.findFragmentByTag("show") as DialogFragment).requireDialog()
            .findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // The fourth row, at index 3, carries the yes/no buttons.
        until { chat.adapter!!.itemCount == 4 }
        rows(form.messageRecyclerView)[3].findViewById<View>(R.id.btn_yes).performClick()
        // Go appears only after every question has an answer.
        until { form.llGoClick.visibility == View.VISIBLE }
        form.llGoClick.performClick()
        return answer()
    }

    /** Science's "Plan a science project" with its first answer, a text, given. */
    private fun fillInTopic(): DynamicChatFragment {
        tapRow(on<CategoryFragment>().binding.catRecyclerView, "Science")
        tapRow(on<QuestionFragment>().binding.foryouRecyclerView, "Plan a science project")
        val chat = on<DynamicChatFragment>()
        val form = chat.binding!!
        // The answer box shows once the first question is asked.
        until { form.rlSubmitContainer.visibility == View.VISIBLE }
        form.etDynamicQuestion.setText("volcanoes")
        form.llSubmitAnswer.performClick()
        // The switch to a number keyboard shows the topic was accepted and the grade question is
        // next.
        until { form.etDynamicQuestion.inputType == InputType.TYPE_CLASS_NUMBER }
        return chat
    }

    /**
     * Null when no sheet is open, which the close check in the recreate test relies on.
     */
    private fun mailSheet(page: Fragment) = page.childFragmentManager.findFragmentByTag("show_dialog") as? DialogFragment

    private fun regenerate(progress: ProgressChatFragment) {
        progress.tap(R.id.regenerate_btn)
        // Confirms the regenerate dialog with its yes button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes).performClick()
    }

    private fun savedAnswers(): HistoryFragment {
        categories().tap(R.id.iv_chat_history)
        return on()
    }

    @Test
    fun chosenInterestsGiveTheCategoriesAndTheirForYouPrompts() {
        val categories = categories().binding
        // The two chosen interests give these four categories in this order, and the count label
        // matches them.
        assertEquals(listOf("Mathematics", "Science", "Writing", "History"), names(categories.catRecyclerView))
        assertEquals("4", categories.tvCatCount.text.toString())
        // For you lists the prompts with cat_id 1 or 4, in file order.
        assertEquals(prompts(1, 4), names(categories.foryouRecyclerView))
        assertEquals(View.GONE, categories.noDataFound.visibility)
    }

    @Test
    fun changingInterestsShowsTheServersListWithTheSavedChoices() {
        categories()
        val prefs = GPTPrefrence(activity)
        // One entry is dropped from each saved list, so the saved lists no longer match the
        // server's. Three chips per group below then shows that the screen lists the server's
        // entries and takes only the checked state from the saved ones.
        prefs.setAppInterestList(ArrayList(prefs.appInterestList!!.filter { it.title != "Science" }))
        prefs.setOtherAppInterestList(ArrayList(prefs.otherAppInterestList!!.filter { it.title != "Languages" }))
        // Offline, the list last refreshed from the server is the only one the screen gets.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        on<CategoryFragment>().tap(R.id.tv_change_interest)
        val interests = on<InterestFragment>().binding
        until { interests.multiSelectChipGroup.childCount == 3 && interests.multiSelectChipGroupother.childCount == 3 }
        val chips = (interests.multiSelectChipGroup.children + interests.multiSelectChipGroupother.children)
            .map { it as Chip }.associate { it.text.toString() to it.isChecked }
        assertEquals(mapOf("Maths" to true, "Science" to false, "Essays" to false, "History" to true, "Exam prep" to false, "Languages" to false), chips)

        // Setting them goes back to the categories page that was left, not to a second one on top.
        interests.interestBtn.performClick()
        on<CategoryFragment>()
        // The entry below the categories page is the ai_mail_navigation graph, so the page sits
        // directly on it and not on another copy of itself.
        assertEquals(R.id.ai_mail_navigation, NavHostFragment.findNavController(host()).previousBackStackEntry!!.destination.id)
    }

    @Test
    fun aCategoryListsItsPrompts() {
        tapRow(categories().binding.catRecyclerView, "Writing")
        // Writing shows only the prompts with cat_id 3.
        assertEquals(prompts(3), names(on<QuestionFragment>().binding.foryouRecyclerView))
    }

    @Test
    fun fixedPromptAnswerIsTypedOutThenCopiedSharedAndMailed() {
        categories()
        // The static chat page shows the prompt before Go is tapped.
        assertEquals(fixedPrompt, openFixedPrompt().binding!!.messageText.text.toString())
        top()!!.tap(R.id.ll_go_click)
        val progress = on<ProgressChatFragment>()
        val answer = progress.binding.tvAnswer
        until { answer.text.isNotEmpty() }
        // The answer is caught mid-typing: the first non-empty text is shorter than the full
        // answer, and copy/share stays hidden until typing ends.
        assertTrue(answer.text.length < fixedAnswer.length)
        assertEquals(View.GONE, progress.binding.copyShareContainer.visibility)
        until { progress.animationFinished }
        assertEquals(fixedAnswer, words(answer.text))
        // Every line the text holds must measure no wider than the view, as its own paint measures
        // it.
        assertTrue(answer.text.lines().all { answer.paint.measureText(it) <= answer.width })
        assertEquals(fixedPrompt, progress.binding.tvQuestion.text.toString())
        assertEquals(View.VISIBLE, progress.binding.copyShareContainer.visibility)

        progress.tap(R.id.share_message)
        // single fails if sharing started anything besides exactly one chooser.
        val chooser = started().single { it.action == Intent.ACTION_CHOOSER }
        assertEquals(fixedAnswer, words(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)))
        progress.tap(R.id.copy_message)
        assertEquals(fixedAnswer, words(clipboard))

        // The clipboard is overwritten so the next check proves the mail button copies the answer
        // again.
        copyToClipboard(activity, "something else")
        progress.tap(R.id.send_on_mail_btn)
        until { (progress.childFragmentManager.findFragmentByTag("show_dialog") as? DialogFragment)?.dialog?.isShowing == true }
        assertEquals(fixedAnswer, words(clipboard))
        (progress.childFragmentManager.findFragmentByTag("show_dialog") as DialogFragment).requireDialog()
            .findViewById<View>(R.id.gmail_login).performClick()
        // The Gmail login button must start a VIEW intent for Data's composeGmailLoginUrl.
        until { started().any { it.action == Intent.ACTION_VIEW && it.dataString == Data().composeGmailLoginUrl } }
    }

    /** On a phone west of UTC, where the picker's midnight UTC is the day before locally. */
    @Test
    fun fillInPromptSendsTheTemplateWithEveryAnswer() {
        val zone = TimeZone.getDefault()
        // The default zone is process-wide, so finally restores it even when an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))
        try {
            categories()
            val progress = fillInAnswer()
            assertEquals("Plan a science project", progress.binding.tvQuestion.text.toString())
            // Today's local date in the Los Angeles zone; the answer must carry this date, not the
            // day before.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
            // The template with its four tags filled: volcanoes, 7, today and Yes.
            val asked = "Plan a science project on volcanoes for grade 7, due on $today. Include a poster: Yes."
            assertTrue(words(progress.binding.tvAnswer.text), words(progress.binding.tvAnswer.text).startsWith("You asked: \"$asked\""))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** As when scrolling: a row's holder last bound to an answered row. */
    @Test
    fun aRowReboundFromAnAnsweredOneStillOffersItsAnswer() {
        categories()
        val chat = fillInTopic()
        val adapter = chat.adapter!!
        // Binding positions 0 and then 1 into one holder mimics recycling. The asserts check the
        // state that position 1 leaves on the shared views.
        val holder = adapter.createViewHolder(chat.binding!!.messageRecyclerView, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.senderMessageText_string).visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.rl_ans_type_container_string).visibility)
    }

    @Test
    fun offlineTheAnswerPageStopsWaitingAndSavesNothing() {
        categories()
        openFixedPrompt()
        // The network goes away only after the prompt page has loaded, so just the answer request
        // runs offline.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        top()!!.tap(R.id.ll_go_click)
        val progress = on<ProgressChatFragment>()
        until { progress.binding.loadingView.visibility == View.GONE }
        // The loader hides with no answer text, and nothing is added to the history.
        assertEquals("", progress.binding.tvAnswer.text.toString())
        assertTrue(GPTPrefrence(activity).historyData.isNullOrEmpty())
    }

    @Test
    fun theMailSheetComesBackWhenTheScreenIsRecreatedAndCloses() {
        categories()
        val progress = askFixedPrompt()
        progress.tap(R.id.send_on_mail_btn)
        until { mailSheet(progress)?.dialog?.isShowing == true }
        // recreate builds a new activity instance, so activity is refreshed and the fragment is
        // looked up again.
        screen.recreate()
        activity = screen.get()
        val again = on<ProgressChatFragment>()
        until { mailSheet(again)?.dialog?.isShowing == true }
        mailSheet(again)!!.requireDialog().findViewById<View>(R.id.gmail_login).performClick()
        // gmail_login must dismiss the restored sheet and remove its fragment.
        until { mailSheet(again) == null }
    }

    @Test
    fun regenerateAsksAgainWithTheSamePrompt() {
        categories()
        regenerate(askFixedPrompt())
        // Regenerating a fixed prompt goes back to its static chat page with the same text.
        assertEquals(fixedPrompt, on<StaticChatFragment>().binding!!.messageText.text.toString())
        top()!!.tap(R.id.ll_go_click)
        val again = answer()
        assertEquals(fixedAnswer, words(again.binding.tvAnswer.text))

        // Back returns to the categories, where the fill-in flow begins. Regenerating that flow
        // returns to the dynamic page with its four template tags.
        again.tap(R.id.iv_back)
        regenerate(fillInAnswer())
        val chat = on<DynamicChatFragment>()
        assertEquals("Plan a science project", chat.binding!!.messageText.text.toString())
        assertEquals(listOf("[topic]", "[grade]", "[date]", "[poster]"), chat.questionList.map { it.tag })
    }

    @Test
    fun answersAreSavedUnderTodayAndSelectedOnesDeleted() {
        categories()
        askFixedPrompt().tap(R.id.iv_back)
        on<CategoryFragment>().tap(R.id.iv_chat_history)
        val history = on<HistoryFragment>()
        // The title counts the saved answers.
        assertEquals("1 Saved emails", history.binding.tvTitle.text.toString())
        val row = rows(history.binding.foryouRecyclerView).single()
        assertEquals("Today", row.findViewById<TextView>(R.id.history_day).text.toString())
        assertEquals(fixedPrompt, row.findViewById<TextView>(R.id.history_question).text.toString())
        assertEquals(fixedAnswer, words(row.findViewById<TextView>(R.id.history_answer).text))

        // A long click selects the row; delete then asks for confirmation before anything is
        // removed.
        row.performLongClick()
        history.tap(R.id.delete_button)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        until { history.binding.historyNotFound.visibility == View.VISIBLE }
        assertTrue(GPTPrefrence(activity).historyData!!.isEmpty())
    }

    @Test
    fun draftCopyCopiesAndDeleteRemovesIt() {
        val saved = HistoryModelData("Why is the sky blue?", "Light scatters.", System.currentTimeMillis().toString())
        // Seeds the history directly, so no request to the service is needed.
        GPTPrefrence(activity).historyData = arrayListOf(saved)
        rows(savedAnswers().binding.foryouRecyclerView).single().performClick()
        val draft = on<DraftChatFragment>()
        draft.tap(R.id.copy_draft_btn)
        assertEquals("Light scatters.", clipboard.toString())
        // Copying a draft must not open a dialog.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        copyToClipboard(activity, "something else")
        draft.tap(R.id.send_on_mail_btn)
        until { (draft.childFragmentManager.findFragmentByTag("show_dialog") as? DialogFragment)?.dialog?.isShowing == true }
        assertEquals("Light scatters.", clipboard.toString())
        (draft.childFragmentManager.findFragmentByTag("show_dialog") as DialogFragment).requireDialog()
            .findViewById<View>(R.id.share_on_other_app).performClick()
        val chooser = started().single { it.action == Intent.ACTION_CHOOSER }
        assertEquals("Light scatters.", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Search opens the free chat with the draft's question.
        draft.tap(R.id.search_question)
        val search = started().single { it.component?.className == ResultActivity::class.java.name }
        // Robolectric only records started intents, so the chat activity is built by hand from the
        // recorded one.
        val chat = Robolectric.buildActivity(ResultActivity::class.java, search).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val chatFragment = chat.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        assertEquals("Why is the sky blue?", chatFragment.binding?.etQuestion?.text.toString())

        draft.tap(R.id.delete_draft_btn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { top() is HistoryFragment }
        assertTrue(GPTPrefrence(activity).historyData!!.isEmpty())
    }

    @Test
    fun atTheFreeLimitThePremiumPromptOpensThePremiumPage() {
        // With the counter stored as 1, one answered prompt raises it to 2. After that, the next
        // Go shows the limit dialog and stays on the static page.
        Slave.ETC_4 = "1#2"
        GPTPrefrence(activity).editor.putInt("chat_count_limit_key", 1).commit()
        categories()
        askFixedPrompt().tap(R.id.iv_back)
        assertEquals(2, GPTPrefrence(activity).chatCountLimit)
        openFixedPrompt().tap(R.id.ll_go_click)
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        assertEquals(activity.getString(R.string.chat_limit_exhausted), prompt.findViewById<TextView>(R.id.dialog_title).text.toString())
        assertTrue(top() is StaticChatFragment)
        started() // the intents of the screens before
        prompt.findViewById<View>(R.id.get_premium).performClick()
        // Only the component is compared, so the intent's extras need not match.
        val premiumPage = AHandler.getPremiumIntent(activity, "false", "STATIC_CHAT_FRAGMENT").component
        assertTrue(started().any { it.component == premiumPage })
    }

    @Test
    fun aPurchaserIsNeverStopped() {
        // With the yearly purchase flag set, the prompt is answered and the counter stays at 0.
        BillingPreference(activity).setYearlyPurchased(true)
        Slave.ETC_4 = "1#0"
        categories()
        assertEquals(fixedAnswer, words(askFixedPrompt().binding.tvAnswer.text))
        assertEquals(0, GPTPrefrence(activity).chatCountLimit)
    }
}
