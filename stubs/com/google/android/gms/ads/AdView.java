// Stand-in for Google Mobile Ads' banner AdView (play-services-ads isn't served here): with no ad
// server, every load ends in the no-fill error.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Skips the SDK's check that size and unit id are set first.
     */
    public void loadAd(AdRequest request) {
        AdListener.noFill(adListener);
    }

    public void destroy() {
        adListener = null;
    }
}
