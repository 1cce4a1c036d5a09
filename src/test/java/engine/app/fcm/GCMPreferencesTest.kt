/*
 * Checks that GCMPreferences persists its launch settings. Values written through one instance are
 * read back by a second instance built on the same context, so they must be stored rather than
 * held in fields. A fresh store reports first run both as the boolean true and as the string
 * "true".
 */
package engine.app.fcm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GCMPreferencesTest {

    @Test
    fun launchSettingsReadBackFromANewInstance() {
        val context = RuntimeEnvironment.getApplication()
        val fresh = GCMPreferences(context)
        assertTrue(fresh.isFirsttime)
        assertEquals("true", fresh.firsttimeString)

        fresh.setFirstTime(false)
        fresh.setFirsttimeString("false")
        fresh.setLanguage(3)
        fresh.setLanguagePageShown(true)
        fresh.setRemainingTutorialPage(2)

        // A new instance reads only what was stored, so each assertion below proves its setter
        // persisted.
        val later = GCMPreferences(context)
        assertFalse(later.isFirsttime)
        assertEquals("false", later.firsttimeString)
        assertEquals(3, later.getLanguage())
        assertTrue(later.isLanguagePageShown)
        assertEquals(2, later.getRemainingTutorialPage())
    }
}
