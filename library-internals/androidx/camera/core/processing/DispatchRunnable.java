/*
 * Runs one of eight deferred calls that take an owner and three arguments, picked by kind. Case 0
 * is camera work: it sets up the renderer of a DefaultSurfaceProcessor with a dynamic range and
 * shader provider and reports the outcome through a future completer. MultiTaskCallback creates
 * this case when it resolves the renderer-init future. Every other case casts the four fields and
 * forwards them to a static helper in the AppLovin SDK or the data transport DefaultScheduler. The
 * order of the stored fields does not always match the helper's parameter order, as case 5 shows.
 */
package androidx.camera.core.processing;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.d5;
import com.applovin.impl.gc;
import com.applovin.impl.la;
import com.applovin.impl.ma;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.tb;
import com.applovin.impl.v;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 6 select explicit cases; any other value runs the DefaultScheduler branch.
     */
    public final int kind;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DispatchRunnable(Object owner, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) this.owner;
                DynamicRange dynamicRange = (DynamicRange) this.firstArg;
                ShaderProvider shaderProvider = (ShaderProvider) this.secondArg;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.thirdArg;
                // Only RuntimeException from l is caught and sent to the completer, so the future
                // fails instead of the error escaping to the executor. An Error still propagates
                // and leaves the completer neither set nor failed.
                try {
                    defaultSurfaceProcessor.b.l(dynamicRange, shaderProvider);
                    // Reached only when l returns normally, and it completes the future with a
                    // null value.
                    completer.b(null);
                    return;
                } catch (RuntimeException e) {
                    completer.d(e);
                    return;
                }
            case 1:
                d5.a((d5) this.owner, (com.applovin.impl.adview.a_2) this.firstArg, (Activity) this.secondArg, (String) this.thirdArg);
                return;
            case 2:
                gc.A((AppLovinAdViewEventListener) this.owner, (AppLovinAd) this.firstArg, (AppLovinAdView) this.secondArg, (AppLovinAdViewDisplayErrorCode) this.thirdArg);
                return;
            case 3:
                ma.a((ma) this.owner, (la) this.firstArg, this.secondArg, (List) this.thirdArg);
                return;
            case 4:
                ImageViewUtils.h((com.applovin.impl.sdk.j) this.owner, (String) this.firstArg, (ImageView) this.secondArg, (Uri) this.thirdArg);
                return;
            case 5:
                // The helper takes secondArg (Context), then thirdArg, then firstArg (ViewGroup),
                // so whoever builds kind 5 must store the ViewGroup as firstArg.
                tb.d((tb) this.owner, (Context) this.secondArg, (AppLovinFullscreenAdViewObserver) this.thirdArg, (ViewGroup) this.firstArg);
                return;
            case 6:
                v.a((v) this.owner, (v.b_2) this.firstArg, (String) this.secondArg, (String) this.thirdArg);
                return;
            default:
                // Any kind outside 0 to 6 lands here.
                DefaultScheduler.a((DefaultScheduler) this.owner, (TransportContext) this.firstArg, (TransportScheduleCallback) this.secondArg, (EventInternal) this.thirdArg);
                return;
        }
    }
}
