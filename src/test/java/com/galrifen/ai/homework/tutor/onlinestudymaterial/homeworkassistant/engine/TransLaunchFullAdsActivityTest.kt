/*
 * Tests TransLaunchFullAdsActivity, the router behind the launch. It checks when the launch ad is
 * cached and requested, what a request of another type does, and where the tutorial's result
 * leads. The tests use the package's open, started and idle helpers. Calling started() and
 * discarding its result before the step under test lets the later started() calls see only what
 * that step opened.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.engine

import android.app.Activity
import android.content.Intent
import com.application.appsrc.activity.LanguageActivity
import com.application.tutorial.activity.TutorialActivityTutorial
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.MainActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.SplashActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.idle
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.open
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.started
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.Slave
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TransLaunchFullAdsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun router() = open<TransLaunchFullAdsActivity>(Intent(app, TransLaunchFullAdsActivity::class.java).putExtra("full_ads_type", "Launch"))

    @After
    fun firstLaunchAgain() {
        // APP_LAUNCH_COUNT is static and launchAd changes it, so it is put back to 0 for the next
        // test.
        DataHubConstant.APP_LAUNCH_COUNT = 0
    }

    /**
     * Launch [count] with the repeat interval [interval]: whether the splash caches the launch ad
     * (its listener hears of it), whether the router asks for it, and that the router then opens
     * the dashboard either way.
     */
    private fun launchAd(count: Int, interval: String): List<Boolean> {
        // The splash is opened first, because its fullAdsReady shows whether it cached the launch
        // ad.
        val splash = open<SplashActivity>(Intent(app, SplashActivity::class.java))
        DataHubConstant.APP_LAUNCH_COUNT = count
        Slave.LAUNCH_REPEAT_FULL_ADS = interval
        idle(4)
        val router = router()
        // Discards the intents opened so far, so the last one checked below comes from
        // handleLaunchAds.
        started()
        // Cleared so that only log lines from handleLaunchAds are searched.
        ShadowLog.clear()
        router.handleLaunchAds()
        idle()
        // Whether the ad was asked for is read from the AHandler log tag, matched on the message
        // text.
        val asked = ShadowLog.getLogsForTag("AHandler").any { "loadFullAdsOnLaunch" in it.msg }
        // With or without the ad, the router ends on MainActivity.
        assertEquals(MainActivity::class.java.name, started().last().component!!.className)
        return listOf(splash.fullAdsReady, asked)
    }

    /** The configuration lists launches 2 and 5. */
    @Test
    fun launchAdOnAListedCountOrAMultipleOfTheIntervalOnly() {
        // Count 5 is a listed launch, and count 6 is a multiple of interval 3. Both cache and
        // request the ad.
        assertEquals("listed", listOf(true, true), launchAd(5, "3"))
        assertEquals("multiple", listOf(true, true), launchAd(6, "3"))
        // Count 4 is neither listed nor a multiple of 3, so nothing is cached or requested.
        assertEquals("neither", listOf(false, false), launchAd(4, "3"))
        // Interval 0 gives no multiples, and count 4 is not listed, so there is again no ad.
        assertEquals("interval 0", listOf(false, false), launchAd(4, "0"))
    }

    /** With ads allowed, a request other than the launch one ends the router, as it does without ads. */
    @Test
    fun anotherRequestTypeOnlyFinishesTheRouter() {
        open<SplashActivity>(Intent(app, SplashActivity::class.java))
        // Prompt is a request type other than Launch.
        val router = open<TransLaunchFullAdsActivity>(Intent(app, TransLaunchFullAdsActivity::class.java).putExtra("full_ads_type", "Prompt"))
        started()
        router.handleLaunchAds()
        // The router finishes and opens nothing.
        assertTrue(router.isFinishing && started().isEmpty())
    }

    /** A user who chose a language but left the tutorial early goes past the language page after it. */
    @Test
    fun theTutorialLeadsPastALanguagePageAlreadyShown() {
        // Stored before the router starts, so it decides where the router goes after the tutorial.
        GCMPreferences(app).setLanguagePageShown(true)
        val router = router()
        // single() shows that the router's only step so far is the tutorial.
        val tutorial = started().single()
        assertEquals(TutorialActivityTutorial::class.java.name, tutorial.component!!.className)
        shadowOf(router).receiveResult(tutorial, Activity.RESULT_OK, null)
        // The premium page is compared by component with the intent AHandler builds for it.
        assertEquals(AHandler.getPremiumPageIntent(app, "true", "").component, started().single().component)
    }

    /** Back on a first start's tutorial goes on to the language page. */
    @Test
    fun backOnTheTutorialLeadsOnToTheLanguagePage() {
        val router = router()
        val tutorialIntent = started().single()
        // The tutorial is built from the router's own intent, so its back handling runs for real.
        val tutorial = open<TutorialActivityTutorial>(tutorialIntent)
        tutorial.onBackPressedDispatcher.onBackPressed()
        assertTrue(tutorial.isFinishing)
        // The cancelled result is delivered to the router by hand, the way back would end the
        // tutorial.
        shadowOf(router).receiveResult(tutorialIntent, Activity.RESULT_CANCELED, null)
        // Lets the router's response to the result run before its started intent is read.
        idle()
        assertEquals(LanguageActivity::class.java.name, started().single().component!!.className)
    }
}
