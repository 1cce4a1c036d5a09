/*
 * Builds and shows a rate-the-app AlertDialog whose message includes the app name. The positive
 * button calls Utils.forceAppUpdate, and the negative one only dismisses the dialog.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;

import app.pnd.adshandler.R;
import engine.app.serviceprovider.Utils;

/**
 * The rate-us prompt.
 */
public class PromptHander {

    /** Asks the user to rate the app; "Rate now" opens its store page. */
    public static void showRateAppPrompt(boolean cancelable, Activity activity) {
        // cancelable decides whether Back or a touch outside can dismiss the dialog. With false,
        // only a button closes it.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.engine_rate_title)
                .setMessage(activity.getString(R.string.engine_rate_message, activity.getString(R.string.app_name)))
                .setPositiveButton(R.string.engine_rate_now, (dialog, which) -> Utils.forceAppUpdate(activity))
                .setNegativeButton(R.string.engine_rate_later, null)
                .setCancelable(cancelable)
                .show();
    }
}
