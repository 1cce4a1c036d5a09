// Stand-in for the AppNext SDK's NativeAd (com.appnext.nativeads, not served here): with no ad
// server, every load ends in the SDK's no-ads error.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextError;

public class NativeAd {
    private NativeAdListener listener;

    /**
     * Ignores the context and placement id, which the SDK uses to request ads for that placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        NativeAdListener listener = this.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AppnextError(AppnextError.NO_ADS)));
        }
    }

    /** No ad is ever loaded here, so there is no title. */
    public String getAdTitle() {
        return null;
    }

    public void setNativeAdView(NativeAdView view) {
    }
}
