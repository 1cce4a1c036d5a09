/*
 * Handles callbacks for the full-screen ad on app launch, walking Slave.LAUNCH_FULL_ADS_providers
 * through the shared LoadAdData position. Each failure advances the position. It then either
 * retries loadFullAdsOnLaunch with the same key and close listener or, once the list is used up,
 * hands control to AHandler.finishLaunchFullAds. Closing the ad also calls finishLaunchFullAds, so
 * both ways out of the launch flow meet in one static method. A successful load only prints a
 * line.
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
 * Launch full-ad listener. It uses the same fallback as the onboarding listener, but is bounded by
 * LAUNCH_FULL_ADS_providers.
 */
class FullAdsOnLaunchListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;
  public final AppFullAdsCloseListner listener;
  public final String key;

  public FullAdsOnLaunchListener(Activity activity, AHandler handler, LoadAdData loadAdData, AppFullAdsCloseListner listener, String key)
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
    int i = 1 + data.position;
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine loadFullAdsOnLaunch onAdFailed ");
    // The logged index is the failed one, read before it is advanced.
    builder.append(data.position);
    builder.append(" ");
    builder.append(adsEnum);
    builder.append(" msg ");
    builder.append(msg);
    builder.append("   ");
    builder.append(Slave.LAUNCH_FULL_ADS_providers.size());
    Log.d("AHandler", builder.toString());
    this.loadAdData.position = i;
    // With 2 providers, a failure at index 1 gives 2. That equals the size, so finishLaunchFullAds
    // runs instead of another loadFullAdsOnLaunch.
    if (this.loadAdData.position >= Slave.LAUNCH_FULL_ADS_providers.size()) {
      // finishLaunchFullAds is static and takes the handler explicitly; the caller's close
      // listener is passed through unchanged.
      AHandler.finishLaunchFullAds(this.handler, this.activity, this.listener);
    } else {
      this.handler.loadFullAdsOnLaunch(this.activity, this.key, this.loadAdData, this.listener);
    }
  }
  
  @Override
  public void onFullAdClosed()
  {
    // A close ends the launch flow the same way that running out of providers does.
    AppFullAdsCloseListner closeListener = this.listener;
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine loadFullAdsOnLaunch onAdClosed. ");
    builder.append(closeListener);
    Log.d("Listener Error", builder.toString());
    // The second log line below runs only after finishLaunchFullAds returns without throwing.
    AHandler.finishLaunchFullAds(this.handler, this.activity, closeListener);
    Log.d("Listener Error", "NewEngine loadFullAdsOnLaunch onAdClosed. 111");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    // A load needs no step here; the launch flow continues when onFullAdClosed is called.
    System.out.println("NewEngine loadFullAdsOnLaunch onFullAdLoaded");
  }
}
