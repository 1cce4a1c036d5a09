/*
 * Handles load failures for requests from loadNativeAdvanced. It prints the error message and the
 * large-layout flag to standard output, then forwards the message to the AppAdsListener tagged as
 * ADS_ADMOB_MEDIATION. When the listener is null, as in the background refresh from showNativeAd,
 * the failure is only printed.
 */
package engine.app.serviceprovider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

class MediationNativeAdvancedAdListener extends AdListener {
    public final AppAdsListener appAdsListener;
    /**
     * Used only in the printed failure line, to tell large requests from medium ones.
     */
    public final boolean isNativeAdLarge;

    public MediationNativeAdvancedAdListener(boolean isNativeAdLarge, AppAdsListener appAdsListener) {
        this.isNativeAdLarge = isNativeAdLarge;
        this.appAdsListener = appAdsListener;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The base AdListener handles the event first. The error message is then logged and
        // forwarded.
        super.onAdFailedToLoad(loadAdError);
        System.out.println("NewEngine getNewNativeMedium Mediation getNativeAdvancedAds "
                + loadAdError.getMessage()+" "+this.isNativeAdLarge);
        AppAdsListener appAdsListener = this.appAdsListener;
        if (appAdsListener != null) {
            appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, loadAdError.getMessage());
        }
    }
}
