/*
 * Runs one of four DefaultSurfaceProcessor-related steps picked by kind, with owner and argument
 * cast per case. Case 0 queues a pending snapshot. Case 1 passes an event built from a
 * SurfaceOutputImpl to the consumer held in an AtomicReference. Case 2 registers an output surface
 * with the renderer and records it in the processor's j map. The default case creates a
 * SurfaceTexture-backed input Surface and provides it to a SurfaceRequest. Cases 2 and the default
 * call the renderer's d(true) and c() before touching its state.
 */
package androidx.camera.core.processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class ProcessorRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ProcessorRunnable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) owner;
                DefaultSurfaceProcessor.PendingSnapshot pendingSnapshot = (DefaultSurfaceProcessor.PendingSnapshot) argument;
                // SnapshotResolver creates this case; m collects the pending record with its two
                // ints and completer.
                defaultSurfaceProcessor.m.add(pendingSnapshot);
                return;
            case 1:
                SurfaceOutputImpl surfaceOutputImpl = (SurfaceOutputImpl) owner;
                ((Consumer) ((AtomicReference) argument).get()).accept(SurfaceOutput.Event.c(surfaceOutputImpl));
                return;
            case 2:
                DefaultSurfaceProcessor outputProcessor = (DefaultSurfaceProcessor) owner;
                SurfaceOutput surfaceOutput = (SurfaceOutput) argument;
                // The SurfaceOutputCloseConsumer given here closes this output and undoes the j
                // and renderer registration below when an event arrives.
                Surface surface = surfaceOutput.n0(outputProcessor.d, new SurfaceOutputCloseConsumer(outputProcessor, surfaceOutput));
                OpenGlRenderer openGlRenderer = outputProcessor.b;
                openGlRenderer.d(true);
                openGlRenderer.c();
                // An existing entry is kept, so registering the same Surface again does not
                // overwrite its stored value with OpenGlRenderer.t.
                if (!openGlRenderer.b.containsKey(surface)) {
                    openGlRenderer.b.put(surface, OpenGlRenderer.t);
                }
                outputProcessor.j.put(surfaceOutput, surface);
                return;
            default:
                DefaultSurfaceProcessor requestProcessor = (DefaultSurfaceProcessor) owner;
                SurfaceRequest surfaceRequest = (SurfaceRequest) argument;
                // k is incremented before the renderer calls, so it rises even if a later step
                // throws.
                requestProcessor.k++;
                OpenGlRenderer requestRenderer = requestProcessor.b;
                requestRenderer.d(true);
                requestRenderer.c();
                // The texture is built on renderer field i and sized from surfaceRequest.b. For
                // example, a 1920x1080 request gives 1920x1080 buffers.
                SurfaceTexture surfaceTexture = new SurfaceTexture(requestRenderer.i);
                surfaceTexture.setDefaultBufferSize(surfaceRequest.b.getWidth(), surfaceRequest.b.getHeight());
                Surface requestSurface = new Surface(surfaceTexture);
                surfaceRequest.a(requestSurface, requestProcessor.d, new d(requestProcessor, surfaceTexture, requestSurface));
                // Frame callbacks go to the processor itself and run on handler f.
                surfaceTexture.setOnFrameAvailableListener(requestProcessor, requestProcessor.f);
                return;
        }
    }
}
