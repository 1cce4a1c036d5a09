/*
 * In its constructor, reads canRequestAds before asking the User Messaging Platform for fresh
 * consent information. One ConsentInfoUpdateListener serves as both the success and the failure
 * callback. When the earlier state already allows ads, the app listener is told at once, without
 * waiting for the update.
 */
package engine.app.gdpr;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentInfoUpdateListener;

/**
 * Brings the user's consent up to date, showing the consent form where one is required, then tells
 * the app's listener.
 */
public class ConsentRequestHandler {
    public final ConsentInformation consentInformation;
    /** Whether ads could already be requested, from consent given on an earlier launch. */
    public final boolean adsAllowed;

    public ConsentRequestHandler(Activity activity, ConsentAppListener appListener) {
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // Read before the update request is sent, so it reflects only consent stored on an earlier
        // launch.
        adsAllowed = consentInformation.canRequestAds();
        // The listener gets this handler, so it can read adsAllowed.
        ConsentInfoUpdateListener updateListener = new ConsentInfoUpdateListener(this, activity, appListener);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), updateListener, updateListener);
        // The update listener leaves an earlier consent to this handler.
        if (adsAllowed) {
            // Runs inside the constructor, so the app listener may run before the caller holds the
            // handler.
            appListener.onConsentReady();
        }
    }
}
