/*
 * Checks Google Play for a newer app version and starts an in-app update flow. checkForUpdate
 * creates the AppUpdateManager, builds an install-state listener and requests update info
 * asynchronously; on success it reports availability to the InAppUpdateListener and prefers a
 * flexible update, registering the install listener, before falling back to an immediate one.
 * resumeUpdate reuses the stored manager and listener, so checkForUpdate must run first; it drops
 * the listener once a download is complete and restarts an immediate update still in progress.
 * Every flow is started on the held Activity with request code 530.
 */
package engine.app.inapp;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import engine.app.listener.InAppUpdateListener;

public class InAppUpdateManager {

    /**
     * Set by checkForUpdate, replaced on each call to it, and reused by resumeUpdate.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Registered only for flexible updates and removed when a download finishes or the flow fails
     * to start.
     */
    public InstallStateUpdatedListener installStateListener;

    /**
     * Hosts the update flow UI and receives its result under request code 530.
     */
    public final Activity activity;

    public InAppUpdateManager(Activity activity)
    {
        this.activity = activity;
    }

    public final void checkForUpdate(final InAppUpdateListener listener) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        this.appUpdateManager = manager;
        // Update info arrives asynchronously; the state listener is built first so the success
        // callback can register it.
        Task appUpdateInfo = manager.getAppUpdateInfo();
        this.installStateListener = new InstallStateUpdatedListener() {
            @Override
            public final void onStateUpdate(InstallState state) {
                System.out.println("InAppUpdateManager.onStateUpdate " + state.installStatus());
                // the update has been downloaded
                if (state.installStatus() == InstallStatus.DOWNLOADED && appUpdateManager != null && installStateListener != null) {
                    // A finished download needs no further state updates, so the listener is
                    // removed.
                    appUpdateManager.unregisterListener(installStateListener);
                }
                System.out.println("InAppUpdateManager.onStateUpdate InstallStatus.DOWNLOADED");
            }
        };
        appUpdateInfo.addOnSuccessListener(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object obj) {
                AppUpdateInfo info = (AppUpdateInfo) obj;
                System.out.println("InAppUpdateManager.onSuccess " + info.updateAvailability());
                // Flexible updates are tried before immediate ones.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // The listener hears of availability before either flow starts and is not told
                    // which type, if any, was launched.
                    listener.onUpdateAvailable();
                    if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        // Registered before the flow starts so progress from the flexible download
                        // reaches the listener.
                        appUpdateManager.registerListener(installStateListener);
                        try {
                            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 530);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            // A flow that fails to start leaves nothing to observe, so the
                            // listener is removed again.
                            if (appUpdateManager != null && installStateListener != null) {
                                appUpdateManager.unregisterListener(installStateListener);
                            }
                        }
                    } else if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 530);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    listener.onUpdateNotAvailable();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception exc) {
                System.out.println("InAppUpdateManager.onFailure " + exc.getMessage());
                // A failed info request is reported the same way as no update being available.
                listener.onUpdateNotAvailable();

            }
        });
    }

    /**
     * Re-reads update info from the manager set by checkForUpdate, which must have run first or
     * appUpdateManager is null here.
     */
    public final void resumeUpdate() {
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object obj) {
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                // Repeats the state listener's cleanup so a download already complete at resume
                // also removes the listener.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED && appUpdateManager != null && installStateListener != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
                // An immediate update is already in progress, so resume it
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 530);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

}
