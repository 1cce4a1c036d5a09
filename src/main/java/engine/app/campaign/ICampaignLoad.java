/*
 * Campaign loading interface; it declares no methods at all.
 */
package engine.app.campaign;

public interface ICampaignLoad {
}
