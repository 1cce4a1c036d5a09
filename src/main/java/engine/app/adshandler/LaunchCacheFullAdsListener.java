/*
 * Listens to a launch-cache full-ad load. The shared LoadAdData position chooses the provider, and
 * loadLaunchCacheFullAds makes each attempt. A failure retries with the next position and the same
 * key and cache listener. A successful load notifies the optional OnCacheFullAdLoaded, and a close
 * only prints a line.
 */
package engine.app.adshandler;

import android.app.Activity;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnCacheFullAdLoaded;

/**
 * Fallback chain for the launch cache. Each failure moves the shared provider position forward and
 * asks the handler to load the next one.
 */
class LaunchCacheFullAdsListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  public final OnCacheFullAdLoaded loadedListener;
  public final LoadAdData loadAdData;
  public final Activity activity;
  public final String key;

  public LaunchCacheFullAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData, OnCacheFullAdLoaded loadedListener, String key)
  {
    this.handler = handler;
    this.loadedListener = loadedListener;
    this.loadAdData = loadAdData;
    this.activity = activity;
    this.key = key;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    // The position is stored before the reload so the handler reads the next index. From 0, the
    // next attempt uses 1, and the log shows 1.
    int i = 1 + this.loadAdData.position;
    this.loadAdData.position = i;
    // The same loadedListener is passed on, so whichever attempt finally loads can notify the
    // caller.
    this.handler.loadLaunchCacheFullAds(this.activity, this.key, this.loadAdData, this.loadedListener);
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine loadLaunchCacheFullAds onAdFailed ");
    builder.append(i);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
  }
  
  @Override
  public void onFullAdClosed()
  {
    // A close starts no new load and notifies no listener.
    System.out.println("NewEngine loadLaunchCacheFullAds onFullAdClosed");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    // The caller may pass no listener, so it is notified only when one is present.
    if (this.loadedListener != null) {
      this.loadedListener.onCacheFullAdLoaded();
    }
    System.out.println("NewEngine loadLaunchCacheFullAds onFullAdLoaded");
  }
}
