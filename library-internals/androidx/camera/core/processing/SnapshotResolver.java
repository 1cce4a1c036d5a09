/*
 * Serves two roles with the same fields. As a resolver it queues a snapshot request on a
 * DefaultSurfaceProcessor. As hc.a_2 it forwards a received s0, with the two ints, to r0.l. The
 * owner must be of the type the invoked method casts to.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.hc;
import com.applovin.impl.r0;
import com.applovin.impl.s0;

public final class SnapshotResolver implements CallbackToFutureAdapter.Resolver, hc.a_2 {
    public final Object owner;
    /**
     * In attachCompleter these become the first and second values of the pending snapshot record.
     */
    public final int first;
    public final int second;

    public SnapshotResolver(int first, int second, Object owner) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(Object obj) {
        r0.l((s0.a_2) owner, first, second, (s0) obj);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) owner;
        AutoValue_DefaultSurfaceProcessor_PendingSnapshot snapshot = new AutoValue_DefaultSurfaceProcessor_PendingSnapshot(this.first, this.second, completer);
        // The ProcessorRunnable adds the record to the processor's m queue. The ActionRunnable of
        // kind 4, as e's second argument, fails the completer with a renderer-not-ready exception.
        defaultSurfaceProcessor.e(new ProcessorRunnable(0, defaultSurfaceProcessor, snapshot), new ActionRunnable(completer, 4));
        return "DefaultSurfaceProcessor#snapshot";
    }
}
