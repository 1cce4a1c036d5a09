/*
 * Two no-argument outcomes; neither carries any details of the update.
 */
package engine.app.listener;

/**
 * Told how InAppUpdateManager's check for an update ended.
 */
public interface InAppUpdateListener {
    void onUpdateAvailable();

    void onUpdateNotAvailable();
}
