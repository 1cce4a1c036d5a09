/*
 * Tests the two buttons of ExitAdsType2Activity's exit dialog through WatchedExit, a subclass that
 * records calls to finishAffinity and still runs them. press builds the screen, clicks a dialog
 * button by id, and idles the main looper so posted work finishes. Yes must close the app's whole
 * task. No must dismiss the dialog and finish only this activity.
 */
package engine.app.exitapp

import android.os.Looper
import android.view.View
import app.pnd.adshandler.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExitAdsType2ActivityTest {
    /** The exit screen, noting whether it closed the app's whole task. */
    class WatchedExit : ExitAdsType2Activity() {
        /**
         * Set only when finishAffinity is called; it stays false for every other way of finishing.
         */
        var closedTheApp = false

        override fun finishAffinity() {
            closedTheApp = true
            // The real finishAffinity still runs, so the activity finishes just as it would
            // outside the test.
            super.finishAffinity()
        }
    }

    private fun press(button: Int): WatchedExit {
        val exit = Robolectric.buildActivity(WatchedExit::class.java).setup().get()
        // The dialog exists once setup has run; the !! makes a test fail if the button id is not
        // in it.
        exit.dialog!!.findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return exit
    }

    @Test
    fun exitClosesTheApp() {
        val exit = press(R.id.exit_yes)
        assertTrue(exit.closedTheApp)
        assertFalse(exit.dialog!!.isShowing)
    }

    @Test
    fun cancelDismissesTheDialogAndClosesOnlyTheExitScreen() {
        val exit = press(R.id.exit_no)
        assertFalse(exit.closedTheApp)
        assertFalse(exit.dialog!!.isShowing)
        // Cancel still finishes the exit activity itself, but not through finishAffinity.
        assertTrue(exit.isFinishing)
    }
}
