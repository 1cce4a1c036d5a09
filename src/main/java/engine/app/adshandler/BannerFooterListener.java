/*
 * Receives the result of one footer banner load and moves through the bottom banner provider list
 * one entry at a time. The LoadAdData object is shared across retries, and its position field
 * marks which provider is being tried. On failure, position is advanced. Once it reaches the
 * provider count, the caller is told of the failure and the container is hidden. The same data is
 * then passed back to AHandler.getNewBannerFooter. On success, the container is filled with the ad
 * view and the caller is told it loaded.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.server.v2.Slave;

class BannerFooterListener implements AppAdsListener {
    public final ViewGroup container;
    public final LoadAdData data;
    public final OnBannerAdsIdLoaded loadedListener;
    public final Activity activity;
    public final AHandler handler;
    public final String key;

    public BannerFooterListener(Activity activity, ViewGroup container, AHandler handler, LoadAdData data, OnBannerAdsIdLoaded loadedListener, String key) {
        this.handler = handler;
        this.container = container;
        this.data = data;
        this.loadedListener = loadedListener;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onAdFailed(AdsEnum adsEnum, String msg) {
        // Position counts failed providers. With 3 bottom providers, failures move it to 1, 2 and
        // then 3, and only at 3 does the check below fire.
        data.position += 1;
        LogHelper.appendAndLog(new StringBuilder("NewEngine getNewBannerFooter onAdFailed ").append(data.position).append(" provider name ").append(adsEnum).append(" msg "), msg, "AHandler");
        // every bottom banner provider has failed
        if (data.position >= Slave.BOTTOM_BANNER_providers.size()) {
            loadedListener.onBannerFailToLoad();
            container.setVisibility(View.GONE);
        }
        handler.getNewBannerFooter(activity, key, data, container, loadedListener);
    }

    @Override
    public void onAdLoaded(View adView) {
        // A null container only skips the view swap, and the loaded callback still runs.
        if (container != null) {
            // Clearing first leaves exactly one banner view in the container.
            container.removeAllViews();
            container.addView(adView);
        }
        loadedListener.onBannerLoaded();
    }
}
