/*
 * Success callback for medium requests from loadNativeAdvanced. It stores the ad in the shared
 * nativeAd field, inflates ad_admob_native_medium into a new LinearLayout, fills it with
 * populateContentAdMedium, and passes the wrapper to the AppAdsListener. With a null listener, the
 * ad is only kept for the next showNativeAd call.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.pnd.adshandler.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import engine.app.listener.AppAdsListener;

class MediationNativeMediumLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdmobMediationNativeAdvanced admobMediationNativeAdvanced;
    public final Activity activity;
    public final AppAdsListener appAdsListener;

    public MediationNativeMediumLoadedListener(AdmobMediationNativeAdvanced admobMediationNativeAdvanced, Activity activity, AppAdsListener appAdsListener) {
        this.admobMediationNativeAdvanced = admobMediationNativeAdvanced;
        this.activity = activity;
        this.appAdsListener = appAdsListener;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // Shared with all other loaders, so the most recent successful request of any layout wins.
        this.admobMediationNativeAdvanced.nativeAd = nativeAd;
        LinearLayout linearLayout = new LinearLayout(this.activity);
        NativeAdView app_admob_native = (NativeAdView) this.activity.getLayoutInflater()
                .inflate(R.layout.ad_admob_native_medium, linearLayout, false);
        AdmobMediationNativeAdvanced.populateContentAdMedium(nativeAd, app_admob_native);
        linearLayout.addView(app_admob_native);
        // Null for the refresh started by showNativeAd, where only the stored ad matters.
        AppAdsListener appAdsListener = this.appAdsListener;
        if (appAdsListener != null) {
            appAdsListener.onAdLoaded(linearLayout);
        }
    }
}
