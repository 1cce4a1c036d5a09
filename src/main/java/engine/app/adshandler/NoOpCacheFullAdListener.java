/*
 * Gives callers that need an OnCacheFullAdLoaded, but ignore its outcome, an implementation with
 * empty callbacks.
 */
package engine.app.adshandler;

import engine.app.listener.OnCacheFullAdLoaded;

/**
 * Ignores both the load and the failure of a cached full ad.
 */
class NoOpCacheFullAdListener
  implements OnCacheFullAdLoaded
{
  @Override
  public void onCacheFullAdFailed() {}
  
  @Override
  public void onCacheFullAdLoaded() {}
}
