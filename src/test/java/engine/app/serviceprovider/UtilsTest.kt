/*
 * Checks Utils' share, feedback, and more-apps actions by reading the intent each one starts from
 * the activity's shadow. The share intent is wrapped, as a chooser does it, so the send intent is
 * taken from EXTRA_INTENT. Feedback addresses a mailto URI, and more apps opens the URL held in
 * the engine_more_apps_url string.
 */
package engine.app.serviceprovider

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.pnd.adshandler.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each test reads it once.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun shareOffersTheAppsTextAndStoreLink() {
        Utils().shareApp(activity)
        // The started intent is only the wrapper; the actual send intent is inside it.
        val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(activity.getString(R.string.engine_share_text)))
        // The shared text ends with the store link built from the running package name.
        assertTrue(text.endsWith("details?id=" + activity.packageName))
    }

    @Test
    fun feedbackMailsTheAppsAddress() {
        Utils.sendFeedback(activity)
        val mail = started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + activity.getString(R.string.engine_feedback_email), mail.dataString)
        // The mail subject begins with the app's name, so feedback can be told apart by app.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith(activity.getString(R.string.app_name)))
    }

    @Test
    fun moreAppsOpensTheAppsDeveloperPage() {
        Utils.moreApps(activity)
        val view = started()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(activity.getString(R.string.engine_more_apps_url), view.dataString)
    }
}
