/*
 * Retries AHandler.requestFullAds with the next provider index when a full ad fails to load,
 * keeping the same activity and key. The shared LoadAdData carries the index between attempts.
 * Close and load are only logged, so nothing here reports results to a caller.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsListener;

/**
 * Listener for requestFullAds. A failure moves to the next provider and requests again.
 */
class RequestFullAdsListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  public final LoadAdData loadAdData;
  public final Activity activity;
  /**
   * Passed unchanged to each retry of requestFullAds.
   */
  public final String key;

  public RequestFullAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData, String key)
  {
    this.handler = handler;
    this.loadAdData = loadAdData;
    this.activity = activity;
    this.key = key;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    LoadAdData data = this.loadAdData;
    // The position is advanced in place, so the retry and the log both use the new index, for
    // example 0 becomes 1.
    data.position = (1 + data.position);
    // The handler receives the same LoadAdData object, so it reads the index just written.
    this.handler.requestFullAds(this.activity, this.key, this.loadAdData);
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine  showFullAds onFullAdFailed ");
    builder.append(data.position);
    builder.append(" ");
    // name() needs a non-null adsEnum. A null value throws here, after the retry has already been
    // started.
    builder.append(adsEnum.name());
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
  }
  
  @Override
  public void onFullAdClosed()
  {
    Log.d("AHandler", "NewEngine  showFullAds onFullAdClosed");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    Log.d("AHandler", "NewEngine  showFullAds onFullAdLoaded");
  }
}
