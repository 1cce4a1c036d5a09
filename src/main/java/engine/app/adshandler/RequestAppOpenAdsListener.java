/*
 * Sits between AHandler.requestAppOpenAds and the caller's own AppFullAdsListener. On failure it
 * advances the shared provider index, calls requestAppOpenAds again with the same caller listener,
 * then passes the failure on and logs it. Close and load events are forwarded as they are and then
 * logged. The caller's listener may be null, and every forwarding step checks for that.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import androidx.camera.core.impl.LogHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppFullAdsListener;

/**
 * Wraps the caller's listener. A failure retries the next provider and still forwards the failure.
 * Close and load are forwarded when a listener exists.
 */
class RequestAppOpenAdsListener
  implements AppFullAdsListener
{
  public final AHandler handler;
  /**
   * Passed to every retry, so one caller listener receives the events from all providers in the
   * chain.
   */
  public final AppFullAdsListener listener;
  public final LoadAdData loadAdData;
  public final Activity activity;

  public RequestAppOpenAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData, AppFullAdsListener listener)
  {
    this.handler = handler;
    this.listener = listener;
    this.loadAdData = loadAdData;
    this.activity = activity;
  }
  
  @Override
  public void onFullAdFailed(AdsEnum adsEnum, String msg)
  {
    LoadAdData data = this.loadAdData;
    data.position = (1 + data.position);
    // The retry starts before the caller hears of the failure, so the caller gets onAdFailed once
    // for every provider that fails.
    this.handler.requestAppOpenAds(this.activity, this.loadAdData, this.listener);
    if (this.listener != null) {
      this.listener.onFullAdFailed(adsEnum, msg);
    }
    StringBuilder builder = new StringBuilder();
    builder.append("NewEngine  loadAppOpenAds onFullAdFailed ");
    builder.append(data.position);
    builder.append(" ");
    // name() throws on a null adsEnum, and here that happens after the retry and the forwarding
    // have already run.
    builder.append(adsEnum.name());
    builder.append(" msg ");
    LogHelper.appendAndLog(builder, msg, "AHandler");
  }
  
  @Override
  public void onFullAdClosed()
  {
    if (this.listener != null) {
      this.listener.onFullAdClosed();
    }
    Log.d("AHandler", "NewEngine  loadAppOpenAds onFullAdClosed");
  }
  
  @Override
  public void onFullAdLoaded()
  {
    if (this.listener != null) {
      this.listener.onFullAdLoaded();
    }
    Log.d("AHandler", "NewEngine  loadAppOpenAds onFullAdLoaded");
  }
}
