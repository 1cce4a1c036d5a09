/*
 * Handles an event for one SurfaceOutput registered by ProcessorRunnable case 2. It closes the
 * output, removes it from the processor's j map and, if a Surface was mapped, passes that Surface
 * to renderer.r with true.
 */
package androidx.camera.core.processing;

import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.core.util.Consumer;

public final class SurfaceOutputCloseConsumer implements Consumer<SurfaceOutput.Event> {

    public final DefaultSurfaceProcessor processor;
    public final SurfaceOutput surfaceOutput;

    public SurfaceOutputCloseConsumer(DefaultSurfaceProcessor defaultSurfaceProcessor, SurfaceOutput surfaceOutput) {
        this.processor = defaultSurfaceProcessor;
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public void accept(SurfaceOutput.Event event) {
        try {
            // The event's contents are never read; any event closes the output.
            surfaceOutput.close();
            Surface surface = (Surface) processor.j.remove(surfaceOutput);
            // A null means the output was never registered or was already removed, so a repeated
            // event skips the renderer step.
            if (surface != null) {
                OpenGlRenderer renderer = processor.b;
                renderer.d(true);
                renderer.c();
                renderer.r(surface, true);
            }
        } catch (Throwable thrown) {
            // Checked throwables pass through accept unchanged, as in ActionRunnable.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
