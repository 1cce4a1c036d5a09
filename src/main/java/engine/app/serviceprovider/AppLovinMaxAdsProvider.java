/*
 * Sends each ad format through MAX, with every public entry first checking that the AppLovin SDK
 * is initialised and, if not, reporting NOT_INITIALIZED to the listener at once. Banners and
 * natives hand a finished view to an AppAdsListener. Interstitials and rewarded ads are loaded by
 * one call and shown by a later one, and report through an AppFullAdsListener. Interstitials are
 * cached per ad unit in this singleton's map, while rewarded ads rely on MAX's own per-unit
 * instance. App-open ads are passed on to ApplovinAppOpenAds.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnRewardedEarnedItem;

/**
 * AppLovin MAX banners, natives, interstitials, rewarded and app-open ads. MAX serves only once
 * the AppLovin SDK has been initialised with the app's SDK key; until then every request fails at
 * once, as ApplovinAppOpenAds does.
 */
public class AppLovinMaxAdsProvider {
    /**
     * The one failure text used on every path where the SDK is not initialised.
     */
    private static final String NOT_INITIALIZED = "Not Initialized ";
    private static AppLovinMaxAdsProvider instance;

    /** The interstitials loaded or loading, by ad unit id. */
    private final HashMap<String, MaxInterstitialAd> interstitials = new HashMap<>();

    /**
     * Synchronized lazy creation; the interstitial map lives as long as this single instance, so
     * an ad created for a unit is reused on later calls.
     */
    public static synchronized AppLovinMaxAdsProvider getInstance() {
        if (instance == null) {
            instance = new AppLovinMaxAdsProvider();
        }
        return instance;
    }

    /**
     * Asks the SDK on every call instead of caching the answer, so requests start going through as
     * soon as initialisation completes.
     */
    private static boolean isInitialized(Context context) {
        return AppLovinSdk.getInstance(context).isInitialized();
    }

