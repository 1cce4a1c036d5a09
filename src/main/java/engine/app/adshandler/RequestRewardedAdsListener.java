/*
 * Runs the rewarded ad request waterfall for AHandler.requestRewardedAds. Each failure advances
 * the provider index in the shared LoadAdData, issues the request again and then logs the failure.
 * The earned-item listener goes with every retry but is never called from here. Close and load are
 * only logged.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnRewardedEarnedItem;

/**
 * Listener for requestRewardedAds. A failure advances the provider index and requests again with
 * the same earned-item listener.
 */
class RequestRewardedAdsListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;
  /**
   * Held only so it can be passed to each retry of requestRewardedAds.
   */
  public final OnRewardedEarnedItem earnedItemListener;

  public RequestRewardedAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData, OnRewardedEarnedItem earnedItemListener)
  {
    this.handler = handler;
    this.loadAdData = loadAdData;
    this.activity = activity;
    this.earnedItemListener = earnedItemListener;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    LoadAdData data = this.loadAdData;
    // The increment is stored in the shared LoadAdData, so the repeated request starts one
    // provider further on.
    data.position = (1 + data.position);
    // From index 1 the request goes out at 2, and the log below shows 2.
    this.handler.requestRewardedAds(this.activity, this.loadAdData, this.earnedItemListener);
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine  loadRewardedAds onFullAdFailed ");
    builder.append(data.position);
    builder.append(" ");
    // name() needs a non-null adsEnum. A null value throws after the new request has been issued.
    builder.append(adsEnum.name());
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
  }
  
  @Override
  public void onFullAdClosed()
  {
    Log.d("AHandler", "NewEngine  loadRewardedAds onFullAdClosed");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    Log.d("AHandler", "NewEngine  loadRewardedAds onFullAdLoaded");
  }
}
