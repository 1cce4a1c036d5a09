package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The engine's own settings, kept in one SharedPreferences file; each getter reads the key its
 * setter writes.
 */
public class GCMPreferences {
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static final String KEY_API_COUNT = "api_count";

    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE);
    }

    /** This install's id, made once on first use. */
    public String getUniqueId() {
        String id = preferences.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }

    /** How many answers the chat service has given this install. */
    public int getAPICount() {
        return preferences.getInt(KEY_API_COUNT, 0);
    }

    public void setAPICount(int count) {
        preferences.edit().putInt(KEY_API_COUNT, count).apply();
    }
}
