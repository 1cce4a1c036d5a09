/*
 * Checks the gate that RewardedUtils.showRewardedAd puts before a rewarded action. The callback
 * must hear exactly one outcome, and lines logged under the AHandler tag show whether rewarded ads
 * were requested. Slave.IS_PRO is global state, so the @After hook resets it for the tests that
 * follow.
 */
package engine.app

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import engine.app.server.v2.Slave
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RewardedUtilsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun noPlanOwned() {
        Slave.IS_PRO = false
    }

    /**
     * Clears the log first so adsAsked sees only this call's lines, then idles the main looper so
     * posted callbacks have run before the outcomes are returned.
     */
    private fun askBeforeGoingOn(): List<String> {
        val heard = mutableListOf<String>()
        ShadowLog.clear()
        RewardedUtils(activity).showRewardedAd(object : RewardedUtils.RewardedContinueCallback {
            override fun onSkip() {
                heard += "skip"
            }

            override fun onRewardEarned() {
                heard += "earned"
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return heard
    }

    /**
     * True when any AHandler log line mentions loadRewardedAds, meaning an ad load was attempted.
     */
    private fun adsAsked() = ShadowLog.getLogsForTag("AHandler").any { "loadRewardedAds" in it.msg }

    /** The shipped configuration lists a MAX rewarded unit, and MAX has no initialised SDK here. */
    @Test
    fun withNoRewardedAdTheUserGoesOnAsIfEarned() {
        // With no ad to show, the user still goes on: the callback gets "earned" and never "skip",
        // after a load was tried.
        assertEquals(listOf("earned"), askBeforeGoingOn())
        assertTrue(adsAsked())
    }

    @Test
    fun aPurchaserIsNeverAsked() {
        // A purchaser gets "earned" straight away, and no load is attempted at all.
        Slave.IS_PRO = true
        assertEquals(listOf("earned"), askBeforeGoingOn())
        assertTrue(!adsAsked())
    }
}
