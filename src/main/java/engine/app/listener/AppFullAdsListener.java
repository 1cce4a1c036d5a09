/*
 * Failures carry the AdsEnum source and a message; closed and loaded carry nothing.
 */
package engine.app.listener;

import engine.app.enginev4.AdsEnum;

/**
 * Told how one provider's full-screen ad went: loaded, failed to load or show, or closed.
 */
public interface AppFullAdsListener {
    void onFullAdFailed(AdsEnum adsEnum, String msg);

    void onFullAdClosed();

    void onFullAdLoaded();
}
