/*
 * Plain holder for one redirection's priority; it is zero until set.
 */
package engine.app.campaign.response;

/**
 * One cross-promotion redirection of the campaign payload; lower priorities come first.
 */
public class Redirection {
    public int priority;
}
