/*
 * Listeners get one of these in onAdFailed or onFullAdFailed, naming the source that failed.
 */
package engine.app.enginev4;

/**
 * The ad networks and formats that report back to the engine.
 */
public enum AdsEnum {
    ADS_ADMOB,
    ADS_ADMOB_MEDIATION,
    ADS_APPLOVIN,
    ADS_APPLOVIN_MAX,
    ADS_APPNEXT,
    ADS_FACEBOOK,
    ADS_INHOUSE,
    APP_OPEN_ADS_APPLOVIN,
    FULL_ADS_APPLOVIN_MAX
}
