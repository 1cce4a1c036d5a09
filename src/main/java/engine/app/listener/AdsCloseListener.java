/*
 * A single no-argument call, the same for a closed ad and for no ad, so callers continue the same
 * way.
 */
package engine.app.listener;

/**
 * Told that a full ad asked for by a screen is over: closed, or none could be shown.
 */
public interface AdsCloseListener {
    void onAdsClosed();
}
