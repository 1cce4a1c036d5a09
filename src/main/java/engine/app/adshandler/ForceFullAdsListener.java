/*
 * Handles callbacks of a forced full-screen ad load, where the shared LoadAdData position indexes
 * the provider being tried. A failure increments that position, calls loadForceFullAds again with
 * the same activity, key and data, and then logs the new index.
 */
package engine.app.adshandler;

import android.app.Activity;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsListener;

/**
 * Force full-ad listener. Only a failure acts, by moving to the next provider and loading again
 * with the same key.
 */
class ForceFullAdsListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;
  public final String key;

  public ForceFullAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData, String key)
  {
    this.handler = handler;
    this.loadAdData = loadAdData;
    this.activity = activity;
    this.key = key;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    // The position is written back before the reload so the handler reads the next provider. From
    // 2, the retry uses 3, and the log shows 3.
    int i = 1 + this.loadAdData.position;
    this.loadAdData.position = i;
    this.handler.loadForceFullAds(this.activity, this.key, this.loadAdData);
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine loadForceFullAds onAdFailed ");
    builder.append(i);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
  }
  
  /**
   * Close and load need no action for forced ads.
   */
  @Override
  public void onFullAdClosed() {}
  
  @Override
  public void onFullAdLoaded() {}
}
