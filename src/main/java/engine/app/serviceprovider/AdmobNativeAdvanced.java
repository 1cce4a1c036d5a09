/*
 * A subclass that adds only its own lazily created singleton; all loading and binding comes from
 * the parent.
 */
package engine.app.serviceprovider;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * AdMob native ads without mediation: the same loaders, layouts and binders as
 * AdmobMediationNativeAdvanced, on an instance and cache of their own.
 */
public class AdmobNativeAdvanced extends AdmobMediationNativeAdvanced {

    /**
     * The singleton keeps whatever Context the first caller passed for the life of the process,
     * and later callers' contexts are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdmobNativeAdvanced admobNativeAdvanced;

    public static AdmobNativeAdvanced getInstance(Context context) {
        if (admobNativeAdvanced == null) {
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both passed the outer one from each building an instance.
            synchronized (AdmobNativeAdvanced.class) {
                if (admobNativeAdvanced == null) {
                    admobNativeAdvanced = new AdmobNativeAdvanced(context);
                }
            }
        }
        return admobNativeAdvanced;
    }

    public AdmobNativeAdvanced(Context context) {
        super(context);
    }
}
