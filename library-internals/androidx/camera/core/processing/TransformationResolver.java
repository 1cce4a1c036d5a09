/*
 * Plays two roles. As a TransformationInfoListener over a map from OutConfig to SurfaceEdge, it
 * computes a rotation from each update for every entry and passes it to that entry's edge. As a
 * resolver, it stores the completer in field p of a SettableSurface (kind 0) or field m of a
 * SurfaceOutputImpl (any other kind).
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;
import java.util.Set;

public final class TransformationResolver implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {

    public final int kind;
    public final Object owner;

    public TransformationResolver(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public void b(SurfaceRequest.TransformationInfo transformationInfo) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) owner).entrySet()) {
            // The rotation is the info's c() minus the config's d(), negated when the config's c()
            // is true.
            int rotation = transformationInfo.c() - ((SurfaceProcessorNode.OutConfig) entry.getKey()).d();
            if (((SurfaceProcessorNode.OutConfig) entry.getKey()).c()) {
                rotation = -rotation;
            }
            // Normalize to [0, 360).
            int normalized = (rotation % 360 + 360) % 360;
            ((SurfaceEdge) entry.getValue()).h(normalized, -1);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                SurfaceEdge.SettableSurface settableSurface = (SurfaceEdge.SettableSurface) owner;
                settableSurface.p = completer;
                // The hash code lets the debug tag tell one surface's future from another.
                return "SettableFuture hashCode: " + settableSurface.hashCode();
            default:
                SurfaceOutputImpl surfaceOutputImpl = (SurfaceOutputImpl) owner;
                // Any kind other than 0 treats the owner as a SurfaceOutputImpl.
                surfaceOutputImpl.m = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }
}
