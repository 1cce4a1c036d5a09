/*
 * Receives results of a large banner request and drives its fallback through the handler's
 * loadLargeBanner, keeping the same key, data and container on every retry. A successful load
 * replaces whatever the container holds with the new banner view.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;

/**
 * Large banner listener. adData.position indexes Slave.LARGE_BANNER_providers and is shared across
 * retries.
 */
class LargeBannerListener
  implements AppAdsListener
{
  public final AHandler handler;
  public final ViewGroup container;
  public final LoadAdData adData;
  public final Activity activity;
  public final String key;

  public LargeBannerListener(Activity activity, ViewGroup container, AHandler handler, LoadAdData adData, String key)
  {
    this.handler = handler;
    this.container = container;
    this.adData = adData;
    this.activity = activity;
    this.key = key;
  }

  @Override
  public final void onAdFailed(AdsEnum adsEnum, String msg)
  {
    LoadAdData data = this.adData;
    int i = data.position + 1;
    Log.d("AHandler", "NewEngine getNewBannerLarge onAdFailed " + i + " " + adsEnum + " msg " + msg);
    // Advancing the position before reloading moves to the next provider; a failure at 0 retries
    // with provider 1.
    data.position = i;
    // Hidden once every provider has failed; loadLargeBanner is still called with
    // that position.
    if (i >= Slave.LARGE_BANNER_providers.size()) {
      this.container.setVisibility(View.GONE);
    }
    // The same LoadAdData object is passed on, so the next listener continues from the position
    // just stored.
    this.handler.loadLargeBanner(this.activity, this.key, data, this.container);
  }

  @Override
  public final void onAdLoaded(View view)
  {
    // Clearing first keeps a single banner in the container even when loads arrive more than once.
    if (this.container != null)
    {
      this.container.removeAllViews();
      this.container.addView(view);
    }
  }
}
