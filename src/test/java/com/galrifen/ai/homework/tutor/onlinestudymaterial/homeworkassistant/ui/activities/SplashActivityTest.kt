/*
 * Follows the app from the launcher intent through the splash screen, the launch router,
 * onboarding and premium pages to the dashboard, for a first run, a returning user and a
 * purchaser. It also declares the top-level helpers the other screen tests use: open builds an
 * activity from an intent's component, idle advances the main looper's clock, and started drains
 * the queue of started activities. Each child screen's result is passed back to the router with
 * receiveResult, after which the router starts the next step, and preferences set before launch
 * choose the path.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.application.appsrc.activity.LanguageActivity
import com.application.tutorial.activity.TutorialActivityTutorial
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.engine.TransLaunchFullAdsActivity
import com.squareup.picasso.PicassoProvider
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.inapp.BillingPreference
import engine.app.server.v2.DataHubConstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The screen that [intent] names, created and shown. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/** Lets the app's time run on by [seconds]. */
fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** The screens started since the last call, in the order they were started. */
fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

/** The class name of the one screen started since the last call. */
fun startedScreen(): String? = started().map { it.component?.className }.single()

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = GCMPreferences(app)

    // Launch count and app locale persist across tests, so both go back to a first launch in the
    // system language.
    @After
    fun firstLaunchInTheSystemLanguage() {
        DataHubConstant.APP_LAUNCH_COUNT = 0
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /** The launcher's screen, after [seconds] of the app's time. */
    private fun launch(seconds: Long): SplashActivity {
        // The intent comes from the package manager, so the test reaches whatever the manifest
        // makes the launcher; idling then runs the splash's timers.
        val splash = open<SplashActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(seconds)
        return splash
    }

    private fun returningUser() {
        // Both first-time flags are cleared, and the tests that call this set no others for first
        // use.
        preferences.setFirstTime(false)
        preferences.setFirsttimeString("false")
    }

    @Test
    fun firstRunGoesThroughStartTutorialLanguageAndPremiumToTheDashboard() {
        // Even after ten seconds a first run waits on the start button and terms, starting
        // nothing.
        val splash = launch(10)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(splash.binding.layoutStart.visibility, splash.binding.layoutTnc.visibility))
        assertEquals(emptyList<Intent>(), started())
        splash.binding.layoutStart.performClick()
        // Start opens the router, which at once starts the tutorial.
        val router = open<TransLaunchFullAdsActivity>(started().single())

        val tutorialIntent = started().single()
        val tutorial = open<TutorialActivityTutorial>(tutorialIntent)
        // Three Next taps step through the tutorial and finish it; its code goes back to the
        // router with no data.
        repeat(3) { tutorial.findViewById<View>(R.id.nextButton).performClick() }
        assertTrue(tutorial.isFinishing)
        shadowOf(router).receiveResult(tutorialIntent, shadowOf(tutorial).resultCode, null)

        val languageIntent = started().single()
        val language = open<LanguageActivity>(languageIntent)
        // On first run the picker has no back arrow, so the user must choose.
        assertNull(language.binding!!.toolbar.navigationIcon)
        // The row at adapter position 2 must be French, which becomes the app-wide locale once the
        // router gets the result.
        language.binding!!.languageRecyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        language.binding!!.selectLanguage.performClick()
        shadowOf(router).receiveResult(languageIntent, shadowOf(language).resultCode, shadowOf(language).resultIntent)
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        val premiumIntent = started().single()
        // The router asks for the premium page with "true" and TRANSLAUNCH_PAGE; only components
        // are compared.
        assertEquals(AHandler.getPremiumPageIntent(app, "true", "TRANSLAUNCH_PAGE").component, premiumIntent.component)
        // Robolectric creates no content provider until it is asked for; the page's Picasso needs its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val premium = open<Activity>(premiumIntent)
        // Continuing with ads ends the premium page; its result sends the router to the dashboard
        // and finishes the router.
        premium.findViewById<View>(R.id.conti_with_ads).performClick()
        shadowOf(router).receiveResult(premiumIntent, shadowOf(premium).resultCode, null)
        assertEquals(MainActivity::class.java.name, startedScreen())
        assertTrue(router.isFinishing)
    }

    @Test
    fun aReturningUserReachesTheDashboardWithoutOnboarding() {
        returningUser()
        // With the tutorial pages and the language page marked done, the router goes straight to
        // premium.
        preferences.setRemainingTutorialPage(3)
        preferences.setLanguagePageShown(true)
        val splash = launch(6)
        // A returning user gets no start button; after six seconds the splash has already started
        // the router.
        assertEquals(View.GONE, splash.binding.layoutStart.visibility)
        val router = open<TransLaunchFullAdsActivity>(started().single())
        val premiumIntent = started().single()
        assertEquals(AHandler.getPremiumPageIntent(app, "true", "TRANSLAUNCH_PAGE").component, premiumIntent.component)
        // RESULT_OK is delivered without building the premium page at all.
        shadowOf(router).receiveResult(premiumIntent, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, startedScreen())
    }

    /** A purchaser skips the launch router and sees no partner dialog. */
    @Test
    fun aPurchaserGoesStraightToTheDashboard() {
        returningUser()
        // A weekly purchase makes the splash start the dashboard itself, and getLatestDialog
        // returning null shows no dialog was created.
        BillingPreference(app).setWeeklyPurchased(true)
        launch(6)
        val dashboard = started().single()
        assertEquals(MainActivity::class.java.name, dashboard.component!!.className)
        open<MainActivity>(dashboard)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
