/*
 * Wraps the Firebase Remote Config singleton: the constructor registers an in-app default for
 * dashboard_view_type and then starts a fetch that activates the fetched values when it completes.
 */
package engine.app.remote_config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Remote Config, with its defaults set and a fetch started.
 */
public class FirebaseConfig {
    public static FirebaseConfig instance;

    public final FirebaseRemoteConfig mFirebaseRemoteConfig;

    public FirebaseConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        // The Custom Tab style of the exit page's game link: "1" primary-dark, else white.
        defaults.put("dashboard_view_type", "2");
        // Neither task is awaited, so a value read right after construction may still be the
        // default.
        mFirebaseRemoteConfig.setDefaultsAsync(defaults);
        mFirebaseRemoteConfig.fetchAndActivate();
    }
}
