/*
 * Plain holder for one icon's priority; it is zero until set.
 */
package engine.app.campaign.response;

/**
 * One cross-promotion icon of the campaign payload; lower priorities come first.
 */
public class AdsIcon {
    public int priority;
}
