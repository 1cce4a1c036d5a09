package engine.app;

import android.app.Activity;

import engine.app.adshandler.AHandler;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.OnRewardedEarnedItem;
import engine.app.server.v2.Slave;

/**
 * Asks the user to watch a rewarded ad before an action goes on. A user who owns a plan goes on at
 * once, and so does one for whom no rewarded ad can be had; only closing the ad early stops it.
 */
public class RewardedUtils implements OnRewardedEarnedItem {
    private final Activity activity;
    private RewardedContinueCallback callback;

    public RewardedUtils(Activity activity) {
        this.activity = activity;
    }

    public void showRewardedAd(RewardedContinueCallback callback) {
        this.callback = callback;
        if (Slave.hasPurchased(activity)) {
            callback.onRewardEarned();
        } else {
            AHandler.getInstance().requestRewardedAds(activity, new LoadAdData(), this);
        }
    }

    @Override
    public void onRewardedEarned() {
        callback.onRewardEarned();
    }

    @Override
    public void onRewardedSkipped() {
        callback.onSkip();
    }

    @Override
    public void onRewardedFailed() {
        callback.onRewardEarned();
    }

    /** Whether the action the ad stood before goes on. */
    public interface RewardedContinueCallback {
        void onSkip();

        void onRewardEarned();
    }
}
