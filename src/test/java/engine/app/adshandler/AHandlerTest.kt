/*
 * Exercises AHandler's banner path and launch full-screen ad path. Placements are built with the
 * providers helper and written straight into Slave's static provider lists. Results are read from
 * listener callbacks and from the AdsHelper log tag, which records each provider attempt. Every
 * network fails to fill in these tests, so each fallback runs to the end of its list. The launch
 * count is shared static state, and the @After hook puts it back to zero.
 */
package engine.app.adshandler

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import engine.app.listener.AdsCloseListener
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.Slave
import engine.app.server.v4.AdsProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A placement's providers, as the configuration lists them. */
fun providers(vararg entries: Pair<String, String>) =
    ArrayList(entries.map { (id, adId) -> AdsProviders().apply { provider_id = id; ad_id = adId } })

@RunWith(RobolectricTestRunner::class)
class AHandlerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun firstLaunchAgain() {
        // Restores the first-launch count that the launch-ad test changes.
        DataHubConstant.APP_LAUNCH_COUNT = 0
    }

    /** No network fills here: AdMob's stand-in answers no fill, and MAX has no initialised SDK. */
    @Test
    fun bannerTriesEveryProviderInOrderThenReportsTheFailure() {
        // The same provider id may appear more than once; each entry is tried on its own with its
        // own ad id.
        Slave.BOTTOM_BANNER_providers = providers(
            "Admob_Banner" to "first", "ApplovinMax_Mediation_Banner" to "second", "Admob_Banner" to "third"
        )
        val heard = mutableListOf<String>()
        ShadowLog.clear()
        val banner = AHandler.getInstance().getBannerView(activity, "TEST_", object : OnBannerAdsIdLoaded {
            override fun onBannerLoaded() {
                heard += "loaded"
            }

            override fun onBannerFailToLoad() {
                heard += "failed"
            }
        })
        shadowOf(Looper.getMainLooper()).idle()

        // Each attempt logs "getNewBanner <index> <provider> <adId>". The text after that marker
        // is compared, so indexes 0, 1, 2 in order prove the list is walked front to back with
        // nothing skipped or repeated.
        val tried = ShadowLog.getLogsForTag("AdsHelper").map { it.msg.substringAfter("getNewBanner ") }
        assertEquals(listOf("0 Admob_Banner first", "1 ApplovinMax_Mediation_Banner second", "2 Admob_Banner third"), tried)
        // The listener hears one failure, only after the last provider fails, not one per
        // provider.
        assertEquals(listOf("failed"), heard)
        // With no provider filled, the returned banner view is hidden.
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun launchAdThatCannotBeShownStillTellsTheCloseListener() {
        Slave.LAUNCH_FULL_ADS_providers = providers("ApplovinMax_Mediation_Full_Ads" to "launch-1", "ApplovinMax_Mediation_Full_Ads" to "launch-2")
        // Sets the launch count that the launch-ad path reads; the @After hook resets it.
        DataHubConstant.APP_LAUNCH_COUNT = 3
        var closed = 0
        AHandler.getInstance().showFullAds(activity, object : AdsCloseListener {
            override fun onAdsClosed() {
                closed++
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Although neither listed ad can be shown, onAdsClosed fires exactly once, so the caller
        // is never left waiting.
        assertEquals(1, closed)
    }
}
