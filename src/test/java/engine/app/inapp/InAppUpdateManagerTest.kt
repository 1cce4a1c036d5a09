/*
 * Checks that InAppUpdateManager.checkForUpdate reaches its listener when the update check fails.
 * Without a Play Store under Robolectric, the real update library's check fails, and that failure
 * is reported once as onUpdateNotAvailable. The main looper is idled so the callback has run
 * before the heard list is checked.
 */
package engine.app.inapp

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import engine.app.listener.InAppUpdateListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppUpdateManagerTest {

    /** Here the real app-update library finds no Play Store, and that failure ends the check. */
    @Test
    fun checkForUpdateEndsInTheListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val heard = mutableListOf<String>()
        InAppUpdateManager(activity).checkForUpdate(object : InAppUpdateListener {
            override fun onUpdateAvailable() {
                heard += "available"
            }

            override fun onUpdateNotAvailable() {
                heard += "not available"
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one callback, and never "available", when the check itself fails.
        assertEquals(listOf("not available"), heard)
    }
}
