/*
 * Implements four unrelated callback interfaces in one class. Each method reads the shared owner,
 * firstArg and secondArg with the casts it expects. attachCompleter posts renderer setup for a
 * DefaultSurfaceProcessor, then forwards to a FirebaseRemoteConfig helper, execute forwards to
 * DefaultScheduler, and onNativeAdLoaded builds a native ad view and hands it to a listener. Only
 * onNativeAdLoaded reads kind, so an instance must be built with the owner and argument types of
 * whichever interface it is handed to.
 */
package androidx.camera.core.processing;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.pnd.adshandler.R;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import engine.app.listener.AppAdsListener;
import engine.app.serviceprovider.AdmobMediationNativeAdvanced;
import engine.app.serviceprovider.AdmobNativeAdvanced;

public final class MultiTaskCallback implements CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection, Continuation, NativeAd.OnNativeAdLoadedListener {

    /**
     * Read only by onNativeAdLoaded, where 3 selects the mediation ad class and every other value
     * selects the plain one.
     */
    public final int kind;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    public MultiTaskCallback(Object owner, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) owner;
        DynamicRange dynamicRange = (DynamicRange) firstArg;
        ShaderProvider shaderProvider = (ShaderProvider) secondArg;
        // The completer goes in as thirdArg so DispatchRunnable case 0 can complete it on success
        // or fail it with a RuntimeException. IndexedRunnable(0) fills e's second argument with a
        // runnable that does nothing.
        defaultSurfaceProcessor.e(new DispatchRunnable(defaultSurfaceProcessor, dynamicRange, shaderProvider, completer, 0), new IndexedRunnable(0));
        // CallbackToFutureAdapter uses the returned string as the future's debug tag.
        return "Init GlRenderer";
    }

    @Override
    public Object then(Task task) {
        // The task this continuation receives is passed last, after the two stored tasks.
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) owner, (Task) firstArg, (Task) secondArg, task);
    }

    @Override
    public Object execute() {
        return DefaultScheduler.b((DefaultScheduler) owner, (TransportContext) firstArg, (EventInternal) secondArg);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        switch (kind) {
            case 3:
                AdmobMediationNativeAdvanced admobMediationNativeAdvanced = (AdmobMediationNativeAdvanced) owner;
                Activity activity = (Activity) firstArg;
                AppAdsListener appAdsListener = (AppAdsListener) secondArg;
                // The ad is kept on the owner before the view is built, so the owner holds it even
                // when no listener is set.
                admobMediationNativeAdvanced.nativeAd = nativeAd;
                ViewGroup container = new LinearLayout(activity);
                // Inflated with attachToRoot false, so the view joins the container only through
                // addView below; the container supplies the layout params.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_native_rectangle, container, false);
                AdmobMediationNativeAdvanced.populateAppInstallMedium(nativeAd, adView);
                container.addView(adView);
                // With a null listener the ad is still stored and the view still built, but
                // nothing receives the view.
                if (appAdsListener != null) {
                    appAdsListener.onAdLoaded(container);
                    return;
                }
                return;
            default:
                // Same steps as case 3 but for AdmobNativeAdvanced; every kind other than 3 lands
                // here.
                AdmobNativeAdvanced admobNativeAdvanced = (AdmobNativeAdvanced) owner;
                Activity activity2 = (Activity) firstArg;
                AppAdsListener appAdsListener2 = (AppAdsListener) secondArg;
                admobNativeAdvanced.nativeAd = nativeAd;
                ViewGroup container2 = new LinearLayout(activity2);
                NativeAdView adView2 = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ad_admob_native_rectangle, container2, false);
                AdmobNativeAdvanced.populateAppInstallMedium(nativeAd, adView2);
                container2.addView(adView2);
                if (appAdsListener2 != null) {
                    appAdsListener2.onAdLoaded(container2);
                    return;
                }
                return;
        }
    }
}
