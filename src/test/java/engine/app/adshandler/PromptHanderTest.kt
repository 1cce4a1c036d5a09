/*
 * Checks that accepting the rate prompt from PromptHander.showRateAppPrompt sends the user to the
 * app's store listing. The prompt is found as the latest AlertDialog and its positive button is
 * clicked. After the main looper runs, the started intent is read from the activity's shadow.
 */
package engine.app.adshandler

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PromptHanderTest {

    @Test
    fun rateNowOpensTheAppsStorePage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PromptHander.showRateAppPrompt(true, activity)

        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt.isShowing)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets any work posted by the click run, so the activity start has been recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store URI is built from the running package name, so it follows whatever id the app
        // is installed under.
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
    }
}
