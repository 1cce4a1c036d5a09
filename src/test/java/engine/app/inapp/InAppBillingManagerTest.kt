/*
 * Feeds InAppBillingManager's purchase listener the results Play Billing would deliver, and checks
 * which listener callback each one produces. Purchases are signed in the test with a freshly
 * generated RSA key. Slave.INAPP_PUBLIC_KEY decides whether a signature verifies, so the @After
 * hook clears it. The sequence shows four outcomes. A purchase fails with no key, succeeds once
 * the matching key is set, and fails when its JSON no longer matches the signature. A cancellation
 * reports the product being bought.
 */
package engine.app.inapp

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import engine.app.listener.InAppBillingListener
import engine.app.server.v2.Slave
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class InAppBillingManagerTest {
    @After
    fun configuredKey() {
        // Leaves the key empty again for later tests.
        Slave.INAPP_PUBLIC_KEY = ""
    }

    /** Play Billing's answers, handed to the manager's listener as the library would hand them. */
    @Test
    fun onlyAPurchaseSignedWithTheAppsKeySucceeds() {
        val heard = mutableListOf<String>()
        val manager = InAppBillingManager(RuntimeEnvironment.getApplication(), object : InAppBillingListener {
            override fun onPurchaseSuccess(purchaseList: ArrayList<*>) {
                heard += "success " + purchaseList.map { (it as Purchase).products }
            }

            override fun onPurchaseFailed(productIds: ArrayList<*>) {
                heard += "failed $productIds"
            }

            override fun onPurchaseUserCancel(productId: String) {
                heard += "cancel $productId"
            }
        })
        // The failure and cancel callbacks report this id; a cancellation carries no purchase to
        // take it from.
        manager.purchaseProductId = "homework_ai_yearly"
        // Registers the subscription product before any result is delivered.
        manager.startConnection("subs", arrayListOf(QueryProductDetailsParams.Product.newBuilder()
            .setProductId("homework_ai_yearly").setProductType("subs").build()), false)

        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val json = """{"productId":"homework_ai_yearly","purchaseState":1,"acknowledged":true}"""
        // Signs the exact JSON bytes with SHA1withRSA and Base64-encodes the result, the form a
        // Purchase carries its signature in.
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        // listOfNotNull turns a null purchase into an empty list, as in a cancellation result.
        fun answer(code: Int, purchase: Purchase?) =
            manager.purchaseListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), listOfNotNull(purchase))

        // The key is still empty, so verification fails and "failed [homework_ai_yearly]" is
        // heard.
        answer(BillingResponseCode.OK, Purchase(json, signature))
        // The public key's encoded form in Base64; from here the same purchase verifies.
        Slave.INAPP_PUBLIC_KEY = Base64.getEncoder().encodeToString(keys.public.encoded)
        answer(BillingResponseCode.OK, Purchase(json, signature))
        // Changing the product in the JSON breaks the signature. The failure still names
        // purchaseProductId, not "lifetime".
        answer(BillingResponseCode.OK, Purchase(json.replace("yearly", "lifetime"), signature))
        // A canceled result with no purchase reports the product set on the manager.
        answer(BillingResponseCode.USER_CANCELED, null)
        assertEquals(listOf("failed [homework_ai_yearly]", "success [[homework_ai_yearly]]",
            "failed [homework_ai_yearly]", "cancel homework_ai_yearly"), heard)
    }
}
