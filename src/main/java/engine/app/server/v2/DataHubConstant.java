/*
 * Static engine-wide values (app id, live flag, launch counter) live beside an instance method
 * that names the About us screen, so both are reached without any setup.
 */
package engine.app.server.v2;

import android.content.Context;

import engine.app.ui.AboutUsActivity;

/**
 * The engine's fixed values and the counters it keeps while the app runs.
 */
public class DataHubConstant {
    /** This app's id on the chat and engine servers. */
    public static final String APP_ID = "homework_ai";

    /** Whether the engine talks to its live servers rather than to staging. */
    public static boolean IS_LIVE = true;

    /** How many times the app has been launched, this launch included. */
    public static int APP_LAUNCH_COUNT = 0;

    /** The pages the engine offers the app's screens. */
    public DataHubConstant(Context context) {
    }

    /** The activity that shows the About us page. */
    public Class<?> showAboutUsPage() {
        // Returns the class rather than starting it, so the caller builds the Intent and chooses
        // which context launches it.
        return AboutUsActivity.class;
    }
}
