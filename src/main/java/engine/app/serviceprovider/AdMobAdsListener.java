/*
 * Bridges banner ad callbacks from the Google Mobile Ads SDK to the app's AppAdsListener and to
 * analytics. Clicks, impressions and load failures log events named with the given prefix. A
 * successful load hands the stored AdView to the listener, and a failure passes the SDK's message
 * tagged as ADS_ADMOB.
 */
package engine.app.serviceprovider;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

public class AdMobAdsListener extends AdListener {
    public final Context context;
    public final AppAdsListener listener;
    public final AdView adView;
    public final String eventPrefix;

    /**
     * Each construction logs one request event straight away, before any ad callback arrives.
     */
    public AdMobAdsListener(Context context, AdView adView, String preName, AppAdsListener listener) {
        this.adView = adView;
        this.listener = listener;
        this.eventPrefix = preName;
        this.context = context;
        AppAnalyticsKt.logAnalyticsEvent(context,eventPrefix + "BANNER_ADS_REQUEST");
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AppAnalyticsKt.logAnalyticsEvent(context,eventPrefix + "BANNER_ADS_CLICK");;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The error code goes into the event name, so each code logs as a separate event.
        AppAnalyticsKt.logAnalyticsEvent(context,
                eventPrefix + "BANNER_ADS_FAILED_WITH_CODE_" + loadAdError.getCode());
        // The listener receives the SDK's readable message rather than the numeric code logged
        // above.
        listener.onAdFailed(AdsEnum.ADS_ADMOB, loadAdError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AppAnalyticsKt.logAnalyticsEvent(context,eventPrefix + "BANNER_ADS_IMPRESSION");;
        // Each impression logs two events: the prefixed one and a fixed name with no prefix.
        AppAnalyticsKt.logAnalyticsEvent(context,"small_banner_testtttt");
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Passes the AdView supplied at construction, since this SDK callback carries no view.
        listener.onAdLoaded(this.adView);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
