/*
 * Failure callback for rectangle requests from loadNativeRectangleAd. It prints the load error
 * message to standard output and forwards it to the AppAdsListener tagged as ADS_ADMOB_MEDIATION.
 * When no listener was given, the error is only printed.
 */
package engine.app.serviceprovider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

class MediationNativeRectangleAdListener extends AdListener {
    public final AppAdsListener appAdsListener;

    public MediationNativeRectangleAdListener(AppAdsListener appAdsListener) {
        this.appAdsListener = appAdsListener;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        System.out.println("NewEngine getNewBannerRectangle Mediation getNativeRectangleAds " + loadAdError.getMessage());
        AppAdsListener appAdsListener = this.appAdsListener;
        if (appAdsListener != null) {
            appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, loadAdError.getMessage());
        }
    }
}
