package engine.app.adshandler;

import engine.app.listener.OnRewardedLoaded;

/**
 * No-op rewarded listener. A load triggers nothing.
 */
class AHandler$4
  implements OnRewardedLoaded
{
  @Override
  public void onRewardedLoaded() {}
}
