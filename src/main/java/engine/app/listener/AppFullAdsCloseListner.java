/*
 * One no-argument call, the same whether the ad closed or none was shown.
 */
package engine.app.listener;

/**
 * Told that the launch full ad is over: closed, or none could be shown.
 */
public interface AppFullAdsCloseListner {
    void onFullAdsClosed();
}
