/*
 * Stateless static helpers that read, at call time, the app's version name, the launch counter
 * kept in DataHubConstant and a country code taken from telephony with a locale fallback.
 */
package engine.app.rest.rest_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

import engine.app.server.v2.DataHubConstant;

/**
 * The app facts that go with every request to the engine's and the chat's servers.
 */
public class RestUtils {

    /** The app's version name, or "" when the package can't be read. */
    public static String getVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none, so both failure paths end in ""
            // and never in null.
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppLaunchCount() {
        // Reads the static counter when called, so it gives 0 until something raises
        // DataHubConstant.APP_LAUNCH_COUNT.
        return String.valueOf(DataHubConstant.APP_LAUNCH_COUNT);
    }

    /** The SIM's or network's country, else the locale's, as an upper-case ISO code. */
    public static String getCountryCode(Context context) {
        String country = null;
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                country = telephony.getSimCountryIso();
                // The network country is used only when the SIM gives none, for example when no
                // SIM is inserted.
                if (country == null || country.isEmpty()) country = telephony.getNetworkCountryIso();
            }
        }
        // Also reached when context is null or the telephony service is missing; the locale's
        // country can itself be empty, which gives an empty result.
        if (country == null || country.isEmpty()) country = Locale.getDefault().getCountry();
        // Locale.US keeps the upper-casing independent of the device language.
        return country.toUpperCase(Locale.US);
    }
}
