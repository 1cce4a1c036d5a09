/*
 * Handles the result of a large rectangle banner load across the LARGE_BANNER_providers list. On
 * failure, it advances the shared position and hides the container once the list is used up. It
 * then asks AdsHelper for the banner at the new position, handing over a new listener built from
 * the same fields. On success, it looks up the provider at the current position. The ApplovinMax
 * mediation banner is shown directly through AHandler.showAdView. Any other provider's view is
 * wrapped in a BannerRactangleCaching kept on the handler, and that wrapper is shown.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.AdsHelper;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;

class BannerRectangleListener implements AppAdsListener {
    public final ViewGroup container;
    public final LoadAdData data;
    /**
     * Copied into each retry listener, so the flag stays the same for the whole provider walk.
     */
    public final boolean cacheBanner;
    public final Activity activity;
    public final AHandler handler;
    public final String key;

    public BannerRectangleListener(Activity activity, ViewGroup container, AHandler handler, LoadAdData data, String key, boolean cacheBanner) {
        this.handler = handler;
        this.data = data;
        this.container = container;
        this.activity = activity;
        this.cacheBanner = cacheBanner;
        this.key = key;
    }

    @Override
    public void onAdFailed(AdsEnum adsEnum, String msg) {

        // With 2 large providers, the first failure moves position from 0 to 1 and the second
        // moves it to 2, which hides the container.
        data.position += 1;
        LogHelper.appendAndLog(new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ").append(data.position).append(" ").append(adsEnum).append(" msg "), msg, "AHandler");
        // every large banner provider has failed
        if (data.position >= Slave.LARGE_BANNER_providers.size()) {
            container.setVisibility(View.GONE);
        }
        // try the next provider with a fresh listener
        AdsHelper.getInstance().getNewBannerRectangle(activity, key, data.position, new BannerRectangleListener(activity, container, handler, data, key, cacheBanner));
    }

    @Override
    public void onAdLoaded(View adView) {
        // Only failures advance position, so here it still indexes the provider that just
        // delivered this view.
        if (Slave.LARGE_BANNER_providers.get(data.position).provider_id.equals("ApplovinMax_Mediation_Banner")) {
            if (container != null) {
                AHandler.showAdView(handler, container, adView);
            }
        } else {
            if (container != null) {
                // For other providers, the view is kept in a new BannerRactangleCaching on the
                // handler, replacing any earlier cached one, and the cache is what is shown.
                handler.bannerRectangleCaching = new BannerRactangleCaching(activity);
                handler.bannerRectangleCaching.addView(adView);
                AHandler.showAdView(handler, container, handler.bannerRectangleCaching);
                if (!cacheBanner) {
                    AHandler.showAdView(handler, container, handler.bannerRectangleCaching);

                }
            }
        }

    }
}
