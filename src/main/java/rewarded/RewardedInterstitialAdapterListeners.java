/*
 * Static attach and detach entry points for a MAX rewarded interstitial adapter listener. Neither
 * method stores or invokes the listener.
 */
package rewarded;

import com.applovin.mediation.adapter.listeners.MaxRewardedInterstitialAdapterListener;

// Both hooks are intentionally no-ops.
public abstract class RewardedInterstitialAdapterListeners
{
    public static void attachRewardedInterstitialListener(MaxRewardedInterstitialAdapterListener listener)
    {
    }

    public static void detachRewardedInterstitialListener(MaxRewardedInterstitialAdapterListener listener)
    {
    }
}
