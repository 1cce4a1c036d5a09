/*
 * Drives the navigation drawer under Robolectric, tapping each of its rows and checking the
 * intent, dialog or locale change that follows. Every tap builds a fresh drawer with the top-level
 * helpers open, idle and started, so one row's finished drawer or started screen cannot leak into
 * the next check. The language test keeps a single drawer instead, because the picker's result
 * must be handed back to that same drawer by hand before it can apply the new locale.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.application.appsrc.activity.LanguageActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import engine.app.adshandler.AHandler
import engine.app.ui.AboutUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DrawerMenuActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The app-wide locale outlives any one activity, and the language test leaves Spanish set, so
     * it is cleared after every test.
     */
    @After
    fun systemLanguage() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /** A fresh drawer with its row [row] tapped: the drawer, and the screen the row starts. */
    private fun tap(row: Int): Pair<DrawerMenuActivity, Intent?> {
        val drawer = open<DrawerMenuActivity>(Intent(app, DrawerMenuActivity::class.java))
        // Idling runs the work posted by the click; started() then empties the queue, so
        // firstOrNull is the first screen this row started, or null for a row that only shows a
        // dialog.
        drawer.findViewById<View>(row).performClick()
        idle()
        return drawer to started().firstOrNull()
    }

    @Test
    fun eachRowDoesItsJob() {
        val (premiumDrawer, premium) = tap(R.id.llPremium)
        // Only components are compared, so extras on either intent do not affect the check; the
        // premium row must also finish the drawer.
        assertEquals(AHandler.getPremiumPageIntent(app, "false", "").component, premium!!.component)
        assertTrue(premiumDrawer.isFinishing)

        // Rate us starts no screen; its effect is the latest alert dialog, whose title must be the
        // rating title.
        tap(R.id.llRateUs)
        assertEquals(app.getString(R.string.engine_rate_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        val (moreDrawer, more) = tap(R.id.llMoreApps)
        assertEquals(app.getString(R.string.engine_more_apps_url), more!!.dataString)
        assertTrue(moreDrawer.isFinishing)

        // The started intent carries the real send intent in EXTRA_INTENT, whose text must end
        // with details?id= and this app's package name.
        val shared = tap(R.id.llShare).second!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))

        val feedback = tap(R.id.llFeedback).second!!
        // Feedback goes out as ACTION_SENDTO with a mailto: URI built from the feedback address
        // resource.
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals("mailto:" + app.getString(R.string.engine_feedback_email), feedback.dataString)

        assertEquals(AboutUsActivity::class.java.name, tap(R.id.llAboutsus).second!!.component!!.className)
    }

    /** The chosen language becomes the app's, and the drawer, made again, names it. */
    @Test
    fun languageAppliesTheChosenLanguage() {
        // Built through the controller rather than open(), because the picker's result has to
        // reach this same drawer later.
        val drawer = Robolectric.buildActivity(DrawerMenuActivity::class.java).setup()
        drawer.get().findViewById<View>(R.id.lllanguage).performClick()
        val pickIntent = started().single()
        val pick = open<LanguageActivity>(pickIntent)
        // Opened from the drawer, the picker shows a back arrow; on first run, as the splash test
        // checks, it has none.
        assertNotNull(pick.binding!!.toolbar.navigationIcon)
        pick.binding!!.languageRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pick.binding!!.selectLanguage.performClick()
        // Robolectric delivers no result between activities on its own, so the picker's code and
        // data are passed back explicitly, then the looper runs so the drawer can apply them.
        shadowOf(drawer.get()).receiveResult(pickIntent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        idle()
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The row at adapter position 1 must be Spanish, which the drawer, made again, names in
        // its own language.
        assertEquals("Español", drawer.get().findViewById<TextView>(R.id.txtLangName).text.toString())
    }
}
