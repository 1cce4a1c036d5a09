/*
 * Failure callback for grid requests from loadGridAd. It forwards the load error message to the
 * AppAdsListener as ADS_ADMOB_MEDIATION, and does nothing further when no listener was given.
 * Unlike the advanced and rectangle listeners, it prints nothing.
 */
package engine.app.serviceprovider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

class MediationNativeGridAdListener extends AdListener {
    public final AppAdsListener appAdsListener;

    public MediationNativeGridAdListener(AppAdsListener appAdsListener) {
        this.appAdsListener = appAdsListener;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppAdsListener appAdsListener = this.appAdsListener;
        if (appAdsListener != null) {
            appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, loadAdError.getMessage());
        }
    }
}
