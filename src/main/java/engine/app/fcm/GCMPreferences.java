/*
 * Wraps the private SharedPreferences file gcm_preferences in typed getters and setters, and each
 * pair shares one key constant. Every write uses apply, so the value changes in memory at once and
 * is written to disk in the background. The defaults matter: the first-run and first-chat flags
 * start true, counts and indexes start at 0, and strings start null, except the first-run string.
 * getSplashName asks the package manager instead of the file, and countLaunch both reads and
 * writes.
 */
package engine.app.fcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The engine's own settings, kept in one SharedPreferences file; each getter reads the key its
 * setter writes.
 */
public class GCMPreferences {
    /**
     * These strings are the stored keys. Renaming one leaves values saved under the old name
     * unread, and its getter falls back to its default.
     */
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static final String KEY_API_COUNT = "api_count";
    private static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_FIRST_TIME_STRING = "first_time_string";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_LANGUAGE_PAGE_SHOWN = "language_page_shown";
    private static final String KEY_IS_FROM_LANGUAGE = "is_from_language";
    private static final String KEY_REMAINING_TUTORIAL_PAGE = "remaining_tutorial_page";
    private static final String KEY_TRANS_LAUNCH_NAME = "trans_launch_name";
    private static final String KEY_FIRST_TIME_CHAT = "first_time_chat";
    private static final String KEY_DASHBOARD_NAME = "dashboard_name";
    private static final String KEY_LAUNCH_COUNT = "launch_count";

    /**
     * Used only by getSplashName, to reach the package manager.
     */
    private final Context context;
    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        this.context = context;
        // Instances built on any Context of the app open the same named file, so a value written
        // through one is read through another.
        preferences = context.getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE);
    }

    /** This install's id, made once on first use. */
    public String getUniqueId() {
        // After the first call, the stored id comes back unchanged every time. Only a call that
        // finds no value makes a new one.
        String id = preferences.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            // A random 36-character UUID string.
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }

    /** How many answers the chat service has given this install. */
    public int getAPICount() {
        // Returns 0 until setAPICount has run.
        return preferences.getInt(KEY_API_COUNT, 0);
    }

    public void setAPICount(int count) {
        preferences.edit().putInt(KEY_API_COUNT, count).apply();
    }

    /** True until the user has passed the first-run start screen. */
    public boolean isFirsttime() {
        // Returns true on a fresh install, until setFirstTime(false) is called.
        return preferences.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean(KEY_FIRST_TIME, firstTime).apply();
    }

    /** The first-run flag's string copy, "true" or "false". */
    public String getFirsttimeString() {
        // Stored apart from the boolean flag, so the two agree only if both setters are called.
        return preferences.getString(KEY_FIRST_TIME_STRING, "true");
    }

    public void setFirsttimeString(String firstTime) {
        preferences.edit().putString(KEY_FIRST_TIME_STRING, firstTime).apply();
    }

    /** The chosen language, as an index into the app's language list. */
    public int getLanguage() {
        // Returns 0, the first entry of the list, until setLanguage is called.
        return preferences.getInt(KEY_LANGUAGE, 0);
    }

    public void setLanguage(int index) {
        preferences.edit().putInt(KEY_LANGUAGE, index).apply();
    }

    public boolean isLanguagePageShown() {
        return preferences.getBoolean(KEY_LANGUAGE_PAGE_SHOWN, false);
    }

    public void setLanguagePageShown(boolean shown) {
        preferences.edit().putBoolean(KEY_LANGUAGE_PAGE_SHOWN, shown).apply();
    }

    /** Whether the launch flow is coming back from the language page. */
    public boolean getIsFromLanguage() {
        return preferences.getBoolean(KEY_IS_FROM_LANGUAGE, false);
    }

    public void setIsFromLanguage(boolean fromLanguage) {
        preferences.edit().putBoolean(KEY_IS_FROM_LANGUAGE, fromLanguage).apply();
    }

    /** The tutorial's page count the launch flow compares with its threshold. */
    public int getRemainingTutorialPage() {
        // Returns 0 until a page count is stored.
        return preferences.getInt(KEY_REMAINING_TUTORIAL_PAGE, 0);
    }

    public void setRemainingTutorialPage(int pages) {
        preferences.edit().putInt(KEY_REMAINING_TUTORIAL_PAGE, pages).apply();
    }

    /** The class name of the activity that runs the app's launch ads. */
    public void setTransLaunchName(String className) {
        preferences.edit().putString(KEY_TRANS_LAUNCH_NAME, className).apply();
    }

    /** True until the user has accepted the chat's first-time notice. */
    public boolean getFirstTimeChat() {
        return preferences.getBoolean(KEY_FIRST_TIME_CHAT, true);
    }

    public void setFirstTimeChat(boolean firstTime) {
        preferences.edit().putBoolean(KEY_FIRST_TIME_CHAT, firstTime).apply();
    }

    /** The app's splash screen: its launcher activity, or null when it has none. */
    public String getSplashName() {
        // getLaunchIntentForPackage returns null when the package has no launcher activity. That
        // case and a missing component both give null.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        return component == null ? null : component.getClassName();
    }

    /** Counts one more launch of the app and returns how many there have been, this one included. */
    public int countLaunch() {
        // The first call ever returns 1 (default 0 plus 1). Every call adds one, so calling it
        // twice in one launch counts two.
        int count = preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_LAUNCH_COUNT, count).apply();
        return count;
    }

    /** The class name of the app's dashboard, once it has registered; until then null. */
    public String getDashboardName() {
        // Returns null until setDashboardName has run.
        return preferences.getString(KEY_DASHBOARD_NAME, null);
    }

    public void setDashboardName(String className) {
        preferences.edit().putString(KEY_DASHBOARD_NAME, className).apply();
    }
}
