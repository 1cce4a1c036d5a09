/*
 * Drives the app-open ad cache waterfall. On each provider failure it raises the position held in
 * the shared LoadAdData and calls AHandler.loadNavigationCacheOpenAds again with it. Unlike the
 * full-ad cache listeners, no key is involved. Load and close events only print.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsListener;

/**
 * App-open navigation cache listener. A failure moves to the next provider and reloads. Close and
 * load only print.
 */
class NavigationCacheOpenAdsListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;

  public NavigationCacheOpenAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData)
  {
    this.handler = handler;
    this.loadAdData = loadAdData;
    this.activity = activity;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    // The index is stored before loadNavigationCacheOpenAds so the reload targets the next
    // provider. From 0, the reload uses 1.
    int i = 1 + this.loadAdData.position;
    this.loadAdData.position = i;
    // The same LoadAdData object goes back to the handler, so the new position is what the reload
    // reads.
    this.handler.loadNavigationCacheOpenAds(this.activity, this.loadAdData);
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine loadNavigationCacheOpenAds onAdFailed ");
    builder.append(i);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    builder.append(msg);
    // The message logs i, the index the reload was just started with.
    Log.d("AHandler", builder.toString());
  }
  
  @Override
  public void onFullAdClosed()
  {
    System.out.println("AHandler.onFullAdClosed");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    System.out.println("AHandler.loadNavigationCacheOpenAds");
  }
}
