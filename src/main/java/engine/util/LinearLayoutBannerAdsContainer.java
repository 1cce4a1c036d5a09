/*
 * A LinearLayout created in code from an Activity; its constructor sets it to stack children top
 * to bottom and centre each one horizontally.
 */
package engine.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import engine.app.listener.OnBannerAdsIdLoaded;

/**
 * The vertical, centred holder a screen puts its banner in; the banner itself tells the screen's
 * OnBannerAdsIdLoaded whether it filled.
 */
public class LinearLayoutBannerAdsContainer extends LinearLayout {
    public LinearLayoutBannerAdsContainer(Activity activity, OnBannerAdsIdLoaded listener) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
