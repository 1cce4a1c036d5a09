/*
 * A lazily created singleton that holds the AppLovin SDK instance obtained with the first caller's
 * activity; the activities passed on later calls are ignored.
 */
package engine.app.serviceprovider;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

/**
 * AppLovin's own ads, beside MAX. The engine asks it only for native placements, which it does not
 * offer, so it holds no more than the SDK it would serve from.
 */
public class AppLovinAdsProvider {
    private static AppLovinAdsProvider instance;

    public final AppLovinSdk sdk;

    private AppLovinAdsProvider(Activity activity) {
        sdk = AppLovinSdk.getInstance(activity);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized AppLovinAdsProvider getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppLovinAdsProvider(activity);
        }
        return instance;
    }
}
