/*
 * Fills the rewarded ad cache one provider at a time. A failure raises the shared LoadAdData
 * position and calls AHandler.loadNavigationCacheRewardedAds again. It passes the same
 * rewardedLoaded callback, so a later success still reaches the original caller. A close only
 * prints.
 */
package engine.app.adshandler;

import android.app.Activity;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnRewardedLoaded;

/**
 * Rewarded navigation cache listener. A failure tries the next provider, and a successful load is
 * passed to rewardedLoaded.
 */
class NavigationCacheRewardedAdsListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  /**
   * Kept across every retry in the chain and called once the ad from any provider loads.
   */
  public final OnRewardedLoaded rewardedLoaded;
  public final LoadAdData loadAdData;
  public final Activity activity;

  public NavigationCacheRewardedAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData, OnRewardedLoaded rewardedLoaded)
  {
    this.handler = handler;
    this.rewardedLoaded = rewardedLoaded;
    this.loadAdData = loadAdData;
    this.activity = activity;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    // The position is written back before the reload so the next provider is tried. From 2, the
    // retry uses 3.
    int i = 1 + this.loadAdData.position;
    this.loadAdData.position = i;
    this.handler.loadNavigationCacheRewardedAds(this.activity, this.loadAdData, this.rewardedLoaded);
    // Logging follows the reload, as in the other navigation cache listeners, so a synchronous
    // nested failure logs first.
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine loadNavigationCacheRewardedAds onAdFailed ");
    builder.append(i);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
  }
  
  @Override
  public void onFullAdClosed()
  {
    System.out.println("AHandler.onFullAdClosed");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    System.out.println("AHandler.loadNavigationCacheRewardedAds");
    // There is no null check here, so rewardedLoaded must be non-null whenever a load succeeds.
    this.rewardedLoaded.onRewardedLoaded();
  }
}
