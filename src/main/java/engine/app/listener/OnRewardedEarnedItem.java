package engine.app.listener;

/**
 * Told how a rewarded ad asked for by the user ended.
 */
public interface OnRewardedEarnedItem {
    /** The ad was watched to its reward. */
    void onRewardedEarned();

    /** The ad was closed before the reward. */
    void onRewardedSkipped();

    /** No provider had a rewarded ad to show. */
    void onRewardedFailed();
}
