/*
 * Runs a subscription purchase screen. It lists the plans from BillingResponseHandler and the
 * benefit rows from BillingPremiumResponseHandler, shows a header image, GIF, Lottie animation or
 * video chosen by the extension of Slave.INAPP_VIDEO_URL, and can show a countdown when a price
 * experiment with a timer is active. When the subscribe button is tapped, the plan selected in the
 * adapter is checked against the Slave tier flags and, if allowed, passed to InAppBillingManager
 * as an INAPP or SUBS product. The manager answers through the InAppBillingListener callbacks,
 * which write BillingPreference, copy each flag into Slave, show a success dialog and report every
 * outcome through EngineHandler. onCreate must run before anything else because it assigns every
 * view, preference and manager field that the other methods dereference with !!.
 */
package engine.app.inapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.pnd.adshandler.R
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.PreparedActionListener
import com.squareup.picasso.Picasso
import engine.app.adshandler.AHandler
import engine.app.adshandler.EngineHandler
import engine.app.analytics.logAnalyticsEvent
import engine.app.fcm.GCMPreferences
import engine.app.inapp.adaptor.BillingListAdapterTheme2
import engine.app.inapp.adaptor.BillingListPremiumAdapter
import engine.app.listener.InAppBillingListener
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.RecyclerViewClickListener
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingPremium
import engine.app.server.v2.BillingPremiumResponseHandler
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Serves as the click listener for the subscribe, continue-with-ads, back and manage-subscriptions
 * views, receives item callbacks from BillingListAdapterTheme2, and is the listener
 * InAppBillingManager reports purchase results to.
 */
