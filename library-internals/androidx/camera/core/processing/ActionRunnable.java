/*
 * Wraps one of six single-object actions as a Runnable, picked by kind and applied to the stored
 * value, so the action can be posted to an executor or attached as a future listener. The value is
 * cast to the type its kind expects, so a mismatched pair fails with ClassCastException only when
 * run. Any throwable from an action, checked ones included, is rethrown unchanged.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.Threads;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.AbstractMap;
import java.util.Collection;

public final class ActionRunnable implements Runnable {
    /**
     * 0 to 4 pick the explicit cases; any other number, negative ones included, runs the
     * SurfaceProcessorNode branch.
     */
    public final int kind;
    public final Object value;

    public ActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                case 0:
                    ((SurfaceEdge.SettableSurface) value).b();
                    return;
                case 1:
                    ((SurfaceOutput) value).close();
                    return;
                case 2:
                    ((SurfaceRequest) value).c();
                    return;
                case 3:
                    DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) value;
                    defaultSurfaceProcessor.l = true;
                    defaultSurfaceProcessor.d();
                    return;
                case 4:
                    ((CallbackToFutureAdapter.Completer) value).d(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                    return;
                default:
                    // A null map skips the loop. Each edge in it gets Threads.a(), then d(), then
                    // o set to true, in the map's iteration order.
                    AbstractMap abstractMap = ((SurfaceProcessorNode) value).c;
                    if (abstractMap != null) {
                        for (SurfaceEdge edge : (Collection<SurfaceEdge>) abstractMap.values()) {
                            Threads.a();
                            edge.d();
                            edge.o = true;
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is erased, this cast does no runtime check, so the original throwable
        // propagates with its own type and stack trace.
        throw (T) thrown;
    }
}
