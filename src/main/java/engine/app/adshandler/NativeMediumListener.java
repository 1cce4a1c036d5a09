/*
 * Reports the result of one medium native ad request back to AHandler. A failure stores the next
 * provider index in the shared LoadAdData and asks the handler to load again through
 * loadNativeMedium, so the waterfall goes on. A success hands the view to AHandler.showAdView for
 * the same container.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;

/**
 * Native medium listener. adData.position walks Slave.NATIVE_MEDIUM_providers, moving one step per
 * failure before the handler reloads.
 */
class NativeMediumListener
  implements AppAdsListener
{
  public final AHandler handler;
  public final ViewGroup container;
  /**
   * Shared with the handler's load call. Its position is the only state that changes between
   * retries.
   */
  public final LoadAdData adData;
  public final Activity activity;

  public NativeMediumListener(Activity activity, ViewGroup container, AHandler handler, LoadAdData adData)
  {
    this.handler = handler;
    this.container = container;
    this.adData = adData;
    this.activity = activity;
  }

  @Override
  public final void onAdFailed(AdsEnum adsEnum, String msg)
  {
    LoadAdData data = this.adData;
    // From position 0 a failure gives 1, and that value is written back before the reload reads
    // it.
    int i = data.position + 1;
    Log.d("AHandler ", "NewEngine getNewNativeMedium onAdFailed " + i + " " + adsEnum + " msg " + msg + "   " + Slave.NATIVE_MEDIUM_providers.size());
    data.position = i;
    // Hidden when the position passes the last medium provider; loadNativeMedium
    // is still called.
    if (i >= Slave.NATIVE_MEDIUM_providers.size()) {
      this.container.setVisibility(View.GONE);
    }
    // The same activity, data and container go to every retry, so the whole chain targets one
    // container.
    this.handler.loadNativeMedium(this.activity, data, this.container);
  }

  @Override
  public final void onAdLoaded(View view)
  {
    AHandler.showAdView(this.handler, this.container, view);
  }
}