class BillingListActivitytheme2 : Activity(), RecyclerViewClickListener, View.OnClickListener,
    InAppBillingListener {
    private var validTillView: TextView? = null
    /**
     * Plan list shared with the adapter, so the adapter's positions and selectedPosition index
     * straight into it; stays null or empty-safe only through the checks in onCreate.
     */
    private var billingList: ArrayList<Billing>? = null
    /**
     * Benefit rows for the premium RecyclerView; they are displayed only and are never used to
     * start a purchase.
     */
    private var premiumBillingList: ArrayList<BillingPremium>? = null
    private var subscribeButton: Button? = null
    private var continueWithAdsView: TextView? = null
    private var backArrow: ImageView? = null
    private var billingAdapter: BillingListAdapterTheme2? = null
    private var descriptionView: TextView? = null
    private var billingManager: InAppBillingManager? = null
    private var billingPreference: BillingPreference? = null
    /**
     * Set from the tapped plan in onClick just before startPurchase, and read later by
     * showUpgradeDialog for the plan name in the success message.
     */
    private var offerText: String? = null
    var gcmPreferences: GCMPreferences? = null
    private var manageSubsView: TextView? = null
    var videoView: VideoView? = null
    var defaultImageView: ImageView? = null
    private var offerImageView: ImageView? = null
    private var premiumImageView: ImageView? = null
    var lottieView: LottieAnimationView? = null
    /**
     * Overwritten in onCreate by the "FromSplash" extra, which can make it null; only the exact
     * value "true" shows continue-with-ads in place of the back arrow.
     */
    private var fromSplash: String? = "false"
    /**
     * Sent with each experiment report together with videoUrl.
     */
    private var pageId: String? = ""

    /**
     * Holds the header media URL only when one was loaded in onCreate, so experiment reports carry
     * it; otherwise it stays null.
     */
    private var videoUrl: String? = null

    private var topTitleView: TextView? = null
    /**
     * Set in every onPause; onResume clears it only when it restarts an mp4 or 3gp video.
     */
    private var pausedForVideo: Boolean = false


    /**
     * Created only when the timer experiment is active, so closePage and CountDownTask both reach
     * it with safe calls.
     */
    private var handler: Handler? = null
    private var countDownTask: CountDownTask? = null

    private var expTimerLayout: LinearLayout? = null
    private var hoursValue: TextView? = null
    private var hoursLabel: TextView? = null
    private var minutesValue: TextView? = null
    private var minutesLabel: TextView? = null
    private var secondsValue: TextView? = null
    private var secondsLabel: TextView? = null
    /**
     * Duration units for the countdown: 1000, 60000, 3600000 and 86400000 ms, each derived from
     * the one before.
     */
    private val secondMillis: Long = 1000
    private val minuteMillis = 60 * secondMillis
    private val hourMillis = 60 * minuteMillis
    private val dayMillis = 24 * hourMillis

    /**
     * Set by an "Attempt" report and cleared by the first cancel callback, so a cancel is reported
     * at most once per attempt.
     */
    private var purchasePending = false

    /**
     * For each purchase, walks the plan list until it finds a known plan type whose product_id
     * appears in the purchase's products. For that plan it sets the BillingPreference flag, copies
     * it into Slave and shows the success dialog. Example: products ["m1"] against [yearly "y1",
     * monthly "m1"] skips the yearly item, marks monthly and stops.
     */
    override fun onPurchaseSuccess(purchaseList: ArrayList<*>) {

        logAnalyticsEvent(this@BillingListActivitytheme2, "BILLING_PAGE_PURCHASE_SUCCESSFULL2")
        // The unchecked cast and the !! assume the manager passes only non-null Purchase objects;
        // anything else throws here.
        for (purchase in purchaseList as ArrayList<Purchase?>) {
            val productIds = purchase!!.products
            logAnalyticsEvent(this@BillingListActivitytheme2, "BILLING_PAGE_SET_PURCHASEDATA2")
            val apiBillingList = BillingResponseHandler.getInstance().billingResponse
            // The inner loop runs once per purchase, so a purchase that holds several products
            // still marks at most one plan.
            for (billItem in apiBillingList) {
                when (billItem.billing_type) {
                    "pro" -> {
                        // The continue moves on to the next plan, which keeps the break below from
                        // being reached until a match is found.
                        if (!productIds.contains(billItem.product_id)) continue
                        billingPreference!!.setProPurchased(true)
                        Slave.IS_PRO = billingPreference!!.isProPurchased()
                        logAnalyticsEvent(
                            this@BillingListActivitytheme2,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Pro2"
                        )

                        showUpgradeDialog(billItem.product_id)
                    }

                    "yearly" -> {
                        if (!productIds.contains(billItem.product_id)) continue
                        logAnalyticsEvent(
                            this@BillingListActivitytheme2, "BILLING_PAGE_SUCCESSFULL_Billing_Yearly2"
                        )
                        billingPreference!!.setYearlyPurchased(true)
                        Slave.IS_YEARLY = billingPreference!!.isYearlyPurchased()

                        showUpgradeDialog(billItem.product_id)
                    }

                    "weekly" -> {
                        if (!productIds.contains(billItem.product_id)) continue
                        billingPreference!!.setWeeklyPurchased(true)
                        logAnalyticsEvent(this@BillingListActivitytheme2, "BILLING_PAGE_SUCCESSFULL_Billing_Weekly2")
                        Slave.IS_WEEKLY = billingPreference!!.isWeeklyPurchased()

                        showUpgradeDialog(billItem.product_id)
                    }

                    "halfYear" -> {
                        if (!productIds.contains(billItem.product_id)) continue
                        logAnalyticsEvent(
                            this@BillingListActivitytheme2, "BILLING_PAGE_SUCCESSFULL_Billing_HalfYear2"
                        )
                        billingPreference!!.setHalfYearlyPurchased(true)
                        Slave.IS_HALFYEARLY = billingPreference!!.isHalfYearlyPurchased()

                        showUpgradeDialog(billItem.product_id)
                    }

                    "quarterly" -> {
                        if (!productIds.contains(billItem.product_id)) continue
                        logAnalyticsEvent(
                            this@BillingListActivitytheme2, "BILLING_PAGE_SUCCESSFULL_Billing_Quarterly2"
                        )
                        billingPreference!!.setQuarterlyPurchased(true)
                        Slave.IS_QUARTERLY = billingPreference!!.isQuarterlyPurchased()

                        showUpgradeDialog(billItem.product_id)
                    }

                    "monthly" -> {
                        if (!productIds.contains(billItem.product_id)) continue
                        logAnalyticsEvent(this@BillingListActivitytheme2,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Monthly2")

                        billingPreference!!.setMonthlyPurchased(true)
                        Slave.IS_MONTHLY =billingPreference!!.isMonthlyPurchased()

                        showUpgradeDialog(billItem.product_id)
                    }

                    else -> continue
                }
                // Reached only after a matching branch ran, because the branches without a match
                // and the else branch all continue; it stops the search at the first matching
                // plan.
                break
            }
            // A Success event goes out for every product id in the purchase, even when no plan in
            // the list matched it.
            for (productId in purchase.products) reportPurchaseEvent(productId, "Success")
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseSuccess   ")
    }

    override fun onPurchaseUserCancel(productId: String) {
        logAnalyticsEvent(this@BillingListActivitytheme2, "BILLING_PAGE_PURCHASE_USER_CANCELED2")
        // Without a pending attempt, only the analytics event is logged and nothing is reported.
        if (purchasePending) {
            purchasePending = false
            reportPurchaseEvent(productId, "UserCancel")
        }
    }

    /**
     * Every plan type that appears in the billing response gets its purchased flag set to false
     * and copied into Slave, whichever product ids arrive in value.
     */
    override fun onPurchaseFailed(value: ArrayList<*>) {
        logAnalyticsEvent(this@BillingListActivitytheme2, "BILLING_PAGE_PURCHASE_FAILED2")
        for (billItem in BillingResponseHandler.getInstance().billingResponse) {
            when (billItem.billing_type) {
                "pro" -> {
                    billingPreference!!.setProPurchased(false)
                    Slave.IS_PRO = billingPreference!!.isProPurchased()
                }

                "yearly" -> {
                    billingPreference!!.setYearlyPurchased(false)
                    Slave.IS_YEARLY = billingPreference!!.isYearlyPurchased()
                }

                "weekly" -> {
                    billingPreference!!.setWeeklyPurchased(false)
                    Slave.IS_WEEKLY = billingPreference!!.isWeeklyPurchased()
                }

                "halfYear" -> {
                    billingPreference!!.setHalfYearlyPurchased(false)
                    Slave.IS_HALFYEARLY = billingPreference!!.isHalfYearlyPurchased()
                }

                "quarterly" -> {
                    billingPreference!!.setQuarterlyPurchased(false)
                    Slave.IS_QUARTERLY = billingPreference!!.isQuarterlyPurchased()
                }

                "monthly" -> {
                    billingPreference!!.setMonthlyPurchased(false)
                    Slave.IS_MONTHLY = billingPreference!!.isMonthlyPurchased()
                }
            }
        }
        // The unchecked cast expects value to hold product id strings; each one gets a Failed
        // report.
        for (productId in value as ArrayList<String>) reportPurchaseEvent(productId, "Failed")
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseFailed   ")
    }

    /**
     * Sends a purchase report on every call, and also an experiment report with page id,
     * experiment ids and videoUrl when INAPP_EXPERIMENT_STATUS equals "true" ignoring case. Stat
     * values used in this class are Attempt, Success, Failed and UserCancel.
     */
    fun reportPurchaseEvent(productId: String, purchaseStat: String) {
        val response =
            "response INApp reporting calling purchase.." + purchaseStat + "  " + Slave.INAPP_EXPERIMENT_STATUS + "  " + productId
        println(response)

        // Only an attempt arms purchasePending; success and failure leave it set, so a later
        // cancel can still report.
        if (purchaseStat == "Attempt") {
            purchasePending = true
        }

        if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals(
                "true",
                ignoreCase = true
            )
        ) {
            EngineHandler(this)
                .sendInAppExperimentReport(
                    productId, pageId, Slave.INAPP_EXPERIMENT_TYPE,
                    Slave.INAPP_EXPERIMENT_BANNERID,
                    Slave.INAPP_EXPERIMENT_ID,
                    purchaseStat, videoUrl
                )

        }
        // A new EngineHandler is built for each report.
        EngineHandler(this).sendInAppPurchaseReport(productId, purchaseStat)
    }

    /**
     * Every exit path ends here, so the caller always receives RESULT_OK, whether or not anything
     * was bought.
     */
    fun closePage() {
        setResult(RESULT_OK)
        // Removes the pending countdown tick so CountDownTask stops posting itself once the
        // activity finishes.
        countDownTask?.let { handler?.removeCallbacks(it) }
        finish()
    }

    /**
     * Shows the tapped plan's button_text for users who have not bought anything; for a buyer,
     * refreshButtonState decides the label and enabled state.
     */
    override fun onItemClick(position: Int, mView: View) {
        val billItem = billingList!!.get(position)
        if (Slave.hasPurchased(this@BillingListActivitytheme2)) {
            refreshButtonState()
        } else {
            subscribeButton!!.text = billItem.button_text
        }
    }

    override fun onItemRedirect(mView: View, reDirectUrl: String) {
    }


    /**
     * Reports the attempt first, then opens a billing connection for the single product. A plan
     * type of "pro" (case-insensitive) is queried as a one-time INAPP product; every other type,
     * including "free", is queried as SUBS.
     */
    fun startPurchase(billItem: Billing) {
        reportPurchaseEvent(billItem.product_id, "Attempt")

        if (billItem.billing_type.equals("pro", ignoreCase = true)) {
            val productList = ArrayList<QueryProductDetailsParams.Product>()
            productList.add(
                QueryProductDetailsParams.Product.newBuilder().setProductId(billItem.product_id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )

            // The product id is stored on the manager before the connection starts, in the same
            // way in both branches.
            billingManager!!.purchaseProductId = billItem.product_id
            billingManager!!.startConnection(BillingClient.ProductType.INAPP, productList, false)
        } else {
            val productList = ArrayList<QueryProductDetailsParams.Product>()
            productList.add(
                QueryProductDetailsParams.Product.newBuilder().setProductId(billItem.product_id)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            billingManager!!.purchaseProductId = billItem.product_id
            billingManager!!.startConnection(BillingClient.ProductType.SUBS, productList, false)
        }
    }

    /**
     * Sets the subscribe button from the Slave flags by checking every plan type in the list. Pro
     * or yearly disables the button as "Subscribed". A lower tier enables it as "Upgrade
     * Subscription" only when no higher tier in the order pro, yearly, halfYear, quarterly,
     * monthly, weekly is owned. When nothing matches, the button keeps its current state.
     */
    fun refreshButtonState() {
        val purchaseList = BillingResponseHandler.getInstance().billingResponse
        for (billItem in purchaseList) {
            when (billItem.billing_type) {
                "pro" -> if (Slave.IS_PRO) {
                    subscribeButton!!.isEnabled = false
                    subscribeButton!!.text = "Subscribed"
                }

                "yearly" -> if (Slave.IS_YEARLY) {
                    subscribeButton!!.isEnabled = false
                    subscribeButton!!.text = "Subscribed"
                }

                "weekly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_MONTHLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && Slave.IS_WEEKLY) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }

                "monthly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && Slave.IS_MONTHLY
                ) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }

                "halfYear" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && Slave.IS_HALFYEARLY
                ) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }

                "quarterly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && Slave.IS_QUARTERLY
                ) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }
            }
        }
    }

    /**
     * Builds a non-cancelable, title-less dialog with a transparent background from the
     * purchase_ok layout. The header greets the user with the app name in bold, and the body names
     * offerText in bold. Both restart options close the dialog through
     * ThemeTwoDialogClickListener.
     */
    fun showUpgradeDialog(product_id: String) {

        val dialog = Dialog(this, R.style.BaseTheme)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.purchase_ok)
        logAnalyticsEvent(this, "BILLING_AFTER_PURCHASE_SUCCESS2_$product_id")


        val upgradeHeader = dialog.findViewById<TextView>(R.id.tv_header)
        val upgradeDescription = dialog.findViewById<TextView>(R.id.tv_description)


        // The app name comes from DataHubPreference; every "#" is removed before it is placed in
        // the bold header.
        val appName = DataHubPreference(this).appname

        // Remove "#" if it exists in the app name
        val cleanedAppName = if (appName.contains("#")) appName.replace("#", "") else appName

        // Construct the header text
        val headerText = "<b>$cleanedAppName</b> User,"
        // Html.fromHtml turns the b tags into bold spans instead of showing them as text.
        upgradeHeader.text = Html.fromHtml(headerText)

        // Set description text
        val mDescText = "You have been upgraded to <b>$offerText</b> successfully."
        upgradeDescription.text = Html.fromHtml(mDescText)

        val restartLater = dialog.findViewById<LinearLayout>(R.id.restartLater)
        val restartNow = dialog.findViewById<LinearLayout>(R.id.restartNow)
        // The two buttons differ only in the last argument passed to ThemeTwoDialogClickListener.
        restartLater.setOnClickListener(ThemeTwoDialogClickListener(dialog, this, 0))
        restartNow.setOnClickListener(ThemeTwoDialogClickListener(dialog, this, 1))

        dialog.show()
    }

    /**
     * closePage already sets the result and finishes before the default back handling runs.
     */
    override fun onBackPressed() {
        closePage()
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view.id) {
           
            R.id.subs_now -> {
                logAnalyticsEvent(this, "BILLING_PAGE_ATTEMPT_SUBS_BTN_CLICK2")

                // billingAdapter exists only when the plan list was non-empty in onCreate; without
                // it the tap only logs analytics.
                if (billingAdapter != null) {
                    val selected = billingAdapter!!.selectedPosition
                    // selectedPosition indexes billingList because the same list was handed to the
                    // adapter.
                    val billItem = billingList!!.get(selected)
                    // Captured before the purchase starts so the success dialog can name this
                    // plan.
                    offerText = billItem.product_offer_text
                    Log.d(
                        "BillingListActivity",
                        "Test onViewClicked...." + billItem.billing_type + " " + selected
                    )
                    // A plan can be bought only when no equal or higher tier is owned, in the
                    // order pro, yearly, halfYear, quarterly, monthly, weekly. Example: with
                    // IS_HALFYEARLY set, quarterly and monthly are refused and only yearly or pro
                    // can start. "free" is refused when Slave.hasPurchased reports any purchase. A
                    // refused tap shows the same already-premium toast.
                    when (billItem.billing_type) {
                        "pro" -> if (!Slave.IS_PRO) {
                            logAnalyticsEvent(this, "BILLING_PAGE_ITEM_CLICK_PRO2")
                            startPurchase(billItem)
                        } else Toast.makeText(
                            this,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()

                        "yearly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
                            logAnalyticsEvent(this, "BILLING_PAGE_ITEM_CLICK_YEARLY2")
                            startPurchase(billItem)
                        } else Toast.makeText(
                            this,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()

                        "weekly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY && !Slave.IS_WEEKLY) {
                            logAnalyticsEvent(this, "BILLING_PAGE_ITEM_CLICK_WEEKLY2")
                            startPurchase(billItem)
                        } else Toast.makeText(
                            this,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()

                        "monthly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY) {
                            logAnalyticsEvent(this, "BILLING_PAGE_ITEM_CLICK_MONTHLY")
                            startPurchase(billItem)
                        } else Toast.makeText(
                            this,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()

                        "halfYear" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY) {
                            logAnalyticsEvent(this, "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY2")
                            startPurchase(billItem)
                        } else Toast.makeText(
                            this,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()

                        "free" -> if (!Slave.hasPurchased(this)) {
                            logAnalyticsEvent(this, "BILLING_PAGE_ITEM_CLICK_FREE2")
                            startPurchase(billItem)
                        } else Toast.makeText(
                            this,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()

                        "quarterly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY) {
                            logAnalyticsEvent(this, "BILLING_PAGE_ITEM_CLICK_QUARTERLY")
                            startPurchase(billItem)
                        } else Toast.makeText(
                            this,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

            }

            R.id.conti_with_ads -> {
                logAnalyticsEvent(this, "BILLING_PAGE_CONTINUE_WITH_ADS2")
                closePage()
            }

            R.id.manange_subs -> {
                logAnalyticsEvent(this, "BILLING_MANAGE_SUBS_CLICK2")
                // Switches off the app-open ad flag before the external subscriptions page opens;
                // if no activity can handle the VIEW intent, the exception is only logged.
                AppOpenAdsHandler.canShowAppOpenAd = false
                try {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW", Uri.parse(
                                "https://play.google.com/store/account/subscriptions"
                            )
                        )
                    )
                } catch (e: Exception) {
                    Log.d("BillingListActivity", "Test openPlaystoreAccount.." + e.message)
                }
            }

            R.id.iv_back -> {
                logAnalyticsEvent(this, "BILLING_PAGE_EXIT2")
                closePage()
            }
        }
    }

    /**
     * Binds the views, reads the launch extras and loads the plan lists, then chooses the header
     * media and starts the experiment timer if it applies. After that it creates the billing
     * manager, sets the purchased-state labels, attaches the two RecyclerViews and adds a banner
     * ad. The order matters: the continue-with-ads visibility set from fromSplash is later
     * overridden for users who have already bought.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.billing_list_layout_theme2)

        logAnalyticsEvent(this, "SHOW_BILLING_PAGE2")

        val packageName = packageName

        // The "isShowBackArrow" extra is read, but its value is not used; visibility of the back
        // arrow depends on fromSplash alone.
        if (intent != null) {
            intent.getBooleanExtra("isShowBackArrow", false)
            fromSplash = intent.getStringExtra("FromSplash")
            pageId = intent.getStringExtra("Billing_PageId")
        }
        validTillView = findViewById(R.id.expTimerValidTill)
        expTimerLayout = findViewById(R.id.expTimer)
        hoursValue = findViewById(R.id.txtHTime)
        hoursLabel = findViewById(R.id.txtHours)
        minutesValue = findViewById(R.id.txtMTime)
        minutesLabel = findViewById(R.id.txtMinutes)
        secondsValue = findViewById(R.id.txtSTime)
        secondsLabel = findViewById(R.id.txtSec)

        topTitleView = findViewById(R.id.txtTopTitle)

        gcmPreferences = GCMPreferences(this)
        billingPreference = BillingPreference(this)
        billingList = BillingResponseHandler.getInstance().billingResponse
        premiumBillingList = BillingPremiumResponseHandler.getInstance().billingResponse

        descriptionView = findViewById(R.id.tvDescription)
        backArrow = findViewById(R.id.iv_back)
        manageSubsView = findViewById(R.id.manange_subs)
        manageSubsView?.visibility = View.VISIBLE
        continueWithAdsView = findViewById(R.id.conti_with_ads)
        continueWithAdsView?.let {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        videoView = findViewById(R.id.videoPlay)
        defaultImageView = findViewById(R.id.defaultImage)
        offerImageView = findViewById(R.id.mgOffer)
        premiumImageView = findViewById(R.id.mgDefaultPremium)
        lottieView = findViewById(R.id.lottieAnim)
        val getPremimumText = findViewById<TextView>(R.id.tv_get_premimum)
        // Only the exact string "true" takes the splash branch; a missing extra gives null and
        // takes the else branch.
        if (fromSplash == "true") {
            continueWithAdsView?.visibility = View.VISIBLE
            backArrow?.visibility = View.GONE
        } else {
            continueWithAdsView?.visibility = View.GONE
            backArrow?.visibility = View.VISIBLE
        }

        topTitleView?.setText(Slave.INAPP_TOP_TITLE)
        getPremimumText.setText(Slave.INAPP_BENEFIT_TITLE)


        val mgOffer = Slave.INAPP_THEME2_OFFER_ICON
        val autoPlayVideo = Slave.INAPP_VIDEO_URL
        val mgPremiumImage = Slave.INAPP_THEME2_PREMIUM_DEFAULT


        // A remote image is loaded only when its URL is non-empty and Utils.isNetworkAvailable
        // reports a connection; otherwise its view is hidden.
        if (mgPremiumImage != null && mgPremiumImage!!.length > 0 && Utils.isNetworkAvailable(this@BillingListActivitytheme2)) {
            premiumImageView?.visibility = View.VISIBLE
            Picasso.get().load(mgPremiumImage).into(premiumImageView)
        } else {
            premiumImageView?.visibility = View.GONE
        }

        if (mgOffer != null && mgOffer!!.length > 0 && Utils.isNetworkAvailable(this@BillingListActivitytheme2)) {
            offerImageView!!.visibility = View.VISIBLE
            Picasso.get().load(mgOffer).into(offerImageView)
        } else {
            offerImageView!!.visibility = View.GONE
        }

        // The media type comes from the URL's ending: jpeg, jpg or png in either case go to
        // Picasso, a lowercase .gif to Glide, .json to Lottie, and anything else is treated as a
        // playable video URI. Example: "banner.PNG" takes the first branch, while "clip.GIF" falls
        // through to the video branch.
        if (autoPlayVideo != null && autoPlayVideo.isNotEmpty() && Utils.isNetworkAvailable(this@BillingListActivitytheme2)) {
            videoUrl = autoPlayVideo
            if (autoPlayVideo.endsWith(".jpeg") || autoPlayVideo.endsWith(".png")
                || autoPlayVideo.endsWith(".JPEG") || autoPlayVideo.endsWith(".PNG") ||
                autoPlayVideo.endsWith(".jpg") || autoPlayVideo.endsWith(".JPG")
            ) {
                Picasso.get().load(autoPlayVideo).into(defaultImageView)
                videoView!!.visibility = View.GONE
                defaultImageView!!.visibility = View.VISIBLE
            } else if (autoPlayVideo.endsWith(".gif")) {
                // Glide caches every version on disk and keeps memory caching on; this branch
                // hides the video but leaves defaultImageView's visibility as the layout set it.
                Glide.with(this@BillingListActivitytheme2)
                    .load(autoPlayVideo).apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false)
                    )
                    .into(defaultImageView!!)
                videoView!!.visibility = View.GONE
            } else if (autoPlayVideo.endsWith(".json")) {
                // Lottie fetches and plays the animation from the URL and is the only view left
                // visible.
                lottieView!!.setAnimationFromUrl(autoPlayVideo)
                lottieView!!.visibility = View.VISIBLE
                defaultImageView!!.visibility = View.GONE
                videoView!!.visibility = View.GONE
            } else {
                // The listeners are attached before start so that preparation and errors are
                // handled by PreparedActionListener and MediaErrorListener.
                videoView!!.visibility = View.VISIBLE
                defaultImageView!!.visibility = View.GONE
                val videoAds = Uri.parse(autoPlayVideo)
                videoView!!.setVideoURI(videoAds)
                videoView!!.scaleX = 1.0f
                videoView!!.setOnPreparedListener(PreparedActionListener(this, 2))
                videoView!!.setOnErrorListener(MediaErrorListener(this, 1))
                videoView!!.start()
            }

        } else {
            videoView!!.visibility = View.GONE
        }


        val expStatus = Slave.INAPP_EXPERIMENT_STATUS
        val expType = Slave.INAPP_EXPERIMENT_TYPE
        val expIsTimer = Slave.INAPP_EXPERIMENT_ISTIMER

        // The countdown runs only when the experiment status equals "true" ignoring case, the type
        // is exactly "price" and the timer flag is exactly "true"; the last two comparisons are
        // case-sensitive.
        if (expStatus != null && expStatus.equals("true", true) && expType != null &&
            expType.equals("price") && expIsTimer != null && expIsTimer.equals("true")
        ) {
            handler = Handler()
            countDownTask = CountDownTask(this)
            // A delay of 0 runs the first tick on the next pass of the main loop; CountDownTask
            // then posts itself again every second.
            handler?.postDelayed(countDownTask!!, 0)
        } else {
            validTillView?.visibility = View.GONE
            expTimerLayout?.visibility = View.GONE
        }



        // This activity is passed as both the context and the InAppBillingListener that receives
        // the purchase callbacks above.
        billingManager = InAppBillingManager(this, this)
        subscribeButton = findViewById(R.id.subs_now)

        // For a user who has already bought, continue-with-ads is hidden even when the splash
        // branch above made it visible.
        if (Slave.hasPurchased(this@BillingListActivitytheme2)) {
            continueWithAdsView!!.setText(resources.getString(R.string.continuet))
            continueWithAdsView!!.visibility = View.GONE
        } else {
            continueWithAdsView!!.setText(resources.getString(R.string.continue_with_ads))
        }

        subscribeButton?.setOnClickListener(this)
        continueWithAdsView?.setOnClickListener(this)
        backArrow?.setOnClickListener(this)
        manageSubsView?.setOnClickListener(this)
        val recyclerView =
            findViewById<RecyclerView>(R.id.mRecyclerViewTheme2)
        val mLayoutManager =
            LinearLayoutManager(this, 1, false)
        recyclerView.setLayoutManager(mLayoutManager)

        // The snap helper is attached 2000 ms after onCreate, through a separate Handler that
        // closePage does not cancel.
        Handler().postDelayed(
            {
                LinearSnapHelper().attachToRecyclerView(
                    recyclerView
                )
            },
            2000
        )
        val premiumRecyclerView =
            findViewById<RecyclerView>(R.id.premiumRecylerView)
        val premiumLayoutManager =
            LinearLayoutManager(this, 1, false)
        premiumRecyclerView.setLayoutManager(premiumLayoutManager)
        // Each adapter is set only for a non-empty list, so an empty response leaves its
        // RecyclerView without an adapter.
        if (premiumBillingList != null && premiumBillingList!!.size > 0) {
            val billingListAdapterTheme2 =
                BillingListPremiumAdapter(this, premiumBillingList!!)
            premiumRecyclerView.setAdapter(billingListAdapterTheme2)
        }

        if (billingList != null && billingList!!.size > 0) {
            billingAdapter = BillingListAdapterTheme2(
                this,
                billingList!!,
                this
            )
            recyclerView.setAdapter(billingAdapter)
        }


        // The view returned by showShortBanner is added to the adsBanner container; both load
        // callbacks are empty, so success and failure change nothing here.
        val rootLayout = findViewById<LinearLayout>(R.id.adsBanner)
        rootLayout.addView(
            AHandler.getInstance().showShortBanner(this, "BillingListActvityTheme2",
                object : OnBannerAdsIdLoaded {
                    override fun onBannerLoaded() {
                    }

                    override fun onBannerFailToLoad() {
                    }
                })
        )
    }

    /**
     * Marks that the activity was paused so onResume knows a video may need to restart.
     */
    override fun onPause() {
        super.onPause()
        pausedForVideo = true
    }

    override fun onResume() {
        super.onResume()
        val autoPlayVideo = Slave.INAPP_VIDEO_URL

        // Restarts the video only after a pause and only for URLs ending in mp4 or 3gp in either
        // case; for any other URL the flag stays set.
        if (pausedForVideo) {

            if (autoPlayVideo != null && (autoPlayVideo.endsWith(".mp4") || autoPlayVideo.endsWith(".3GP") ||
                autoPlayVideo.endsWith(".MP4") || autoPlayVideo.endsWith(".3gp"))
            ) {
                pausedForVideo = false
                videoView?.start()
            }
        }
    }

    /**
     * Updates the button in the same way as onItemClick, then sets the description from
     * iap_trial_des, inserting the plan price where a "#" appears.
     */
    override fun onViewClicked(position: Int) {
        val billItem = billingList!!.get(position)
        if (Slave.hasPurchased(this@BillingListActivitytheme2)) {
            refreshButtonState()
        } else {
            subscribeButton!!.text = billItem.button_text
        }
        // An empty or null description is assigned as is, which clears the view.
        if (billItem.iap_trial_des != null && billItem.iap_trial_des!!
                .isNotEmpty()
        ) {
            val regex = "#"
            // Only the text before the first "#" and the text between the first and second "#" are
            // used, so "A#B#C" becomes "A", then the price, then "B".
            if (billItem.iap_trial_des!!.contains(regex)) {
                // The "#" marks where the price goes inside the trial description
                val strArr = regex.toRegex()
                    .split(
                        billItem.iap_trial_des!!
                    )
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                descriptionView!!.setText("")
                // dropLastWhile removes empty trailing pieces. Example: "Just # now" splits into
                // "Just " and " now" around the price, while "Price #" leaves only "Price ", and
                // getOrElse fills the missing second piece with "".
                descriptionView!!.text =
                    strArr.getOrElse(0) { "" } + Html.fromHtml(
                        billItem.product_price
                    ) + strArr.getOrElse(
                        1
                    ) { "" }
            } else descriptionView!!.text = billItem.iap_trial_des
        } else descriptionView!!.text = billItem.iap_trial_des
    }


    /**
     * Ticks once per second on the activity's handler and shows the time left until
     * Slave.INAPP_EXPERIMENT_END_DATE. After the end date it hides the timer and stops.
     */
    private class CountDownTask internal constructor(private val billingscreen: BillingListActivitytheme2) :
        Runnable {
        override fun run() {
            try {
                // The next tick is posted before any work, so a tick that throws still leaves the
                // following one scheduled.
                billingscreen.handler?.postDelayed(this, 1000)
                val sdf = Calendar.getInstance(
                    TimeZone.getTimeZone("UTC")
                )
                val currentTime: Date = Date()
                var epoch_endTime = Slave.INAPP_EXPERIMENT_END_DATE
                // The end date is read as epoch milliseconds; a value that is not numeric throws
                // here and goes to the catch block.
                sdf.setTimeInMillis(epoch_endTime.toLong())
                val endTime = sdf.time
                // A current time equal to the end time still counts as running, because only a
                // strictly later time ends the countdown.
                if (!currentTime.after(endTime)) {
                    billingscreen.expTimerLayout?.visibility = View.VISIBLE
                    billingscreen.validTillView?.visibility = View.VISIBLE
                    billingscreen.expTimerLayout?.visibility = View.VISIBLE
                    val differenceDate: Long = sdf.time.time
                        .minus(currentTime.time)
                    // Splits the remaining milliseconds by repeated remainder and division.
                    // Example: 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4 seconds.
                    val days =
                        differenceDate / billingscreen.dayMillis
                    val hours =
                        differenceDate % billingscreen.dayMillis /
                                billingscreen.hourMillis
                    val min =
                        differenceDate % billingscreen.dayMillis %
                                billingscreen.hourMillis /
                                billingscreen.minuteMillis
                    val sec: Long =
                        differenceDate % billingscreen.dayMillis %
                                billingscreen.hourMillis %
                                billingscreen.minuteMillis /
                                billingscreen.secondMillis
                    // Whole days are folded into the hours field, so the example above shows "26",
                    // ":03" and ":04".
                    var h = hours
                    if (days.toInt() > 0) {
                        h = days * 24 + hours
                    }
                    billingscreen.hoursValue?.text = String.format("%02d", h)
                    billingscreen.hoursLabel?.text = "HRS"
                    billingscreen.minutesValue?.text = ":" + String.format("%02d", min)
                    billingscreen.minutesLabel?.text = "MIN"
                    billingscreen.secondsValue?.text = ":" + String.format("%02d", sec)
                    billingscreen.secondsLabel?.text = "SEC"

                } else {
                    billingscreen.expTimerLayout?.visibility = View.GONE
                    billingscreen.validTillView?.visibility = View.GONE
                    // This cancels the tick posted at the top of this same run, so the timer stops
                    // after hiding its views.
                    billingscreen.countDownTask?.let { billingscreen.handler?.removeCallbacks(it) }
                }
                epoch_endTime = Slave.INAPP_EXPERIMENT_END_DATE
                val response =
                    "printing inapp page experiment time current time $currentTime  endTime: $epoch_endTime"
                println(response)


            } catch (e: Exception) {
                // On any error the timer views are hidden, but the repost made at the start of the
                // run keeps the task ticking.
                e.printStackTrace()
                billingscreen.validTillView?.visibility = View.GONE
                billingscreen.expTimerLayout?.visibility = View.GONE
                println("checking timer Exception..." + e.message)
            }
        }
    }


    companion object {
        const val DEFAULT_CODE = 0
    }

}
