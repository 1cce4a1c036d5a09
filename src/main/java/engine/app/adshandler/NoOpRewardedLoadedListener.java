/*
 * Lets code pass an OnRewardedLoaded where nothing needs to react to the load.
 */
package engine.app.adshandler;

import engine.app.listener.OnRewardedLoaded;

/**
 * No-op rewarded listener. A load triggers nothing.
 */
class NoOpRewardedLoadedListener
  implements OnRewardedLoaded
{
  @Override
  public void onRewardedLoaded() {}
}
