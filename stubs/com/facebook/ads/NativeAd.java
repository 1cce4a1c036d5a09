// Stand-in for Facebook Audience Network's NativeAd (com.facebook.ads, not served here): with no
// ad server, every load ends in the network's no-fill error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NativeAdListener listener = this.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No Fill")));
        }
    }

    /** No ad is ever loaded here, so it has no texts. */
    public String getAdHeadline() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    /**
     * Does nothing here, whereas the network's version binds the view and media view for clicks
     * and impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView) {
    }
}
