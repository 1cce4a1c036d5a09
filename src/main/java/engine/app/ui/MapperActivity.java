/*
 * Handles a tap on a notification or promotion: it cancels the notification named by the intent,
 * then decides from the click extras whether to open the configured dashboard or the splash
 * screen, forwarding click_type and click_value to the target. Both class names come from
 * GCMPreferences in onCreate and must be read before either launch method runs. Missing click data
 * simply closes the activity.
 */
package engine.app.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;

public class MapperActivity extends Activity {

    public String splashClassName;
    public String dashboardClassName;

    /**
     * Always finishes this activity, even when no splash class is configured or the start fails,
     * so this screen never stays open.
     */
    public final void launchSplashActivity(String click_type, String click_value) {
        if (this.splashClassName != null) {
            Intent intent = new Intent();
            intent.setClassName(this, this.splashClassName);
            // With these two flags the
            // target starts as the root of a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("click_type", click_type);
            intent.putExtra("click_value", click_value);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Falls back to the splash path when no dashboard is configured, treating an empty name like
     * null. Unlike launchSplashActivity it does not call finish itself.
     */
    public final void launchDashboardOrTarget(String click_type, String click_value, boolean isFromCdoGenerated) {
        if (this.dashboardClassName == null || this.dashboardClassName.isEmpty()) {
            launchSplashActivity(click_type, click_value);
            return;
        }
        AHandler.getInstance().handleDashboardLaunch(this);
        Intent intent = new Intent();
        intent.setClassName(this, this.dashboardClassName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("click_type", click_type);
        intent.putExtra("click_value", click_value);
        // Only this path passes from_cdo_page on to the target.
        intent.putExtra("from_cdo_page",isFromCdoGenerated);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent window so this pass-through screen is not seen while it routes the click.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GCMPreferences preferences = new GCMPreferences(this);
        this.splashClassName = preferences.getSplashName();
        this.dashboardClassName = preferences.getDashboardName();
        Intent intent = getIntent();
        String click_type = intent.getStringExtra("click_type");
        String click_value = intent.getStringExtra("click_value");
        String from_inhouse = intent.getStringExtra("from_inhouse");
        boolean isFromCdoGenerated = intent.getBooleanExtra("from_cdo_page", false);
        // Defaults to 0 when absent, so cancel(0) is then attempted.
        int keynotiId = intent.getIntExtra("keynotiId", 0);
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            mNotifyMgr.cancel(keynotiId);
        }
        System.out.println("0643 key value " + click_value + "  " + keynotiId + " " + from_inhouse + " " + isFromCdoGenerated);
        // Checked first so click_value is non-null for the equals call below.
        if (click_type == null || click_value == null) {
            finish();
        } else if (click_value.equals("gcm_applaunch")) {
            launchDashboardOrTarget(click_type, click_value, false);
        } else if (from_inhouse != null && from_inhouse.equalsIgnoreCase("true")) {
            launchDashboardOrTarget(click_type, click_value, false);
        } else if (isFromCdoGenerated) {
            launchDashboardOrTarget(click_type, click_value, true);
        } else {
            // Any other click with both extras present goes to the splash screen.
            launchSplashActivity(click_type, click_value);
        }
    }


}
