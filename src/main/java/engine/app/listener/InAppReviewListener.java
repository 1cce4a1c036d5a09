/*
 * Only failure is reported; a review that runs gets no call here.
 */
package engine.app.listener;

/**
 * Told that the in-app review flow could not run.
 */
public interface InAppReviewListener {
    void onReviewFailed();
}
