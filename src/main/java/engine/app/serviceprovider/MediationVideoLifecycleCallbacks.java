/*
 * Video lifecycle callbacks attached by populateAppInstallLarge. onVideoEnd only calls the base
 * implementation.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.VideoController;

class MediationVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
    MediationVideoLifecycleCallbacks() {
    }

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
