/*
 * Both calls take no arguments; the failure call means no provider filled.
 */
package engine.app.listener;

/**
 * Told whether a screen's banner filled, or every provider failed.
 */
public interface OnBannerAdsIdLoaded {
    void onBannerLoaded();

    void onBannerFailToLoad();
}
