/*
 * Stateless helpers for the app's screens: most build Intents for sharing, mail and store pages,
 * and the others check the network, consent or a setting's number, or close the exit screen. Every
 * Intent start goes through start, which turns a missing handler into a short toast instead of a
 * crash, except in forceAppUpdate, which catches that case itself to fall back from the store app
 * to the web page.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ump.UserMessagingPlatform;

import app.pnd.adshandler.R;
import engine.app.exitapp.ExitAdsType2Activity;
import engine.app.rest.rest_utils.RestUtils;

/**
 * The engine's helpers for the app's screens.
 */
public class Utils {

    /** Whether some network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The whole number a setting holds, or 0 when it holds none. */
    public static int getIntValue(String value) {
        try {
            // Trimmed first, so " 12 " gives 12; null, "", "x#3" or a number beyond int range all
            // land in the catch and give 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Offers the app's store link, with the app's share text, to any app that sends text. */
    public void shareApp(Activity activity) {
        // Plain-text ACTION_SEND, offered through a chooser that has no title.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The share text and the store URL go on separate lines.
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.engine_share_text) + "\n"
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        start(activity, Intent.createChooser(share, null));
    }

    /** Opens a mail to the app's feedback address, its subject naming the app and version. */
    public static void sendFeedback(Activity activity) {
        // SENDTO with a mailto: URI limits the choice to mail apps.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.engine_feedback_email)));
        // The subject resource takes two format arguments, the app name and then the version,
        // which is "" when it can't be read.
        mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.engine_feedback_subject,
                activity.getString(R.string.app_name), RestUtils.getVersion(activity)));
        start(activity, mail);
    }

    /** Opens the store page of the app maker's other apps. */
    public static void moreApps(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.engine_more_apps_url))));
    }

    /** Opens this app's store page in the store app, else in the browser. */
    public static void forceAppUpdate(Activity activity) {
        try {
            // Started directly rather than through start, so a missing store app reaches the catch
            // and the https page is tried; if that also has no handler, start shows the toast.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /** Whether the user's consent lets ads be requested. */
    public static boolean canShowAds(Context context) {
        // Reads the consent state UMP already holds, without requesting an update.
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /** The exit screen's Exit: its dialog closes, and with it every screen of the app's task. */
    public static void handleExitClick(ExitAdsType2Activity activity) {
        // Dismissed first so the dialog does not outlive the activity that is finishing.
        activity.dialog.dismiss();
        // finishAffinity also finishes every activity below this one in the task that shares its
        // affinity.
        activity.finishAffinity();
    }

    /**
     * Fills the terms line (layout_tnc, found inside root) with its terms and privacy links; only a
     * first run asks for that agreement.
     */
    public static void setUpTncLayout(Activity activity, View root, boolean isFirstTime) {
        // After the first run the line keeps whatever the layout gives it.
        if (!isFirstTime) return;
        TextView tnc = root.findViewById(R.id.tv_tnc);
        // The text resource takes the terms URL and then the privacy URL and is parsed as HTML, so
        // both links become clickable spans.
        tnc.setText(Html.fromHtml(activity.getString(R.string.engine_tnc_text,
                activity.getString(R.string.engine_terms_url), activity.getString(R.string.engine_privacy_url)), Html.FROM_HTML_MODE_LEGACY));
        // Without LinkMovementMethod the links would show but would not respond to taps.
        tnc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shared by the helpers above: a missing handler shows engine_no_app instead of throwing.
     */
    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.engine_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
