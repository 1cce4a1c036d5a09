/*
 * Writes two integers into a SurfaceEdge and calls its f() only when at least one of them actually
 * changed.
 */
package androidx.camera.core.processing;

public final class EdgeUpdateRunnable implements Runnable {
    public final SurfaceEdge edge;
    public final int firstValue;
    public final int secondValue;

    public EdgeUpdateRunnable(SurfaceEdge surfaceEdge, int firstValue, int secondValue) {
        this.edge = surfaceEdge;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        boolean changed = false;
        if (edge.i != firstValue) {
            edge.i = firstValue;
            changed = true;
        }
        if (edge.h != secondValue) {
            edge.h = secondValue;
            changed = true;
        }
        // Example: with edge.i 90, edge.h -1 and values (90, -1), nothing changes and f() is
        // skipped. With (180, -1), i is updated and f() runs once.
        if (changed) {
            edge.f();
        }
    }
}
