/*
 * A lazily created, process-wide holder for the plans; getInstance is synchronized so that
 * concurrent first calls share one instance, while the public list itself has no locking.
 */
package engine.app.server.v2;

import java.util.ArrayList;

/** The premium page's plans, in the order they are listed. */
public class BillingResponseHandler {
    private static BillingResponseHandler instance;

    public ArrayList<Billing> billingResponse = new ArrayList<>();

    public static synchronized BillingResponseHandler getInstance() {
        if (instance == null) {
            instance = new BillingResponseHandler();
        }
        return instance;
    }
}
