/*
 * Keeps the onboarding full ad cache trying providers in order. Each failure stores the next index
 * in the shared LoadAdData and calls AHandler.loadOnBoardingCacheFullAds with the same activity
 * and key, and the failure is logged afterwards. Load and close events print a line and change
 * nothing.
 */
package engine.app.adshandler;

import android.app.Activity;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsListener;

/**
 * Onboarding cache listener. Only a failure acts, by advancing the provider position and
 * reloading. Closed and loaded only print.
 */
class OnBoardingCacheFullAdsListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;
  /**
   * Passed unchanged to every reload, so all attempts in the chain use one key.
   */
  public final String key;

  public OnBoardingCacheFullAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData, String key)
  {
    this.handler = handler;
    this.loadAdData = loadAdData;
    this.activity = activity;
    this.key = key;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    // LoadAdData is changed in place, so the reload and every other holder of this object see the
    // new position.
    int i = 1 + this.loadAdData.position;
    this.loadAdData.position = i;
    // From index 0 the reload is asked for provider 1.
    this.handler.loadOnBoardingCacheFullAds(this.activity, this.key, this.loadAdData);
    StringBuilder builder = new StringBuilder();
    // The log shows i, the index now being tried, not the one that failed.
    builder.append("NewEngine loadOnBoardingCacheFullAds onAdFailed  ");
    builder.append(i);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
  }
  
  @Override
  public void onFullAdClosed()
  {
    System.out.println("BBB AHandler.onFullAdClosed OnBoarding");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    System.out.println("BBB AHandler.onFullAdLoaded OnBoarding");
  }
}
