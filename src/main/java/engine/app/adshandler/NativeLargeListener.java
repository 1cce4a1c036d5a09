/*
 * Handles results of a large native ad request, sending every retry back through the handler's
 * loadNativeLarge. A failure advances the shared position, hides the container once the position
 * passes Slave.NATIVE_LARGE_providers, and reloads with the same container. A successful load is
 * handed to AHandler.showAdView together with the handler and the container.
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
 * Native large listener. adData.position walks Slave.NATIVE_LARGE_providers and is shared across
 * every retry of this request.
 */
class NativeLargeListener
  implements AppAdsListener
{
  public final AHandler handler;
  public final ViewGroup container;
  public final LoadAdData adData;
  public final Activity activity;

  public NativeLargeListener(Activity activity, ViewGroup container, AHandler handler, LoadAdData adData)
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
    int i = data.position + 1;
    Log.d("AHandler ", "NewEngine getNewNativeLarge onAdFailed " + i + " " + adsEnum + " msg " + msg + "providers list size  " + Slave.NATIVE_LARGE_providers.size());
    data.position = i;
    // The container is hidden when no large native provider is left, and the reload
    // is still requested.
    if (i >= Slave.NATIVE_LARGE_providers.size()) {
      this.container.setVisibility(View.GONE);
    }
    // Unlike the banner and full-ad reloads, no key is passed; the handler gets only the activity,
    // the shared data and the container.
    this.handler.loadNativeLarge(this.activity, data, this.container);
  }

  @Override
  public final void onAdLoaded(View view)
  {
    ViewGroup container = this.container;
    Log.d("AHandler ", "NewEngine getNewNativeLarge loadNativeLarge " + container + "  " + view);
    // Display is left to the static showAdView, which receives this listener's handler explicitly.
    AHandler.showAdView(this.handler, container, view);
  }
}
