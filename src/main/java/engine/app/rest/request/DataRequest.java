/*
 * A plain mutable request body; the caller sets only the fields it needs, and InHouseAds fills
 * just app_id and unique_id, leaving the rest null.
 */
package engine.app.rest.request;

/**
 * The body of a request to the engine's servers: who is asking and what is reported.
 */
public class DataRequest {
    public String app_id;
    public String unique_id;
    public String version;
    public String country;
    public String ad_position;
    public String product_id;
    public String status;
    public String page_id;
    public String exp_type;
    public String banner_id;
    public String exp_id;
    public String media_url;
}
