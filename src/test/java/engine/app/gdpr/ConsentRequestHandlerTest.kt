/*
 * Checks that ConsentRequestHandler tells its ConsentAppListener exactly once per construction,
 * both on a first launch and after consent is settled. Constructing the handler starts the work.
 * The count is read right after each constructor returns, so the notification happens
 * synchronously.
 */
package engine.app.gdpr

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentRequestHandlerTest {

    @Test
    fun theAppIsToldOnceOnFirstAndOnLaterLaunches() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Counts notifications, so a repeated or missing call shows up as a wrong number.
        var ready = 0
        val listener = object : ConsentAppListener {
            override fun onConsentReady() {
                ready++
            }
        }
        ConsentRequestHandler(activity, listener)
        // The first launch notifies the listener exactly once.
        assertEquals(1, ready)

        // Consent is now settled, so the handler itself tells the listener.
        ConsentRequestHandler(activity, listener)
        assertEquals(2, ready)
    }
}
