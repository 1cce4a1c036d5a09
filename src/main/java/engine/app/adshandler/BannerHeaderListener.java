/*
 * Handles the result of a header banner load in the same way as the footer listener, but with no
 * outside callback. A failure advances the shared position in LoadAdData and hides the container
 * once every top banner provider has failed. The same data is then passed back to
 * AHandler.getNewBannerHeader. A success replaces the container's children with the ad view.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;

class BannerHeaderListener implements AppAdsListener {
    public final ViewGroup container;
    public final LoadAdData data;
    public final Activity activity;
    public final AHandler handler;
    public final String key;

    public BannerHeaderListener(Activity activity, ViewGroup container, AHandler handler, LoadAdData data, String key) {
        this.handler = handler;
        this.container = container;
        this.data = data;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onAdFailed(AdsEnum adsEnum, String msg) {
        // The same LoadAdData goes back to the handler, so the advanced position carries over to
        // the next attempt.
        data.position += 1;
        LogHelper.appendAndLog(new StringBuilder("NewEngine getNewBannerHeader onAdFailed ").append(data.position).append(" ").append(adsEnum).append(" msg "), msg, "AHandler");

        // every top banner provider has failed
        if (data.position >= Slave.TOP_BANNER_providers.size()) {
            container.setVisibility(View.GONE);
        }
        handler.getNewBannerHeader(activity, key, data, container);
    }

    @Override
    public void onAdLoaded(View adView) {
        // With a null container, a loaded ad is simply not shown.
        if (container != null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
