/*
 * AdsHelper passes it to each provider. An index past the list end calls neither method.
 */
package engine.app.listener;

import android.view.View;

import engine.app.enginev4.AdsEnum;

/**
 * Told how one provider's banner or native ad request ended: the view to show, or why none came.
 */
public interface AppAdsListener {
    void onAdFailed(AdsEnum adsEnum, String msg);

    void onAdLoaded(View view);
}
