/*
 * ConsentRequestHandler calls this at once when earlier consent already allows ads.
 */
package engine.app.gdpr;

/**
 * Told once the user's consent is settled and ads may be set up.
 */
public interface ConsentAppListener {
    void onConsentReady();
}
