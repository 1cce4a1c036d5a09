package engine.app.campaign;

/**
 * The interface declares no methods, so this class has nothing to implement.
 */
class CampaignHandler$2 implements ICampaignResponseCallback {
}
