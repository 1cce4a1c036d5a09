/*
 * Bridges AppLovin MAX banner-view callbacks to the app's AppAdsListener. A successful load
 * reports the wrapped MaxAdView, and load or display failures report the AppLovin MAX enum with
 * the error message. Expand, collapse and click events are ignored, and display and hide are only
 * logged.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

public class AppLovinMaxAdsListener  implements MaxAdViewAdListener {
    /**
     * Passed to the listener on load instead of the MaxAd, so the receiver gets the view rather
     * than the ad's metadata.
     */
    public final MaxAdView adView;
    public final AppAdsListener listener;


    public AppLovinMaxAdsListener(MaxAdView adView, AppAdsListener appAdsListener) {
        this.adView =adView;
        this.listener=appAdsListener;
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {

    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // Only this log records the mediation details; the listener receives just the adView.
        Log.d("AppLovinMaxAdsListener", "onAdLoaded  " + ad.getNetworkName()+" "+ ad.getNetworkPlacement()+"  "+ ad.getPlacement()+"  "+ad.getFormat()+"  "+ad.getWaterfall());
        Log.d("AppLovinMaxAdsListener", "onAdLoaded: "+ad);
        listener.onAdLoaded(adView);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Log.d("AppLovinMaxAdsListener", "onAdDisplayed: ");
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        Log.d("AppLovinMaxAdsListener", "onAdHidden: ");
    }

    @Override
    public final void onAdClicked(MaxAd ad) {

    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("AppLovinMaxAdsListener", "onAdLoadFailed "+error.getMessage());
        listener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX,
                error.getMessage()
                );
    }


    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("AppLovinMaxAdsListener", "onAdDisplayFailed "+error.getMessage());
        listener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX,
                error.getMessage()
        );

    }
}
