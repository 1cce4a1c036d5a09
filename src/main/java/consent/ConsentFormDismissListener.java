/*
 * Runs when a User Messaging Platform consent form closes. It logs and reports any form error,
 * logs the consent state held by the request handler and reports availability. It then tells the
 * app listener that consent handling is finished. ConsentInfoUpdateListener creates it when a form
 * has to be loaded and shown.
 */
package consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.gdpr.ConsentAppListener;
import engine.app.gdpr.ConsentRequestHandler;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentRequestHandler requestHandler;
    public final Activity activity;
    public final ConsentAppListener appListener;

    public ConsentFormDismissListener(ConsentRequestHandler consentRequestHandler, Activity activity, ConsentAppListener consentAppListener) {
        this.requestHandler = consentRequestHandler;
        this.activity = activity;
        this.appListener = consentAppListener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentRequestHandler consentRequestHandler = this.requestHandler;
        Activity activity = this.activity;
        // A null error means the form closed normally. A non-null error only adds a log line and
        // an event, and the flow goes on.
        if (formError != null) {
            Log.d("ConsentRequestHandler", "loadAndShowError: " + formError.getErrorCode() + " " + formError.getMessage());
            AppAnalyticsKt.logAnalyticsEvent(activity, "FIREBASE_CONSENT_ERROR_" + formError.getMessage());
        }
        ConsentInformation consentInformation = consentRequestHandler.consentInformation;
        Log.d("ConsentRequestHandler", "loadAndShowError: " + consentInformation.getConsentStatus() + " " + consentInformation.isConsentFormAvailable() + " " + consentInformation.canRequestAds());
        // This event is logged on both the error path and the normal path.
        AppAnalyticsKt.logAnalyticsEvent(activity, "FIREBASE_CONSENT_AVAILABLE");
        // Called on every dismissal, so the app continues even after a form error.
        this.appListener.onConsentReady();
    }
}