    /** A banner, or a medium rectangle, handed to the listener by AppLovinMaxAdsListener. */
    public void loadBanner(Activity activity, String adId, boolean rectangle, AppAdsListener listener) {
        // Fails synchronously, so the listener can hear of the failure before loadBanner returns.
        if (!isInitialized(activity)) {
            listener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, NOT_INITIALIZED);
            return;
        }
        // MREC is MAX's 300x250 medium rectangle; otherwise the two-argument constructor gives the
        // SDK's default banner format.
        MaxAdView adView = rectangle ? new MaxAdView(adId, MaxAdFormat.MREC, activity) : new MaxAdView(adId, activity);
        // The listener is attached before loadAd so no load event is missed, and it receives the
        // view so it can pass it on.
        adView.setListener(new AppLovinMaxAdsListener(adView, listener));
        adView.loadAd();
    }

    /**
     * Grid and small placements share one loader; the look comes from the ad unit's own template,
     * not from the placement.
     */
    public void loadGridAd(Activity activity, String adId, AppAdsListener listener) {
        loadNativeAd(activity, adId, listener);
    }

    public void loadNativeSmallAd(Activity activity, String adId, AppAdsListener listener) {
        loadNativeAd(activity, adId, listener);
    }

    /** A native ad in the template its ad unit is set up with. */
    private void loadNativeAd(Activity activity, String adId, AppAdsListener listener) {
        if (!isInitialized(activity)) {
            listener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, NOT_INITIALIZED);
            return;
        }
        // A new loader for each request, with no reference kept here, so every load stands alone.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(adId, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // Wrapped in a fresh LinearLayout so the listener always gets a container, as the
                // AppNext and Facebook providers also give.
                LinearLayout layout = new LinearLayout(activity);
                layout.addView(nativeAdView);
                listener.onAdLoaded(layout);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                listener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, error.getMessage());
            }
        });
        loader.loadAd();
    }

    /** Loads an interstitial to show later. */
    public void loadFullAds(Activity activity, String adId, AppFullAdsListener listener) {
        // Goes through interstitial() so the init check, cache lookup and listener swap match
        // showFullAds; null means the listener already has its failure.
        MaxInterstitialAd ad = interstitial(activity, adId, listener);
        if (ad != null) {
            ad.loadAd();
        }
    }

    /** Shows the loaded interstitial; with none ready the listener hears of the failure. */
    public void showFullAds(Activity activity, String adId, AppFullAdsListener listener) {
        // Reuses the ad that loadFullAds cached for adId; if no load was ever made, a new ad is
        // created here, isReady is false and the listener gets "Ad not ready".
        MaxInterstitialAd ad = interstitial(activity, adId, listener);
        if (ad == null) {
            return;
        }
        if (ad.isReady()) {
            ad.showAd(activity);
        } else {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, "Ad not ready");
        }
    }

    /** The interstitial for adId, now reporting to listener; null once the listener has its failure. */
    private MaxInterstitialAd interstitial(Activity activity, String adId, AppFullAdsListener listener) {
        if (!isInitialized(activity)) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, NOT_INITIALIZED);
            return null;
        }
        // Keyed by ad unit id, so loading and showing the same id share one MaxInterstitialAd,
        // which the first call for that id creates.
        MaxInterstitialAd ad = interstitials.get(adId);
        if (ad == null) {
            ad = new MaxInterstitialAd(adId, activity);
            interstitials.put(adId, ad);
        }
        try {
            // The listener is replaced on every call, so only the latest caller hears this ad's
            // events: load with listener A, then show with B, and the show's events go to B.
            ad.setListener(new AppLovinMaxFullAdsListener(ad, listener, true));
        } catch (Exception e) {
            // The ad stays cached even though null is returned, so nothing loads or shows on this
            // call but a later call can still use it.
            listener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, e.getMessage());
            return null;
        }
        return ad;
    }

    /** Loads a rewarded ad to show later. */
    public void loadRewardedAds(Activity activity, String adId, AppFullAdsListener listener) {
        if (!isInitialized(activity)) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, NOT_INITIALIZED);
            return;
        }
        // MaxRewardedAd.getInstance returns MAX's shared instance for the unit, so load and show
        // reach the same ad without a local cache.
        MaxRewardedAd ad = MaxRewardedAd.getInstance(adId, activity);
        // No item at load time: the reward outcome matters only after a show, which installs its
        // own listener.
        ad.setListener(new RewardedListener(listener, null));
        ad.loadAd();
    }

    /** Shows the loaded rewarded ad and tells item whether the user earned the reward. */
    public void showRewardedAds(Activity activity, String adId, AppFullAdsListener listener, OnRewardedEarnedItem item) {
        if (!isInitialized(activity)) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, NOT_INITIALIZED);
            return;
        }
        MaxRewardedAd ad = MaxRewardedAd.getInstance(adId, activity);
        // Checked before the listener is swapped, so an ad that is not ready keeps the listener
        // set at load time.
        if (!ad.isReady()) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, "Ad not ready");
            return;
        }
        // A fresh RewardedListener for each show starts with rewarded false, so an earlier show's
        // reward can't carry over.
        ad.setListener(new RewardedListener(listener, item));
        ad.showAd(activity);
    }

    /** Loads the app-open ad that ApplovinAppOpenAds shows. */
    public void loadAppOpenAds(Context context, String adId, AppFullAdsListener listener) {
        if (!isInitialized(context)) {
            listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, NOT_INITIALIZED);
            return;
        }
        // Loading and the later showing both belong to ApplovinAppOpenAds; this method only gates
        // the load on initialisation.
        ApplovinAppOpenAds.getInstance().loadAd(context, adId, listener, true);
    }

    /** Relays a rewarded ad's events; on hiding, item learns whether the reward was earned. */
    private static final class RewardedListener implements MaxRewardedAdListener {
        private final AppFullAdsListener listener;
        private final OnRewardedEarnedItem item;
        /**
         * Set by onUserRewarded and read in onAdHidden: a reward reported before the ad hides
         * counts as earned, otherwise the skip path runs.
         */
        private boolean rewarded;

        RewardedListener(AppFullAdsListener listener, OnRewardedEarnedItem item) {
            this.listener = listener;
            this.item = item;
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            rewarded = true;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Also fires for loads started by loadRewardedAds, whose listener has a null item.
            listener.onFullAdLoaded();
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, error.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            listener.onFullAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, error.getMessage());
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // The close is reported first, so the listener hears onFullAdClosed before item hears
            // earned or skipped.
            listener.onFullAdClosed();
            // Null for listeners installed by loadRewardedAds; in that case only the close is
            // reported.
            if (item != null) {
                if (rewarded) {
                    item.onRewardedEarned();
                } else {
                    item.onRewardedSkipped();
                }
            }
        }

        /**
         * Display and click events are not passed on to the listener.
         */
        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }
    }
}
