/*
 * Loads and shows one AppLovin MAX app-open ad through a shared singleton that holds the current
 * MaxAppOpenAd. loadAd builds and starts loading a new ad unless a ready one is already held.
 * showAd displays that ad once it is ready and the SDK is initialized. Closing the ad clears the
 * field, notifies the listener, and calls loadAd again with isAdLoaded false, so the next ad loads
 * in the background.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class ApplovinAppOpenAds {
    public static ApplovinAppOpenAds instance;
    public MaxAppOpenAd appOpenAd;

    public static ApplovinAppOpenAds getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ApplovinAppOpenAds.class) {
                if (instance == null)
                    instance = new ApplovinAppOpenAds();
            }
        }
        return instance;
    }

    public final void loadAd(final Context context, final String adUnitId, final AppFullAdsListener listener, final boolean isAdLoaded) {
        // The listener is used here without a null check, so a null listener throws instead of
        // receiving "Id null".
        if (context == null || adUnitId == null || adUnitId.equals("")) {
            listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Id null");
        } else {
            // A ready ad is kept rather than replaced, and the caller gets no callback in this
            // case even when isAdLoaded is true.
            if (appOpenAd != null && appOpenAd.isReady()) {
                return;
            }
            // An ad still loading, or whose load failed, is released before it is replaced.
            if (appOpenAd != null) {
                appOpenAd.destroy();
            }
            appOpenAd = new MaxAppOpenAd(adUnitId, context);
            appOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // With isAdLoaded false, as in the reload after a close, load success and load
                    // failure are not reported to the listener.
                    if (isAdLoaded) {
                        listener.onFullAdLoaded();
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    if (isAdLoaded) {
                        listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, error.getMessage());
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // Display failures are reported whatever isAdLoaded is.
                    listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, error.getMessage());
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    appOpenAd = null;
                    //After hide/dismiss ad, again ad will be requested so create again object and call this method
                    listener.onFullAdClosed();
                    // Passing false makes the replacement ad load without notifying the listener.
                    loadAd(context, adUnitId, listener, false);
                }
            });
            appOpenAd.loadAd();
        }
    }

    public final void showAd(final Activity activity, final String adUnitId, final AppFullAdsListener listener) {
        if (activity == null || adUnitId == null || adUnitId.equals("")) {
            listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Id null");
        } else {
            // A held ad and an initialized SDK are both needed; if either is missing the caller
            // gets "Not Initialized ".
            if (appOpenAd != null &&
                    AppLovinSdk.getInstance(activity).isInitialized()) {
                if (appOpenAd.isReady()) {
                    // This replaces the listener set in loadAd, so callbacks from the display go
                    // here, and a later load success is ignored.
                    appOpenAd.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, error.getMessage());

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, error.getMessage());
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            appOpenAd = null;
                            //After hide/dismiss ad, again ad will be requested so create again object and call this method
                            listener.onFullAdClosed();
                            // The activity serves as the Context for the replacement ad.
                            loadAd(activity, adUnitId, listener, false);
                        }
                    });
                    appOpenAd.showAd();
                } else {
                    // The ad is not ready, so loading is requested again with the loadAd listener
                    // still attached, and nothing is shown on this call.
                    appOpenAd.loadAd();
                }
            } else {
                listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Not Initialized ");
            }
        }
    }
}
