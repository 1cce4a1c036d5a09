/*
 * Handles the full ad shown during onboarding at launch. Failures walk
 * Slave.SUGGESTED_ADS_providers through the shared LoadAdData and reload through
 * AHandler.loadOnBoardingFullAdsOnLaunch until the index reaches the list size. Running out of
 * providers and closing the ad both call AHandler.finishLaunchFullAds with the caller's close
 * listener, and that is how the launch flow moves on. A successful load only prints, so the flow
 * stays open until the ad closes.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.listener.AppFullAdsListener;
import engine.app.server.v2.Slave;

/**
 * Onboarding launch listener. A failure tries the next suggested provider. Running out of
 * providers, or closing the ad, ends the launch flow through finishLaunchFullAds.
 */
class OnBoardingFullAdsOnLaunchListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;
  /**
   * Passed to every reload and finally to finishLaunchFullAds, so the caller hears of the end
   * whether the providers run out or the ad closes.
   */
  public final AppFullAdsCloseListner listener;
  public final String key;

  public OnBoardingFullAdsOnLaunchListener(Activity activity, AHandler handler, LoadAdData loadAdData, AppFullAdsCloseListner listener, String key)
  {
    this.handler = handler;
    this.loadAdData = loadAdData;
    this.activity = activity;
    this.listener = listener;
    this.key = key;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    LoadAdData data = this.loadAdData;
    // The next index is held in i until the log is written. The bound check below then reads the
    // stored value.
    int i = 1 + data.position;
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine loadFullAdsOnLaunch onBoarding onAdFailed ");
    // Logs the index that just failed, read before it is advanced.
    builder.append(data.position);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    builder.append(msg);
    builder.append("   ");
    // The list size is logged so the failed index can be compared with the number of suggested
    // providers.
    builder.append(Slave.SUGGESTED_ADS_providers.size());
    Log.d("AHandler", builder.toString());
    this.loadAdData.position = i;
    // Reaching the list size means nothing is left to try. With 3 providers, a failure at index 2
    // gives 3, so the flow finishes instead of loading again.
    if (this.loadAdData.position >= Slave.SUGGESTED_ADS_providers.size()) {
      AHandler.finishLaunchFullAds(this.handler, this.activity, this.listener);
    } else {
      // The key and close listener travel unchanged into the next attempt.
      this.handler.loadOnBoardingFullAdsOnLaunch(this.activity, this.key, this.loadAdData, this.listener);
    }
  }
  
  @Override
  public void onFullAdClosed()
  {
    // Closing always ends the launch flow and hands on the caller's listener.
    AppFullAdsCloseListner closeListener = this.listener;
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine loadFullAdsOnLaunch onBoarding onAdClosed. ");
    builder.append(closeListener);
    Log.d("Listener Error", builder.toString());
    // After a successful load, this is the only path to finishLaunchFullAds, because
    // onFullAdLoaded does not call it.
    AHandler.finishLaunchFullAds(this.handler, this.activity, closeListener);
    Log.d("Listener Error", "NewEngine loadFullAdsOnLaunch onBoarding onAdClosed. 111");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    System.out.println("NewEngine loadFullAdsOnLaunch onBoarding onFullAdLoaded");
  }
}
