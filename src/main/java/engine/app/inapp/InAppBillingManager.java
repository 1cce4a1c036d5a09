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
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;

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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Connects to Play Billing and queries the products given to startConnection. It then either
 * launches purchase flows or reads existing purchases, and reports the results to listener.
 */
public class InAppBillingManager {

    public final Context context;
    public final InAppBillingListener listener;

    public BillingClient billingClient;

    /**
     * Set by startConnection. The setup callback and handlePurchases read it later, so it must
     * hold QueryProductDetailsParams.Product entries.
     */
    public List products = new ArrayList<>();
    public String productType = "";
    public String pendingType = "";
    public final PurchasesListener purchaseListener = new PurchasesListener(this);

    public InAppBillingManager(final Context context, final InAppBillingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Reports every verified, non-pending purchase through one onPurchaseSuccess call, then calls
     * billingClient.b(). An empty list still yields onPurchaseSuccess with an empty list. The
     * first purchase that fails verification ends the whole call with onPurchaseFailed, so
     * onPurchaseSuccess is not called even for purchases that passed earlier.
     */
    public final void handlePurchases(List list) {
        boolean isValid;
        ArrayList validList = new ArrayList<>();
        Iterator it = list.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            InAppBillingListener inAppBillingListener = this.listener;
            if (!hasNext) {
                inAppBillingListener.onPurchaseSuccess(validList);
                this.billingClient.b();
                return;
            }
            // A purchase without a purchaseState field defaults to 1 and is processed. State 4
            // maps to 2 and is skipped without any callback.
            Purchase purchase = (Purchase) it.next();
            Log.d("InAppBillingManager", "handlePurchases: item " + purchase);
            // Pending purchases (state 4) are skipped
            if ((purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1) == 1) {
                String publicKey = Slave.INAPP_PUBLIC_KEY;
                String originalJson = purchase.a;
                String signature = purchase.b;
                // Verify the purchase data against its signature with the app's public key
                if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(signature)) {
                    try {
                        // Flag 0 is Base64.DEFAULT. The key must be an X.509 SubjectPublicKeyInfo
                        // encoding of an RSA key.
                        byte[] keyBytes = Base64.decode(publicKey, 0);
                        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
                        try {
                            byte[] sign = Base64.decode(signature, 0);
                            try {
                                Signature verifier = Signature.getInstance("SHA1withRSA");
                                verifier.initVerify(key);
                                // getBytes() uses the default charset, which is UTF-8 on Android.
                                // The signature must cover exactly these bytes of originalJson.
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
                            // A signature that is not valid Base64 only marks this purchase
                            // invalid.
                            isValid = false;
                            Log.e("IABUtil/Security", "Base64 decoding failed.");
                        }
                    } catch (NoSuchAlgorithmException e) {
                        // Unlike signature errors, a key that cannot be built escapes
                        // handlePurchases as an exception, so no listener callback runs.
                        throw new RuntimeException(e);
                    } catch (InvalidKeySpecException e) {
                        Log.e("IABUtil/Security", "Invalid key specification.");
                        throw new IllegalArgumentException(e);
                    }
                } else {
                    // An empty key, data or signature makes the purchase invalid instead of
                    // throwing.
                    isValid = false;
                    Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
                }
                if (!isValid) {
                    ArrayList arrayList = new ArrayList<>();
                    Iterator productIterator = this.products.iterator();
                    while (productIterator.hasNext()) {
                        arrayList.add(((QueryProductDetailsParams.Product) productIterator.next()).a);
                    }
                    inAppBillingListener.onPurchaseFailed(arrayList);
                    Log.d("InAppBillingManager", "handlePurchases: invalid purchase ");
                    return;
                }
                JSONObject jSONObject = purchase.c;
                // A missing acknowledged field defaults to true, so such purchases are never
                // acknowledged here.
                if (!jSONObject.optBoolean("acknowledged", true)) {
                    // Falls back from token to purchaseToken, then to an empty string.
                    String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                    if (optString == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                    params.a = optString;
                    // Acknowledgement runs asynchronously. The purchase is added to validList
                    // without waiting for its result.
                    this.billingClient.acknowledgePurchase(params, new BillingCallbacks.AcknowledgeCallback(6, validList, purchase));
                }
                Log.d("InAppBillingManager", "handlePurchases: save here to pref ");
                validList.add(purchase);
            }
        }
    }


    /**
     * Builds a new BillingClient on every call, replacing the previous one. type and list are
     * stored first because the setup callback, handlePurchases and queryPurchases read them later.
     * With queryOnly, the details query leads only to queryPurchases. Otherwise one billing flow
     * is launched per returned product, which requires context to be an Activity.
     */
    public final void startConnection(String type, ArrayList list, boolean queryOnly) {
        this.productType = type;
        this.products = list;
        Context context = this.context;
        BillingClient.Builder builder = new BillingClient.Builder(context);
        builder.c = this.purchaseListener;
        builder.a = new PendingPurchasesParams();
        BillingClient client = builder.build();
        this.billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public final void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is OK. Any other setup result is dropped without a listener
                // callback.
                if (billingResult.a == 0) {
                    QueryProductDetailsParams.Builder builder = new QueryProductDetailsParams.Builder();
                    List list = products;
                    // Thrown inside the setup callback, not to the caller of startConnection.
                    if (list == null || list.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    HashSet hashSet = new HashSet();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) it.next();
                        // play_pass_subs products are ignored when checking that all other
                        // products share one type.
                        if (!"play_pass_subs".equals(product.b)) {
                            hashSet.add(product.b);
                        }
                    }
                    if (hashSet.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    builder.a = zzai.zzj(list);
                    QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(builder);
                    ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
                        @Override
                        public final void a(BillingResult billingResult, ArrayList list) {
                            // An empty details list does nothing, even when queryOnly is set, so
                            // queryPurchases is not reached.
                            if (list.size() > 0) {
                                Log.d("InAppBillingManager", "onSkuDetailsResponse: " + billingResult.a + "" + " " + list.size());
                                if (queryOnly) {
                                    queryPurchases();
                                    return;
                                }
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    ProductDetails productDetails = (ProductDetails) it.next();
                                    Log.d("InAppBillingManager", "onSkuDetailsResponse: " + productDetails);
                                    // Each product gets its own list and its own launchBillingFlow
                                    // call, one after another.
                                    ArrayList arrayList = new ArrayList();
                                    // Only products with subscription offers get a launch entry
                                    if (productDetails.h != null) {
                                        BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
                                        builder.a = productDetails;
                                        if (productDetails.a() != null) {
                                            productDetails.a().getClass();
                                            String oneTimeOfferToken = productDetails.a().a;
                                            if (oneTimeOfferToken != null) {
                                                builder.b = oneTimeOfferToken;
                                            }
                                        }
                                        // Only the first subscription offer is used, and its token
                                        // replaces any one-time offer token set above.
                                        String offerToken = ((ProductDetails.SubscriptionOfferDetails) productDetails.h.get(0)).a;
                                        if (TextUtils.isEmpty(offerToken)) {
                                            throw new IllegalArgumentException("offerToken can not be empty");
                                        }
                                        builder.b = offerToken;
                                        zzaa.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                                        if (builder.a.h != null) {
                                            zzaa.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                                        }
                                        arrayList.add(new BillingFlowParams.ProductDetailsParams(builder));
                                    } else {
                                        Log.d("InAppBillingManager", "launchBillingFlow: getSubscriptionOfferDetails blank ");
                                    }
                                    BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
                                    flowBuilder.a = new ArrayList(arrayList);
                                    boolean hasProducts = !flowBuilder.a.isEmpty();
                                    // A product without subscription offers arrives here with an
                                    // empty list and throws.
                                    if (!hasProducts) {
                                        throw new IllegalArgumentException("Details of the products must be provided.");
                                    }
                                    BillingFlowParams.ProductDetailsParams firstParams = (BillingFlowParams.ProductDetailsParams) flowBuilder.a.get(0);
                                    // The list holds one entry, so these type and package checks
                                    // compare it only with itself.
                                    for (int i = 0; i < flowBuilder.a.size(); i++) {
                                        BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) flowBuilder.a.get(i);
                                        if (params == null) {
                                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                        }
                                        if (i != 0) {
                                            ProductDetails details = params.a;
                                            if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                                                throw new IllegalArgumentException("All products should have same ProductType.");
                                            }
                                        }
                                    }
                                    String optString = firstParams.a.b.optString("packageName");
                                    for (BillingFlowParams.ProductDetailsParams otherParams : (ArrayList<BillingFlowParams.ProductDetailsParams>) flowBuilder.a) {
                                        if (!firstParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs") && !optString.equals(otherParams.a.b.optString("packageName"))) {
                                            throw new IllegalArgumentException("All products must have the same package name.");
                                        }
                                    }
                                    BillingFlowParams billingFlowParams = new BillingFlowParams();
                                    // True only when the first product's details carry a non-empty
                                    // packageName.
                                    billingFlowParams.a = hasProducts && !((BillingFlowParams.ProductDetailsParams) flowBuilder.a.get(0)).a.b.optString("packageName").isEmpty();
                                    billingFlowParams.b = null;
                                    billingFlowParams.c = null;
                                    // No old purchase is replaced, so the subscription update params stay empty
                                    BillingFlowParams.SubscriptionUpdateParams.Builder updateBuilder = flowBuilder.b;
                                    updateBuilder.getClass();
                                    boolean noOldToken = TextUtils.isEmpty(null);
                                    boolean noOldId = TextUtils.isEmpty(null);
                                    boolean noExternalTransactionId = TextUtils.isEmpty(null);
                                    if ((!noOldToken || !noOldId) && !noExternalTransactionId) {
                                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                    }
                                    // All three values are empty, so this throws unless
                                    // updateBuilder.a is already true.
                                    if (!updateBuilder.a && noOldToken && noOldId && noExternalTransactionId) {
                                        throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                                    }
                                    BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams();
                                    subscriptionUpdateParams.a = null;
                                    subscriptionUpdateParams.c = 0;
                                    subscriptionUpdateParams.b = null;
                                    billingFlowParams.d = subscriptionUpdateParams;
                                    billingFlowParams.f = new ArrayList();
                                    billingFlowParams.g = false;
                                    ArrayList paramsList = flowBuilder.a;
                                    billingFlowParams.e = paramsList != null ? zzai.zzj(paramsList) : zzai.zzk();
                                    // Throws ClassCastException when the manager was built with a
                                    // non-Activity context.
                                    BillingResult launchResult = billingClient.launchBillingFlow((Activity) context, billingFlowParams);
                                    androidx.camera.core.impl.f.T("launchBillingFlow: ", launchResult.a, "InAppBillingManager");
                                }
                            }
                        }
                    };
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
                }
            }

            @Override
            public final void onBillingServiceDisconnected() {
            }

        });
    }


    /**
     * Requires startConnection to have set billingClient and productType. Results go to a new
     * PurchasesListener, not to purchaseListener.
     */
    public final void queryPurchases() {
        QueryPurchasesParams.Builder builder = new QueryPurchasesParams.Builder();
        String type = productType;
        if (type == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        builder.a = type;
        QueryPurchasesParams queryPurchasesParams = new QueryPurchasesParams(builder);
        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesListener(this));
    }

}
