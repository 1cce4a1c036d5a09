/*
 * Adapts AppLovin MAX interstitial callbacks to the app's AppFullAdsListener. A successful load is
 * forwarded as loaded and a hidden ad as closed. Load and display failures are forwarded as
 * failed, tagged FULL_ADS_APPLOVIN_MAX, only when error exposure is on. Display and click are only
 * logged.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

class AppLovinMaxFullAdsListener implements MaxAdListener {

    public final AppFullAdsListener appFullAdsListener;
    /**
     * When false, failures are logged but never reported, so the listener gets no failure
     * callback.
     */
    public final boolean bExposeErrors;


    public AppLovinMaxFullAdsListener(MaxInterstitialAd maxInterstitialAd, AppFullAdsListener appAdsListener, boolean exposeErrors) throws Exception {
        this.appFullAdsListener = appAdsListener;
        bExposeErrors = exposeErrors;

        Log.d("AppLovinMaxFullAds", "loadAppLovinFullAds 111111: " + appAdsListener);

        // The interstitial is only checked here, not stored; a null one makes construction throw.
        if (maxInterstitialAd == null) {
            throw new Exception("AdView and AppAdsListener cannot be null ");
        }
    }

    // Max Default Methods
    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        Log.d("AppLovinMaxFullAds", "NewEngine getNewCacheFullPageAd medaition applovinMax "+maxAd.getNetworkName()+" "+maxAd.getNetworkPlacement()+"  "
                +maxAd.getPlacement()+"  "+maxAd.getFormat()+"  "+maxAd.getWaterfall());

        appFullAdsListener.onFullAdLoaded();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("AppLovinMaxFullAds", "onAdLoadFailed: ");
        if (bExposeErrors) {
            appFullAdsListener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, maxError.getMessage());
        }
    }

    // Max Default Methods
    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        Log.d("AppLovinMaxFullAds", "onAdDisplayed: ");

    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        Log.d("AppLovinMaxFullAds", "onAdClicked: ");

    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // This is the only callback that reports the ad was dismissed.
        appFullAdsListener.onFullAdClosed();
        Log.d("AppLovinMaxFullAds", "onAdHidden: ");

    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("AppLovinMaxFullAds", "onAdDisplayFailed: ");
        // Uses the same gate and tag as load failures, so the listener cannot tell the two apart
        // by tag.
        if (bExposeErrors) {
            appFullAdsListener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, maxError.getMessage());
        }

    }
}
