/*
 * A lazily created, process-wide holder for the table rows; getInstance is synchronized so that
 * concurrent first calls share one instance, while the public list can be changed by any caller.
 */
package engine.app.server.v2;

import java.util.ArrayList;

/** Theme 2's comparison table rows, header first. */
public class BillingPremiumResponseHandler {
    private static BillingPremiumResponseHandler instance;

    public ArrayList<BillingPremium> billingResponse = new ArrayList<>();

    public static synchronized BillingPremiumResponseHandler getInstance() {
        if (instance == null) {
            instance = new BillingPremiumResponseHandler();
        }
        return instance;
    }
}
