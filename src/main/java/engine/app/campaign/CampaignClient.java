package engine.app.campaign;

/**
 * Has no fields or methods; any request logic lives elsewhere.
 */
public class CampaignClient {
}
