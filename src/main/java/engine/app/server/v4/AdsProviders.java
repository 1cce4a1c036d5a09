/*
 * One provider entry; Slave holds a list of these for each placement, in the order they are tried.
 */
package engine.app.server.v4;

/**
 * One ad provider of a placement: which network and its ad unit id.
 */
public class AdsProviders {
    public String provider_id;
    public String ad_id;
}
