/*
 * Turns a Surface from an upstream future into a SurfaceOutputImpl for one SurfaceEdge, using
 * geometry captured at construction: rotation, size, crop rect, mirroring and camera. On success
 * the edge's j field holds the new output, and the returned future is already completed with it.
 * If the settable surface is closed, the returned future fails with that exception instead.
 */
package androidx.camera.core.processing;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceOutputFunction implements AsyncFunction {
    public final SurfaceEdge edge;
    public final SurfaceEdge.SettableSurface settableSurface;
    public final int sensorRotation;
    public final Size resolution;
    public final Rect cropRect;
    public final int targetRotation;
    public final boolean mirroring;
    public final CameraInternal camera;

    public SurfaceOutputFunction(SurfaceEdge surfaceEdge, SurfaceEdge.SettableSurface settableSurface, int sensorRotation, Size resolution, Rect cropRect, int targetRotation, boolean mirroring, CameraInternal camera) {
        this.edge = surfaceEdge;
        this.settableSurface = settableSurface;
        this.sensorRotation = sensorRotation;
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.targetRotation = targetRotation;
        this.mirroring = mirroring;
        this.camera = camera;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        Surface surface = (Surface) obj;
        try {
            // e() runs first, and its SurfaceClosedException is what the catch turns into a failed
            // future, so no output is built for a closed surface.
            settableSurface.e();
            // The third argument comes from edge.g.e() at apply time rather than from the
            // constructor.
            SurfaceOutputImpl surfaceOutput = new SurfaceOutputImpl(surface, this.sensorRotation, edge.g.e(), this.resolution, this.cropRect, this.targetRotation, this.mirroring, this.camera);
            // When the output's l future completes, ActionRunnable kind 0 calls b() on the
            // settable surface, run on CameraXExecutors.a().
            surfaceOutput.l.addListener(new ActionRunnable(settableSurface, 0), CameraXExecutors.a());
            // The edge holds the output before the completed future is returned.
            edge.j = surfaceOutput;
            return Futures.g(surfaceOutput);
        } catch (DeferrableSurface.SurfaceClosedException e) {
            return Futures.e(e);
        }
    }
}
