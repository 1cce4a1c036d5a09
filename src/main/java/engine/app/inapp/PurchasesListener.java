/*
 * Serves as both the purchase-flow callback and the purchase-query callback for one
 * InAppBillingManager. onPurchasesUpdated sends OK results that have a list to handlePurchases,
 * reports USER_CANCELED through the manager's listener and only logs every other code.
 * onQueryPurchasesResponse forwards OK results only.
 */
package engine.app.inapp;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Hands Play Billing's purchase results, from a purchase flow or a purchase query, to the manager:
 * purchases go to handlePurchases, a user's cancel to the page.
 */
public class PurchasesListener implements PurchasesUpdatedListener, PurchasesResponseListener {
    private final InAppBillingManager manager;

    public PurchasesListener(InAppBillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        // OK with a null list is not USER_CANCELED, so it falls through to the log branch and
        // nothing is handled.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            manager.handlePurchases(purchases);
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Reports the product id the manager holds in purchaseProductId, not one taken from
            // the result.
            manager.listener.onPurchaseUserCancel(manager.purchaseProductId);
        } else {
            Log.d("InAppBillingManager", "onPurchasesUpdated: " + code + " " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The query's list is passed on as it is, even when empty, and non-OK results are
            // dropped without a log.
            manager.handlePurchases(purchases);
        }
    }
}
