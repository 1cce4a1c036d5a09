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
        // i and h are written only when they differ, and f() runs once, only if at least one
        // changed. Equal values cause no call.
        SurfaceEdge surfaceEdge = this.edge;
        int first = this.firstValue;
        int second = this.secondValue;
        boolean changed = false;
        if (surfaceEdge.i != first) {
            surfaceEdge.i = first;
            changed = true;
        }
        if (surfaceEdge.h != second) {
            surfaceEdge.h = second;
            changed = true;
        }
        if (changed) {
            surfaceEdge.f();
        }
    }
}
