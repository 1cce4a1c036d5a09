/*
 * Holds the Activity for an in-app review together with public slots for a Play ReviewManager and
 * ReviewInfo, both null at construction.
 */
package engine.app.inapp;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public class InAppReviewManager {

    public final Activity activity;

    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    public InAppReviewManager(Activity activity)
    {
        this.activity = activity;
    }

}
