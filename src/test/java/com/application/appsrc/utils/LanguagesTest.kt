/*
 * Checks under Robolectric that getFlagsData offers exactly en, es, fr, de, pt and hi, in that
 * order. It also checks that each non-English language has its own translation of three sample
 * strings. The texts helper copies the app's configuration and replaces only the locale, so
 * resources resolve as they would in that language.
 */
package com.application.appsrc.utils

import android.app.Activity
import android.content.res.Configuration
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguagesTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A text of the dashboard, of the drawer and of the tutorial, as the app reads them in [code]. */
    private fun texts(code: String): List<String> {
        val configuration = Configuration(app.resources.configuration).apply { setLocale(Locale.forLanguageTag(code)) }
        val localized = app.createConfigurationContext(configuration)
        return listOf(R.string.main_scan, R.string.drawer_language, R.string.tutorial_next).map { localized.getString(it) }
    }

    @Test
    fun eachOfferedLanguageHasItsOwnTexts() {
        val offered = getFlagsData(app, Robolectric.buildActivity(Activity::class.java).get()).map { it.code }
        assertEquals(listOf("en", "es", "fr", "de", "pt", "hi"), offered)
        val english = texts("en")
        // drop(1) skips "en", which the assertion above puts first.
        for (code in offered.drop(1)) {
            val own = texts(code)
            // A blank string, or one equal to any of the three English texts, counts as
            // untranslated.
            assertTrue("$code: $own", own.none { it.isBlank() || it in english })
        }
    }
}
