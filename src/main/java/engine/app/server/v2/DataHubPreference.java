/*
 * Wraps a Context and reads app facts on demand; nothing is cached, so each call asks the package
 * manager again.
 */
package engine.app.server.v2;

import android.content.Context;

/**
 * The app's facts that the engine shows on its pages.
 */
public class DataHubPreference {
    private final Context context;

    public DataHubPreference(Context context) {
        this.context = context;
    }

    /** The app's name, as its launcher shows it. */
    public String getAppname() {
        // loadLabel falls back to the package name when the app has no label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
