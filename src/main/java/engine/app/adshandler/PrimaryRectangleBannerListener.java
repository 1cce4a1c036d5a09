/*
 * Loads a rectangle banner through AdsHelper rather than AHandler. Once shown, the banner is kept
 * on the handler as rectangleBannerCaching. Failures walk Slave.RECTANGLE_BANNER_providers through
 * a chain of listeners of this kind that all share one LoadAdData. A load wraps the view and
 * places it in bannerAdView.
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
 * Rectangle banner listener. Each failure retries loadRectangleBanner at the next index, with a
 * fresh listener over the same LoadAdData.
 */
class PrimaryRectangleBannerListener
  implements AppAdsListener
{
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;
  /**
   * Target container. It is cleared on each successful load from a provider other than AppLovin
   * Max.
   */
  public final ViewGroup bannerAdView;
  public final String key;

  public PrimaryRectangleBannerListener(Activity activity, ViewGroup bannerAdView, AHandler handler, LoadAdData loadAdData, String key)
  {
    this.handler = handler;
    this.loadAdData = loadAdData;
    this.activity = activity;
    this.bannerAdView = bannerAdView;
    this.key = key;
  }
  
  @Override
  public void onAdFailed(AdsEnum adsEnum, String msg)
  {
    // From index 0 this gives 1, which is both the index logged and the index retried.
    int i = 1 + this.loadAdData.position;
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine getNewBannerRectangle onAdFailed ");
    builder.append(i);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
    // The position is advanced after logging. The log already shows the new index i.
    this.loadAdData.position = i;
    Slave.RECTANGLE_BANNER_providers.size();
    // Each retry gets its own listener that carries the same activity, container and key, so the
    // chain keeps its context.
    AdsHelper.getInstance().loadRectangleBanner(this.activity, this.key, this.loadAdData.position, new PrimaryRectangleBannerListener(this.activity, this.bannerAdView, this.handler, this.loadAdData, this.key));
  }
  
  @Override
  public void onAdLoaded(View view)
  {
    // Banners from the provider "ApplovinMax_Mediation_Banner_Rect" are not wrapped or placed
    // here. The position must be a valid index into RECTANGLE_BANNER_providers, or get throws.
    if (Slave.RECTANGLE_BANNER_providers.get(this.loadAdData.position).provider_id.equals("ApplovinMax_Mediation_Banner_Rect")) {
      return;
    }
    // A new wrapper replaces the handler's previous rectangle cache, and the container is cleared
    // so it holds only this banner.
    this.handler.rectangleBannerCaching = new BannerRactangleCaching(this.activity);
    this.handler.rectangleBannerCaching.removeAllViews();
    this.handler.rectangleBannerCaching.addView(view);
    // bannerAdView is emptied before the wrapper is added, so repeated loads never stack banners.
    this.bannerAdView.removeAllViews();
    this.bannerAdView.addView(this.handler.rectangleBannerCaching);
  }
}
