/*
 * Connects a rectangle banner request made by AHandler.loadRectangleBanner to its container. Each
 * failure stores the next index in the shared LoadAdData and calls that method again with the same
 * key, container and showFull flag. A load either shows an AppLovin Max view directly or wraps the
 * view in a new BannerRactangleCaching. That wrapper is stored on the handler as
 * bannerRectangleCaching and shown through AHandler.showAdView.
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
 * Rectangle banner listener. adData.position walks Slave.RECTANGLE_BANNER_providers, advancing
 * only on failure.
 */
class RectangleBannerListener
  implements AppAdsListener
{
  public final AHandler handler;
  public final LoadAdData adData;
  public final ViewGroup container;
  public final Activity activity;
  /**
   * Passed through to each reload and checked after a wrapped load.
   */
  public final boolean showFull;
  public final String key;

  public RectangleBannerListener(Activity activity, ViewGroup container, AHandler handler, LoadAdData adData, String key, boolean showFull)
  {
    this.handler = handler;
    this.adData = adData;
    this.container = container;
    this.activity = activity;
    this.showFull = showFull;
    this.key = key;
  }

  @Override
  public final void onAdFailed(AdsEnum adsEnum, String msg)
  {
    LoadAdData data = this.adData;
    // A failure at index 2 gives 3, and the log prints 3.
    int i = data.position + 1;
    Log.d("AHandler", "NewEngine getNewBannerRectangle onAdFailed " + i + " " + adsEnum + " msg " + msg);
    data.position = i;
    // Hidden when the position passes the last provider.
    if (i >= Slave.RECTANGLE_BANNER_providers.size()) {
      this.container.setVisibility(View.GONE);
    }
    // The reload runs even after hiding, with the stored position already past the end.
    this.handler.loadRectangleBanner(this.activity, this.key, this.adData, this.container, this.showFull);
  }

  @Override
  public final void onAdLoaded(View view)
  {
    // The position still points at the provider that loaded. AppLovin Max rectangle banners are
    // shown directly and never stored in bannerRectangleCaching.
    if (Slave.RECTANGLE_BANNER_providers.get(this.adData.position).provider_id.equals("ApplovinMax_Mediation_Banner_Rect"))
    {
      // With no container, an AppLovin Max view is not shown anywhere.
      if (this.container != null) {
        AHandler.showAdView(this.handler, this.container, view);
      }
      return;
    }
    // Without a container, a load from another provider is neither cached on the handler nor
    // shown.
    if (this.container != null)
    {
      // For other providers, a new cache object replaces any earlier one on the handler, holds
      // this view and is what is shown.
      this.handler.bannerRectangleCaching = new BannerRactangleCaching(this.activity);
      this.handler.bannerRectangleCaching.addView(view);
      AHandler.showAdView(this.handler, this.container, this.handler.bannerRectangleCaching);
      if (!this.showFull) {
        AHandler.showAdView(this.handler, this.container, this.handler.bannerRectangleCaching);
      }
    }
  }
}
