/*
 * Success callback for grid requests from loadGridAd. It stores the ad in the shared nativeAd
 * field, inflates ad_admob_grid into a new LinearLayout, fills it with populateGridAd, and passes
 * the wrapper to the AppAdsListener. The ad is stored before rendering, so showNativeAd can reuse
 * it even when no listener was given.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.pnd.adshandler.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import engine.app.listener.AppAdsListener;

class MediationNativeGridLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdmobMediationNativeAdvanced admobMediationNativeAdvanced;
    public final Activity activity;
    public final AppAdsListener appAdsListener;

    public MediationNativeGridLoadedListener(AdmobMediationNativeAdvanced admobMediationNativeAdvanced, Activity activity, AppAdsListener appAdsListener) {
        this.admobMediationNativeAdvanced = admobMediationNativeAdvanced;
        this.activity = activity;
        this.appAdsListener = appAdsListener;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

        // Replaces whatever ad the shared instance held, so the next showNativeAd call renders
        // this grid ad in the medium or large layout.
        this.admobMediationNativeAdvanced.nativeAd = nativeAd;
        LinearLayout linearLayout = new LinearLayout(this.activity);
        // Inflated with the wrapper as parent and attachToRoot false, then added explicitly so the
        // wrapper owns the view.
        NativeAdView app_admob_grid = (NativeAdView) this.activity.getLayoutInflater()
                .inflate(R.layout.ad_admob_grid, linearLayout, false);
        AdmobMediationNativeAdvanced.populateGridAd(nativeAd, app_admob_grid);
        linearLayout.addView(app_admob_grid);
        AppAdsListener appAdsListener = this.appAdsListener;
        if (appAdsListener != null) {
            appAdsListener.onAdLoaded(linearLayout);
        }
    }
}
