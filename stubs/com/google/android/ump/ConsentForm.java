// Stand-in for the UMP SDK's ConsentForm (com.google.android.ump), which is not served here: only its
// dismissal listener is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
