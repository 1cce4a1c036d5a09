/*
 * Connects to Google Play Billing, looks up product details, launches purchase flows and verifies
 * the purchases that come back. startConnection stores the product type and product list, builds a
 * fresh BillingClient wired to purchaseListener, and on a successful setup queries product
 * details. The details callback then either launches one billing flow per product or, in
 * query-only mode, calls queryPurchases. Purchase updates and query results go to
 * PurchasesListener instances built with this manager. handlePurchases checks each purchased
 * item's RSA signature, acknowledges the unacknowledged ones, and reports to the
 * InAppBillingListener. billingClient, productType and products are shared state, so
 * startConnection must run before queryPurchases or handlePurchases.
 */
package engine.app.inapp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import engine.app.listener.InAppBillingListener;
import engine.app.server.v2.Slave;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InAppBillingManager {

    /**
     * Used to build the BillingClient and, cast to Activity, to launch billing flows, so it must
     * be an Activity unless every connection is made with queryOnly set.
     */
    public final Context context;
    /**
     * Receives only the outcome of handlePurchases; a failed setup or an empty details result
     * produces no callback here.
     */
    public final InAppBillingListener listener;

    /**
     * Null until the first startConnection, replaced on each later call, and closed by
     * handlePurchases after a full pass over its list.
     */
    public BillingClient billingClient;

    /**
     * Set by startConnection. The setup callback reads it later, so it must hold
     * QueryProductDetailsParams.Product entries.
     */
    public List products = new ArrayList<>();
    /**
     * Product type given to startConnection and reused by queryPurchases to choose which owned
     * purchases to fetch.
     */
    public String productType = "";
    public String pendingType = "";
    /** The product being bought, set by the page before startConnection. */
    public String purchaseProductId = "";
    /**
     * Set as the purchases-updated listener of every BillingClient built here, and constructed
     * with this manager.
     */
    public final PurchasesListener purchaseListener = new PurchasesListener(this);

    public InAppBillingManager(final Context context, final InAppBillingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Reports every verified, non-pending purchase through one onPurchaseSuccess call, then calls
     * billingClient.endConnection(). An empty list still yields onPurchaseSuccess with an empty list. The
     * first purchase that fails verification ends the whole call with onPurchaseFailed, so
     * onPurchaseSuccess is not called even for purchases that passed earlier.
     */
    public final void handlePurchases(List list) {
        // Assigned on every branch of the verification below, so each purchased item gets its own
        // verdict.
        boolean isValid;
        // Collects verified purchases; the same list is also handed to each AcknowledgeCallback
        // created in this pass.
        ArrayList validList = new ArrayList<>();
        Iterator it = list.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            InAppBillingListener inAppBillingListener = this.listener;
            // After the last item, the collected purchases are reported and the client is closed,
            // so a later query needs a new startConnection.
            if (!hasNext) {
                inAppBillingListener.onPurchaseSuccess(validList);
                this.billingClient.endConnection();
                return;
            }
            Purchase purchase = (Purchase) it.next();
            Log.d("InAppBillingManager", "handlePurchases: item " + purchase);
            // Pending purchases are skipped without any callback
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                String publicKey = Slave.INAPP_PUBLIC_KEY;
                String originalJson = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                // Verify the purchase data against its signature with the app's public key
                if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(signature)) {
                    try {
                        // Flag 0 is Base64.DEFAULT; the decoded bytes are read as an X.509 encoded
                        // RSA public key.
                        byte[] keyBytes = Base64.decode(publicKey, 0);
                        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
                        try {
                            // A malformed signature string makes Base64.decode throw
                            // IllegalArgumentException, which is caught below and marks the
                            // purchase invalid.
                            byte[] sign = Base64.decode(signature, 0);
                            try {
                                Signature verifier = Signature.getInstance("SHA1withRSA");
                                verifier.initVerify(key);
                                // getBytes uses the platform default charset, which is UTF-8 on
                                // Android; the signed bytes must match the JSON exactly for verify
                                // to succeed.
                                verifier.update(originalJson.getBytes());
                                if (verifier.verify(sign)) {
                                    isValid = true;
                                } else {
                                    Log.e("IABUtil/Security", "Signature verification failed.");
                                    isValid = false;
                                }
                            } catch (NoSuchAlgorithmException e) {
                                isValid = false;
                                Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
                            } catch (InvalidKeyException e) {
                                isValid = false;
                                Log.e("IABUtil/Security", "Invalid key specification.");
                            } catch (SignatureException e) {
                                isValid = false;
                                Log.e("IABUtil/Security", "Signature exception.");
                            }
                        } catch (IllegalArgumentException e) {
                            isValid = false;
                            Log.e("IABUtil/Security", "Base64 decoding failed.");
                        }
                    } catch (NoSuchAlgorithmException e) {
                        // Failures while building the key are not reported to the listener; they
                        // are thrown and end handlePurchases with an exception.
                        throw new RuntimeException(e);
                    } catch (InvalidKeySpecException e) {
                        Log.e("IABUtil/Security", "Invalid key specification.");
                        throw new IllegalArgumentException(e);
                    }
                } else {
                    isValid = false;
                    Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
                }
                // One invalid purchase stops the loop: onPurchaseFailed gets a one-entry list
                // holding purchaseProductId, and the method returns before endConnection.
                if (!isValid) {
                    ArrayList arrayList = new ArrayList<>();
                    arrayList.add(purchaseProductId);
                    inAppBillingListener.onPurchaseFailed(arrayList);
                    Log.d("InAppBillingManager", "handlePurchases: invalid purchase ");
                    return;
                }
                // Already-acknowledged purchases are added without a new request; acknowledgement
                // runs asynchronously, so it may finish after onPurchaseSuccess has been called.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build();
                    this.billingClient.acknowledgePurchase(params, new BillingCallbacks.AcknowledgeCallback(6, validList, purchase));
                }
                Log.d("InAppBillingManager", "handlePurchases: save here to pref ");
                // Added whether or not its acknowledgement has completed yet.
                validList.add(purchase);
            }
        }
    }


    /**
     * Builds a new BillingClient on every call, replacing the previous one. type and list are
     * stored first because the setup callback and queryPurchases read them later.
     * With queryOnly, the details query leads only to queryPurchases. Otherwise one billing flow
     * is launched per returned product, which requires context to be an Activity.
     */
    public final void startConnection(String type, ArrayList list, boolean queryOnly) {
        this.productType = type;
        this.products = list;
        Context context = this.context;
        // Pending purchases are enabled for one-time products, so such a purchase can arrive in
        // PENDING state and is then skipped by handlePurchases.
        BillingClient client = BillingClient.newBuilder(context).setListener(this.purchaseListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        this.billingClient = client;
        // Setup is asynchronous and the callbacks read the products and billingClient fields when
        // they run, so a second startConnection before setup finishes changes what this one uses.
        client.startConnection(new BillingClientStateListener() {
            @Override
            public final void onBillingSetupFinished(BillingResult billingResult) {
                // Any setup result other than OK is dropped without a listener callback.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The library checks that the list is not empty and of one product type.
                    QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();
                    ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
                        @Override
                        public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                            // An empty details list, whatever its response code, ends the flow
                            // with no listener callback and no purchase query.
                            if (list.size() > 0) {
                                Log.d("InAppBillingManager", "onSkuDetailsResponse: " + billingResult.getResponseCode() + "" + " " + list.size());
                                // In query-only mode only owned purchases are fetched; no flow is
                                // launched even though details were loaded.
                                if (queryOnly) {
                                    queryPurchases();
                                    return;
                                }
                                // Each product gets its own launchBillingFlow call with a
                                // one-entry params list, so a list of three products launches
                                // three flows in turn.
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    ProductDetails productDetails = (ProductDetails) it.next();
                                    Log.d("InAppBillingManager", "onSkuDetailsResponse: " + productDetails);
                                    ArrayList arrayList = new ArrayList();
                                    BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
                                    // A subscription is bought through its first offer; a one-time
                                    // ("pro") product needs no offer token.
                                    if (productDetails.getSubscriptionOfferDetails() != null) {
                                        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                                        // An empty token throws out of the details callback
                                        // instead of being reported to the listener.
                                        if (TextUtils.isEmpty(offerToken)) {
                                            throw new IllegalArgumentException("offerToken can not be empty");
                                        }
                                        builder.setOfferToken(offerToken);
                                    } else {
                                        Log.d("InAppBillingManager", "launchBillingFlow: getSubscriptionOfferDetails blank ");
                                    }
                                    arrayList.add(builder.build());
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(arrayList).build();
                                    // launchResult only tells whether the flow started; it is
                                    // logged, while the purchase itself arrives later through
                                    // purchaseListener.
                                    BillingResult launchResult = billingClient.launchBillingFlow((Activity) context, billingFlowParams);
                                    androidx.camera.core.impl.LogHelper.logValue("launchBillingFlow: ", launchResult.getResponseCode(), "InAppBillingManager");
                                }
                            }
                        }
                    };
                    // Issued on the client read from the field, which is the one whose setup just
                    // finished unless startConnection ran again in between.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
                }
            }

            // A dropped connection is ignored with no reconnect, so the next purchase or query
            // needs another startConnection.
            @Override
            public final void onBillingServiceDisconnected() {
            }

        });
    }


    /**
     * Fetches owned purchases of productType from the current billingClient and passes them to a
     * new PurchasesListener for this manager; it needs a connected client, which is why it is
     * called from the details callback after setup.
     */
    public final void queryPurchases() {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(productType).build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesListener(this));
    }

}
