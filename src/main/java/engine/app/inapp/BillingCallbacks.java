/*
 * Holds Play Billing callback classes. AcknowledgeCallback keeps a kind code, the verified list
 * and the purchase, so that when acknowledgePurchase answers it can log the response code, the
 * purchase's products and the list's size.
 */
package engine.app.inapp;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/** Play Billing callbacks of the in-app manager. */
public class BillingCallbacks {

    /** Logs how the acknowledgement of a verified purchase ended. */
    public static class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
        private final int kind;
        /**
         * A raw list; only its size is read.
         */
        private final ArrayList validList;
        private final Purchase purchase;

        public AcknowledgeCallback(int kind, ArrayList validList, Purchase purchase) {
            this.kind = kind;
            this.validList = validList;
            this.purchase = purchase;
        }

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            // The result is only logged, and the callback changes no state on any response code.
            Log.d("InAppBillingManager", "acknowledge " + kind + ": " + billingResult.getResponseCode()
                    + " " + purchase.getProducts() + " of " + validList.size());
        }
    }
}
