/*
 * A data holder for one premium-page plan; every field starts as an empty string, so a field that
 * is never assigned reads as "" rather than null.
 */
package engine.app.server.v2;

/**
 * One plan of the premium page, from the configuration. billing_type is one of weekly, monthly,
 * quarterly, halfYear, yearly, pro (lifetime) or free; prices are HTML, and "#" in iap_trial_des
 * marks where the price goes.
 */
public class Billing {
    public String billing_type = "";
    public String product_id = "";
    public String button_text = "";
    public String product_offer_text = "";
    public String product_offer_sub_text = "";
    public String product_offer_src = "";
    public String product_price = "";
    public String pre_product_price = "";
    public String iap_trial_des = "";
    public String iap_product_trial_des = "";
}
