/*
 * Gives the engine one place to build the AdMob RequestConfiguration; its builder is given no
 * options.
 */
package engine.app.utils;

import com.google.android.gms.ads.RequestConfiguration;

/**
 * Settings the engine gives the ad networks with every request.
 */
public class EngineConstant {
    /** The AdMob request configuration: the network's defaults. */
    public static RequestConfiguration getRequestConfiguration() {
        return new RequestConfiguration.Builder().build();
    }
}
