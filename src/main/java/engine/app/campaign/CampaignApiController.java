package engine.app.campaign;

/**
 * ICampaignResponseCallback declares no methods, so this class has nothing to implement.
 */
public class CampaignApiController implements ICampaignResponseCallback {
}
