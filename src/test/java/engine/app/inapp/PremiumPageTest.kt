/*
 * Drives the premium purchase page in both of its themes; the parameterised runner runs every test
 * once with INAPP_THEME "1" and once with "2". open registers Picasso's content provider, sets the
 * theme, and builds the activity class named in the intent from AHandler.getPremiumPageIntent. It
 * then lays out the plan list so every row exists. tap and text reach a view by id inside a row or
 * on the page. Plans and prices come from the default configuration. Slave statics and stored
 * preferences shape what the page shows, so @After restores the theme and the header media URL.
 */
package engine.app.inapp

import android.app.Activity
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pnd.adshandler.R
import com.android.billingclient.api.Purchase
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.listener.InAppBillingListener
import engine.app.server.v2.Slave
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Both premium page themes, opened as the app opens them; the plans come from the default configuration. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class PremiumPageTest(private val theme: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "theme {0}")
        fun themes() = listOf("1", "2")

        /**
         * The toast the page shows when a plan cannot be bought over an owned one.
         */
        const val ALREADY_PREMIUM = "You are already a premium member"
    }

    /**
     * Set by open; every helper below reads the page opened last.
     */
    private lateinit var page: Activity

    private fun open(): List<View> {
        // Registers Picasso's content provider before the page is built, since the page loads
        // images through Picasso.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        Slave.INAPP_THEME = theme
        val intent = AHandler.getPremiumPageIntent(RuntimeEnvironment.getApplication(), "true", "TEST_PAGE")
        @Suppress("UNCHECKED_CAST")
        page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Theme 1 and theme 2 list their plans in different RecyclerViews.
        val rows = rows(if (theme == "1") R.id.mRecyclerView else R.id.mRecyclerViewTheme2)
        idle()
        return rows
    }

    private fun rows(listId: Int): List<View> {
        val list = page.findViewById<RecyclerView>(listId)
        // A RecyclerView binds rows only when laid out. An exact width of 1080 with unbounded
        // height lets every row bind, so findViewHolderForAdapterPosition finds each one; !! fails
        // if any row was not bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Advances the main looper's clock by 100 ms, so work delayed up to that long also runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * With a row given, the id is looked up inside that row; otherwise it is looked up on the
     * whole page.
     */
    private fun text(id: Int, view: View? = null) = (view?.findViewById(id) ?: page.findViewById<TextView>(id)).text.toString()

    private fun tap(id: Int, view: View? = null) {
        (view?.findViewById(id) ?: page.findViewById<View>(id)).performClick()
        idle()
    }

    @After
    fun configuredPage() {
        Slave.INAPP_THEME = "1"
        Slave.INAPP_VIDEO_URL = ""
    }

    @Test
    fun plansFromTheConfigurationAreListedWithTheirPrices() {
        val prices = open().map { text(R.id.tv_price_pro, it) }
        // Seven plans in configuration order, from weekly to lifetime, with the trial plan last.
        assertEquals(listOf("$1.99 /week", "$4.99 /month", "$11.99 /3 months", "$19.99 /6 months", "$29.99 /year",
            "$59.99 once", "$1.99 /week after trial"), prices)
        // Only theme 2 has the free-versus-premium comparison table.
        if (theme == "2") {
            val table = rows(R.id.premiumRecylerView).map { "${text(R.id.tvTitle, it)}: ${text(R.id.txtPremiumFree, it)} / ${text(R.id.txtPremium, it)}" }
            assertEquals(listOf("Features: Free / Premium", "Ads: Shown / None", "AI answers: With an ad / Unlimited",
                "Scan and voice questions: With an ad / Unlimited", "History: Yes / Yes"), table)
        }
    }

    @Test
    fun choosingAPlanUpdatesTheButtonAndDescription() {
        val rows = open()
        // The first row, weekly, starts out selected.
        assertEquals("Subscribe weekly", text(R.id.subs_now))
        // rows[1] is the monthly plan; selecting it changes both the button and the price
        // description.
        tap(R.id.rl_parentPro, rows[1])
        assertEquals("Subscribe monthly", text(R.id.subs_now))
        assertEquals("Then $4.99 a month, cancel anytime", text(R.id.tvDescription))
    }

    @Test
    fun subscribeGoesToPlayBillingWhichIsMissingSoNothingIsOwned() {
        val rows = open()
        ShadowLog.clear()
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE)
        tap(R.id.subs_now)
        // The library connects on its own thread.
        val unavailable = (1..100).any {
            Thread.sleep(20)
            idle()
            ShadowLog.getLogsForTag("BillingClient").any { it.msg == "Billing service unavailable on device." }
        }
        assertTrue(unavailable)
        // Billing being unavailable leaves nothing owned, keeps the page open, and leaves plan
        // selection working, as the 3-month row shows.
        assertFalse(Slave.hasPurchased(page))
        assertFalse(page.isFinishing)
        tap(R.id.rl_parentPro, rows[2])
        assertEquals("Subscribe for 3 months", text(R.id.subs_now))
    }

    @Test
    fun continueWithAdsReturnsOk() {
        open()
        tap(R.id.conti_with_ads)
        // Continuing with ads finishes the page with RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }

    @Test
    fun anOwnedYearlyPlanShowsAsOwnedAndLowerPlansAreRefused() {
        // Stored before the page opens, so the page reads it when it builds its rows.
        BillingPreference(RuntimeEnvironment.getApplication()).setYearlyPurchased(true)
        val rows = open()
        assertEquals(View.VISIBLE, rows[4].findViewById<View>(R.id.btn_active).visibility)
        // Rows 0 to 3, weekly through 6 months, are dimmed to 0.5. The yearly and lifetime rows, 4
        // and 5, stay at full opacity.
        assertEquals(listOf(0.5f, 0.5f, 0.5f, 0.5f, 1f, 1f), rows.take(6).map { it.findViewById<View>(R.id.rl_parentPro).alpha })
        tap(R.id.rl_parentPro, rows[1])
        // Tapping a lower plan shows the toast instead of selecting it.
        assertEquals(ALREADY_PREMIUM, ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        ShadowLog.clear()
        tap(R.id.subs_now)
        assertEquals(ALREADY_PREMIUM, ShadowToast.getTextOfLatestToast())
        // No BillingClient log line proves billing was never started for a refused plan.
        assertTrue(ShadowLog.getLogsForTag("BillingClient").isEmpty())
    }

    @Test
    fun restartAfterAPurchaseClearsTheFirstRunFlags() {
        open()
        tap(R.id.subs_now)
        (page as InAppBillingListener).onPurchaseSuccess(arrayListOf(Purchase("""{"productId":"homework_ai_weekly","purchaseState":1}""", "sig")))
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog names the plan, taken from the purchase's product id.
        assertEquals("You have been upgraded to Weekly successfully.", text(R.id.tv_description, dialog.findViewById(android.R.id.content)))
        // Restarting now clears both first-run flags stored in GCMPreferences.
        dialog.findViewById<View>(R.id.restartNow).performClick()
        val preferences = GCMPreferences(page)
        assertFalse(preferences.isFirsttime)
        assertEquals("false", preferences.firsttimeString)
    }

    /** A URL in the configuration picks the header's view by its kind; with none the default image shows. */
    @Test
    fun theHeaderShowsTheConfiguredMedia() {
        // An empty URL, a png, and a gif all show the default image. A json file shows the Lottie
        // view and an mp4 shows the video view.
        val media = mapOf("" to R.id.defaultImage, "a.png" to R.id.defaultImage, "a.gif" to R.id.defaultImage,
            "a.json" to R.id.lottieAnim, "a.mp4" to R.id.videoPlay)
        for ((file, view) in media) {
            Slave.INAPP_VIDEO_URL = if (file.isEmpty()) "" else "https://cdn.example/$file"
            open()
            // The file name is the failure message, so a failing case names itself.
            assertEquals(file, View.VISIBLE, page.findViewById<View>(view).visibility)
        }
    }
}
