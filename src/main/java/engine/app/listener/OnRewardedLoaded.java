/*
 * A single no-argument call, made once a rewarded ad can be shown.
 */
package engine.app.listener;

/**
 * Told that a rewarded ad is loaded and ready to show.
 */
public interface OnRewardedLoaded {
    void onRewardedLoaded();
}
