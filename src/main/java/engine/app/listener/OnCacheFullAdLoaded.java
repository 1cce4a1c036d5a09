/*
 * Two no-argument outcomes for loading a full ad before it is shown.
 */
package engine.app.listener;

/**
 * Told whether a full ad could be loaded ahead of showing it.
 */
public interface OnCacheFullAdLoaded {
    void onCacheFullAdLoaded();

    void onCacheFullAdFailed();
}
