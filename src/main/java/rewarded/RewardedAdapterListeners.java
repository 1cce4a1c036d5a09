/*
 * Static attach and detach entry points for a MAX rewarded adapter listener, in an abstract class
 * that cannot be instantiated.
 */
package rewarded;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

// Both hooks are intentionally no-ops.
public abstract class RewardedAdapterListeners
{
    public static void attachRewardedListener(MaxRewardedAdapterListener listener)
    {
    }

    public static void detachRewardedListener(MaxRewardedAdapterListener listener)
    {
    }
}
