/*
 * Keeps a navigation full ad cache filling. When a provider fails, the next provider index is
 * stored in the shared LoadAdData and AHandler.loadNavigationCacheFullAds is called again with the
 * same activity and key, and then the failure is logged. Load and close events only print to the
 * console.
 */
package engine.app.adshandler;

import android.app.Activity;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsListener;

/**
 * Navigation cache listener. A failure advances the shared provider index and reloads. Loaded and
 * closed only print.
 */
class NavigationCacheFullAdsListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;
  /**
   * Passed unchanged to every reload, so every retry in the chain uses the same key.
   */
  public final String key;

  public NavigationCacheFullAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData, String key)
  {
    this.handler = handler;
    this.loadAdData = loadAdData;
    this.activity = activity;
    this.key = key;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    // The index is written back before loadNavigationCacheFullAds so the retry starts at the next
    // provider.
    int i = 1 + this.loadAdData.position;
    this.loadAdData.position = i;
    this.handler.loadNavigationCacheFullAds(this.activity, this.key, this.loadAdData);
    // The log is written after the reload call returns. If that call reports a failure
    // synchronously, the nested log line appears first.
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine loadNavigationCacheFullAds onAdFailed ");
    builder.append(i);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
  }
  
  @Override
  public void onFullAdClosed()
  {
    System.out.println("BBB AHandler.onFullAdClosed");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    System.out.println("BBB AHandler.onFullAdLoaded");
  }
}
