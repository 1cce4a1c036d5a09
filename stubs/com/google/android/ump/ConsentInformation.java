// Stand-in for the UMP SDK's ConsentInformation (com.google.android.ump), which is not served here.
// The consent status is kept in the app's preferences, as the SDK keeps it: unknown until the first
// update, which finds that no consent is required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private static final int UNKNOWN = 0;
    private static final int NOT_REQUIRED = 1;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // Reads no parameters and calls success synchronously, where the SDK checks with its
        // server and answers later.
        preferences.edit().putInt("consent_status", NOT_REQUIRED).apply();
        success.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return preferences.getInt("consent_status", UNKNOWN);
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public boolean canRequestAds() {
        return getConsentStatus() == NOT_REQUIRED;
    }
}
