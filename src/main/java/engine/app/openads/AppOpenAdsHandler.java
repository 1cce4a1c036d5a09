/*
 * Counts started activities as lifecycle callbacks, so a change from none started to one started
 * means the app came to the foreground. The first such change is the launch and shows nothing. A
 * later one either uses up a cleared canShowAppOpenAd, setting it back to true, or, for a user who
 * has not purchased, asks AHandler for an app-open ad with a fresh LoadAdData.
 */
package engine.app.openads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import engine.app.adshandler.AHandler;
import engine.app.enginev4.LoadAdData;
import engine.app.server.v2.Slave;

/**
 * Shows an app-open ad when the user comes back to the app. A screen that sends the user out on
 * purpose (sharing, a store or web page) clears canShowAppOpenAd first, so that return shows none.
 */
public class AppOpenAdsHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so any screen can clear it before sending the user out. It covers one return only,
     * because the next foreground change sets it back to true.
     */
    public static boolean canShowAppOpenAd = true;

    private int startedActivities;
    private boolean launched;

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Moving between screens starts the new one before the old one stops, so the count goes
        // from 1 to 2 and no ad is requested.
        if (startedActivities > 1) {
            return;
        }
        // the app's first screen is its launch, not a return
        if (!launched) {
            launched = true;
        } else if (!canShowAppOpenAd) {
            canShowAppOpenAd = true;
        } else if (!Slave.hasPurchased(activity)) {
            // A new LoadAdData starts the app-open waterfall at index 0, and null is passed as the
            // third argument.
            AHandler.getInstance().requestAppOpenAds(activity, new LoadAdData(), null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When this brings the count back to 0, no screen is started and the next start counts as
        // a return.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
