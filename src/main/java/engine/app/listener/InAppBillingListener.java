/*
 * PurchasesListener calls onPurchaseUserCancel with the manager's purchaseProductId. The other two
 * take wildcard lists, so callers must know the element type.
 */
package engine.app.listener;

import java.util.ArrayList;

/**
 * Told how a purchase on the premium page ended: the verified purchases, the product ids that
 * failed, or the product the user backed out of.
 */
public interface InAppBillingListener {
    void onPurchaseSuccess(ArrayList<?> purchaseList);

    void onPurchaseFailed(ArrayList<?> productIds);

    void onPurchaseUserCancel(String productId);
}
