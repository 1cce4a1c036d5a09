/*
 * Receives the result of a consent information update. On failure it logs and reports the error
 * and then signals the app listener. On success it stops early if the request handler's adsAllowed
 * flag is set. If the status is 1 and no form is available, it reports this and signals ready.
 * Otherwise it loads and shows the consent form, and ConsentFormDismissListener gives the ready
 * signal later.
 */
package consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.gdpr.ConsentAppListener;
import engine.app.gdpr.ConsentRequestHandler;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentRequestHandler requestHandler;
    public final Activity activity;
    public final ConsentAppListener appListener;

    public ConsentInfoUpdateListener(ConsentRequestHandler consentRequestHandler, Activity activity, ConsentAppListener appListener) {
        this.requestHandler = consentRequestHandler;
        this.activity = activity;
        this.appListener = appListener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentRequestHandler consentRequestHandler = this.requestHandler;
        // formError is dereferenced without a check, so this method assumes the SDK always passes
        // an error object on failure.
        Log.d("ConsentRequestHandler", "requestConsentError: " + formError.getErrorCode() + " " + formError.getMessage());
        ConsentInformation consentInformation = consentRequestHandler.consentInformation;
        Log.d("ConsentRequestHandler", "check before requestConsentError : " + consentInformation.getConsentStatus() + " " + consentInformation.isConsentFormAvailable() + " " + consentInformation.canRequestAds());
        AppAnalyticsKt.logAnalyticsEvent(this.activity, "FIREBASE_CONSENT_FORM_ERROR_" + formError.getMessage());
        // A failed update still lets the app proceed.
        this.appListener.onConsentReady();
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentRequestHandler consentRequestHandler = this.requestHandler;
        ConsentInformation consentInformation = consentRequestHandler.consentInformation;
        int consentStatus = consentInformation.getConsentStatus();
        boolean isConsentFormAvailable = consentInformation.isConsentFormAvailable();
        boolean canRequestAds = consentInformation.canRequestAds();
        boolean adsAllowed = consentRequestHandler.adsAllowed;
        Log.d("ConsentRequestHandler", "OnConsentInfoUpdateSuccessListener : " + consentStatus + " " + isConsentFormAvailable + " " + canRequestAds + " " + adsAllowed);
        // When adsAllowed is true, this method returns without calling onConsentReady, so the
        // listener is not signalled from here.
        if (adsAllowed) {
            return;
        }
        int currentStatus = consentInformation.getConsentStatus();
        Activity activity = this.activity;
        ConsentAppListener consentAppListener = this.appListener;
        // Status 1 is ConsentStatus.NOT_REQUIRED in the UMP SDK. Without an available form,
        // nothing can be shown, so the app proceeds at once.
        if (currentStatus == 1 && !consentInformation.isConsentFormAvailable()) {
            AppAnalyticsKt.logAnalyticsEvent(activity, "FIREBASE_CONSENT_NOT_AVAILABLE");
            consentAppListener.onConsentReady();
            return;
        }
        // The SDK calls the dismiss listener after the form closes. It also calls it with a null
        // error when no form is required, so the ready signal still arrives.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(consentRequestHandler, activity, consentAppListener));
    }
}
