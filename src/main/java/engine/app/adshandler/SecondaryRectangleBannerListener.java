/*
 * Drives a secondary rectangle banner from one provider to the next. Each failure raises the
 * shared LoadAdData position by one and asks AdsHelper for the next provider, giving it a new
 * listener built from the same activity, container, handler, data and key. A success wraps the
 * view in a fresh BannerRactangleCaching, stores it on the handler and shows it in the screen's
 * container. The chain stops when AdsHelper gets an index past the provider list, because it then
 * asks no provider and no callback arrives.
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

/**
 * Secondary rectangle banner listener. It runs the same failure chain as the primary one, but
 * through loadSecondaryRectangleBanner and the handler's secondary cache.
 */
class SecondaryRectangleBannerListener
  implements AppAdsListener
{
  /**
   * Holds secondaryRectangleBannerCaching, which onAdLoaded replaces on each success.
   */
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;
  /**
   * The screen's slot; it always ends up holding the cache wrapper, never the raw ad view.
   */
  public final ViewGroup bannerAdView;
  /**
   * Passed on unchanged to each retry; AdsHelper uses it as the prefix of the AdMob banner's
   * analytics events.
   */
  public final String key;

  public SecondaryRectangleBannerListener(Activity activity, ViewGroup bannerAdView, AHandler handler, LoadAdData loadAdData, String key)
  {
    this.handler = handler;
    this.loadAdData = loadAdData;
    this.activity = activity;
    this.bannerAdView = bannerAdView;
    this.key = key;
  }
  
  /**
   * Logs and retries. With position 0, the log shows 1, position becomes 1 and provider 1 is asked
   * next. With a three-entry list, the failure at index 2 asks for index 3, which AdsHelper
   * ignores.
   */
  @Override
  public void onAdFailed(AdsEnum adsEnum, String msg)
  {
    int i = 1 + this.loadAdData.position;
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine getNewBannerRectangle onAdFailed ");
    builder.append(i);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
    // The shared position moves first, so the next secondary load starts one index further. From
    // 1, the next attempt uses 2.
    this.loadAdData.position = i;
    Slave.RECTANGLE_BANNER_providers.size();
    // Every retry listener gets the same LoadAdData object, so all of them read and advance one
    // position.
    AdsHelper.getInstance().loadSecondaryRectangleBanner(this.activity, this.key, this.loadAdData.position, new SecondaryRectangleBannerListener(this.activity, this.bannerAdView, this.handler, this.loadAdData, this.key));
  }
  
  /**
   * Runs for the provider at the current position, because position only changes on failure.
   */
  @Override
  public void onAdLoaded(View view)
  {
    // The index is looked up in RECTANGLE_BANNER_providers, the list the primary banner also uses.
    // It must be in range or get throws.
    if (Slave.RECTANGLE_BANNER_providers.get(this.loadAdData.position).provider_id.equals("ApplovinMax_Mediation_Banner_Rect")) {
      // For that provider id the method ends here, and neither the handler's cache nor the
      // container changes.
      return;
    }
    // This replaces only the secondary cache, leaving the primary rectangle banner in place. The
    // container is cleared before the new view is added.
    this.handler.secondaryRectangleBannerCaching = new BannerRactangleCaching(this.activity);
    this.handler.secondaryRectangleBannerCaching.removeAllViews();
    this.handler.secondaryRectangleBannerCaching.addView(view);
    this.bannerAdView.removeAllViews();
    this.bannerAdView.addView(this.handler.secondaryRectangleBannerCaching);
  }
}
