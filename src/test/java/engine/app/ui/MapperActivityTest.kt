/*
 * Robolectric tests check that MapperActivity, given a deeplink notification click, starts the
 * stored dashboard for the "gcm_applaunch" value and the launcher-registered splash for any other
 * value, passing both extras on unchanged. The @Before step has to run before each test: it stores
 * the dashboard class name through GCMPreferences and registers the splash activity with the
 * shadow package manager, and the assertions expect exactly those two targets.
 */
package engine.app.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import engine.app.fcm.GCMPreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapperActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun storeSplashAndDashboard() {
        GCMPreferences(app).setDashboardName("com.example.Dashboard")
        val splash = ComponentName(app, "com.example.Splash")
        shadowOf(app.packageManager).addActivityIfNotPresent(splash)
        // The MAIN/LAUNCHER filter is the only thing that marks the splash activity as the app's
        // launch activity, which is the target anyOtherClickGoesToTheSplash expects.
        shadowOf(app.packageManager).addIntentFilterForActivity(splash, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The notification click as MapperActivity gets it; returns the activity it starts. */
    private fun click(clickValue: String): Intent {
        val intent = Intent(app, MapperActivity::class.java).putExtra("click_type", "deeplink").putExtra("click_value", clickValue)
        val mapper = Robolectric.buildActivity(MapperActivity::class.java, intent).setup().get()
        // Runs the tasks posted to the main looper, so that a start MapperActivity defers is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(mapper).nextStartedActivity
    }

    @Test
    fun appLaunchGoesToTheStoredDashboard() {
        val started = click("gcm_applaunch")
        assertEquals("com.example.Dashboard", started.component!!.className)
        assertEquals("deeplink", started.getStringExtra("click_type"))
        assertEquals("gcm_applaunch", started.getStringExtra("click_value"))
    }

    @Test
    fun anyOtherClickGoesToTheSplash() {
        val started = click("gcm_rateapp")
        assertEquals("com.example.Splash", started.component!!.className)
        assertEquals("deeplink", started.getStringExtra("click_type"))
        assertEquals("gcm_rateapp", started.getStringExtra("click_value"))
    }
}
