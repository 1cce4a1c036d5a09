/*
 * Picks one of three fixed no-argument actions by kind: 0 does nothing, 1 calls yp.c(), and any
 * other value calls AlarmManagerSchedulerBroadcastReceiver.a().
 */
package androidx.camera.core.processing;

import com.applovin.impl.yp;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class IndexedRunnable implements Runnable {
    public final int kind;

    public IndexedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // MultiTaskCallback passes IndexedRunnable(0) as a do-nothing second argument to
            // DefaultSurfaceProcessor.e.
            case 0:
                // Nothing to do.
                return;
            case 1:
                yp.c();
                return;
            default:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
        }
    }
}
