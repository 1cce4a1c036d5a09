// Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), which is not served here.
// It acts as for a user in a region where no consent form is required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        // New per call, unlike the SDK's singleton; preferences share the state.
        return new ConsentInformation(context);
    }

    /** No form is required, so the listener hears at once that the (absent) form is done. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
