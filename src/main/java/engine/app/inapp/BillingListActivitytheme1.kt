/*
 * Shows a purchase page that lists the plans held by BillingResponseHandler, lets the user pick
 * one, and starts a Google Play Billing flow through InAppBillingManager, which answers through
 * the InAppBillingListener callbacks in this class. On creation it fills the title, the benefit
 * lines and a media area (image, GIF, Lottie or video) from Slave fields, and it may run a
 * once-per-second countdown for a price experiment. The adapter reports selections through
 * onViewClicked and onItemClick, which update the button text and the description; the subscribe
 * button reads the adapter's selectedPosition to choose the plan. Purchase results write
 * BillingPreference flags and copy them into the Slave flags, which onClick and updateButtonState
 * read to decide what may still be bought. A reportPurchase("Attempt") call sets
 * purchaseInProgress, and onPurchaseUserCancel checks it, so one attempt reports at most one
 * cancel. closeBillingPage stops the countdown before the activity finishes.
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

import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.R

import com.airbnb.lottie.LottieAnimationView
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
import engine.app.inapp.adaptor.BillingListAdaptertheme1
import engine.app.listener.InAppBillingListener
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.RecyclerViewClickListener
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.TimeZone

import kotlin.math.abs

/**
 * The activity registers itself as click listener, adapter callback target and billing listener,
 * so every callback works on the same view and flag fields.
 */
class BillingListActivitytheme1 : Activity(), RecyclerViewClickListener, View.OnClickListener,
    InAppBillingListener {

    companion object Companion {
        const val INITIAL_VALUE = 0
    }

    private var tvHHs: TextView? = null
    private var tvHHs1: TextView? = null
    private var tvMMs: TextView? = null
    private var tvMMs1: TextView? = null
    private var tvSSs: TextView? = null
    private var tvSSs1: TextView? = null
    private var ll_expTimer: LinearLayout? = null

    private var txt_top_title: TextView? = null

    /**
     * Set in onCreate to the same list object that is handed to the adapter, so adapter positions
     * index straight into it.
     */
    private var billingList: ArrayList<Billing>? = null
    private var billingListAdapter: BillingListAdaptertheme1? = null
    /**
     * Created near the end of onCreate; startPurchase depends on it being set.
     */
    private lateinit var billingManager: InAppBillingManager
    private var subscribeNow: Button? = null
    private var manangeSubscriptions: TextView? = null
    private var continueWithAds: TextView? = null
    private var tvDescription: TextView? = null
    private var iv_back: ImageView? = null
    private lateinit var billingPreference: BillingPreference
    /**
     * Captured when the subscribe button is pressed and shown later in the success dialog.
     */
    private var productOfferText: String? = null
    lateinit var gcmPreferences: GCMPreferences
    var videoPlay: VideoView? = null
    var defaultImage: ImageView? = null
    var lottiePlainView: LottieAnimationView? = null
    /**
     * Replaced by the "FromSplash" extra in onCreate; only the exact value "true" makes the
     * continue-with-ads link visible, so a missing extra (null) hides it.
     */
    private var isDataHubStatusActive: String? = "false"
    /**
     * Passed unchanged into experiment reports.
     */
    private var billingPageId: String? = ""
    /**
     * Set only when a media URL is used with the network available, so reports made otherwise send
     * null.
     */
    private var videoUrl: String? = null
    /**
     * Created only when the price-experiment countdown runs; closeBillingPage checks it and
     * runnable for null because both stay unset otherwise.
     */
    private var countDownTimer: Handler? = null
    private var runnable: Runnable? = null
    private var expTimerValidTill: TextView? = null

    /**
     * Millisecond units used to split the countdown difference; for example 90,061,000 ms is 1
     * day, 1 hour, 1 minute and 1 second.
     */
    private val SECOND_MILLIS = 1000L
    private val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private val DAY_MILLIS = 24 * HOUR_MILLIS

    /**
     * For each purchase, finds the first plan whose type is known and whose product_id is among
     * the purchased products, stores its flag, copies it to Slave and shows the success dialog.
     */
    override fun onPurchaseSuccess(purchaseList: ArrayList<*>?) {
        logAnalyticsEvent(this@BillingListActivitytheme1, "PURCHASE_SUCCESSFULL")
        // The cast needs a non-null list whose items are Purchase objects.
        for (purchase in purchaseList as ArrayList<Purchase>) {
            val sku: List<String> = purchase.products
            logAnalyticsEvent(this@BillingListActivitytheme1, "SET_PURCHASEDATA")
            // The break inside each branch ends this scan, so each purchase flags one plan and
            // opens at most one dialog.
            for (b in BillingResponseHandler.getInstance().billingResponse) {
                val billingObj: Billing = b
                when (billingObj.billing_type) {
                    "monthly" -> {
                        if (billingObj.billing_type == "monthly" && sku.contains(billingObj.product_id)) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_MONTHLY_SUCCESS")
                            billingPreference.setMonthlyPurchased(true)
                            // Copying the stored flag into Slave lets onClick and
                            // updateButtonState see the new ownership without reading preferences
                            // again.
                            Slave.IS_MONTHLY = billingPreference.isMonthlyPurchased()
                            showUpgradeDialog(billingObj.product_id)
                            break
                        }
                    }
                    "yearly" -> {
                        if (billingObj.billing_type == "yearly" && sku.contains(billingObj.product_id)) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_YEARLY_SUCCESS")
                            billingPreference.setYearlyPurchased(true)
                            Slave.IS_YEARLY = billingPreference.isYearlyPurchased()
                            showUpgradeDialog(billingObj.product_id)
                            break
                        }
                    }
                    "quarterly" -> {
                        if (billingObj.billing_type == "quarterly" && sku.contains(billingObj.product_id)) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_QUARTERLY_SUCCESS")
                            billingPreference.setQuarterlyPurchased(true)
                            Slave.IS_QUARTERLY = billingPreference.isQuarterlyPurchased()
                            showUpgradeDialog(billingObj.product_id)
                            break
                        }
                    }
                    "pro" -> {
                        if (billingObj.billing_type == "pro" && sku.contains(billingObj.product_id)) {
                            billingPreference.setProPurchased(true)
                            Slave.IS_PRO = billingPreference.isProPurchased()
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_LIFETIME_SUCCESS")
                            showUpgradeDialog(billingObj.product_id)
                            break
                        }
                    }
                    "halfYear" -> {
                        if (billingObj.billing_type == "halfYear" && sku.contains(billingObj.product_id)) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_HALFYEARLY_SUCCESS")
                            billingPreference.setHalfYearlyPurchased(true)
                            Slave.IS_HALFYEARLY = billingPreference.isHalfYearlyPurchased()
                            showUpgradeDialog(billingObj.product_id)
                            break
                        }
                    }
                    "weekly" -> {
                        if (billingObj.billing_type == "weekly" && sku.contains(billingObj.product_id)) {
                            billingPreference.setWeeklyPurchased(true)
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_WEEKLY_SUCCESS")
                            Slave.IS_WEEKLY = billingPreference.isWeeklyPurchased()
                            showUpgradeDialog(billingObj.product_id)
                            break
                        }
                    }
                }
            }

            // Every product in the purchase is reported as a success, whether or not a plan
            // matched above.
            for (skus in purchase.products) {
                reportPurchase(skus, "Success")
            }
        }


        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseSuccess   ")
    }

    /**
     * Reports only when an attempt was armed by reportPurchase("Attempt"), and clears the flag so
     * a repeated cancel callback is not reported twice.
     */
    override fun onPurchaseUserCancel(productId: String) {
        logAnalyticsEvent(this@BillingListActivitytheme1, "PURCHASE_USER_CANCELED")
        if (purchaseInProgress) {
            purchaseInProgress = false
            reportPurchase(productId, "UserCancel")
        }
    }

    /**
     * Clears the stored flag of every plan type present in the response, not only the one that
     * failed, and copies each cleared flag to Slave.
     */
    override fun onPurchaseFailed(purchaseList: ArrayList<*>?) {
        logAnalyticsEvent(this@BillingListActivitytheme1, "PURCHASE_FAILED")
        //clear all purchase
        for (b in BillingResponseHandler.getInstance().billingResponse) {
            val billingObj = b

            when (billingObj.billing_type) {
                "monthly" -> {
                    if (billingObj.billing_type == "monthly") {
                        billingPreference.setMonthlyPurchased(false)
                        Slave.IS_MONTHLY = billingPreference.isMonthlyPurchased()
                    }
                }
                "yearly" -> {
                    if (billingObj.billing_type == "yearly") {
                        billingPreference.setYearlyPurchased(false)
                        Slave.IS_YEARLY = billingPreference.isYearlyPurchased()
                    }
                }
                "quarterly" -> {
                    if (billingObj.billing_type == "quarterly") {
                        billingPreference.setQuarterlyPurchased(false)
                        Slave.IS_QUARTERLY = billingPreference.isQuarterlyPurchased()
                    }
                }
                "pro" -> {
                    if (billingObj.billing_type == "pro") {
                        billingPreference.setProPurchased(false)
                        Slave.IS_PRO = billingPreference.isProPurchased()
                    }
                }
                "halfYear" -> {
                    if (billingObj.billing_type == "halfYear") {
                        billingPreference.setHalfYearlyPurchased(false)
                        Slave.IS_HALFYEARLY = billingPreference.isHalfYearlyPurchased()
                    }
                }
                "weekly" -> {
                    if (billingObj.billing_type == "weekly") {
                        billingPreference.setWeeklyPurchased(false)
                        Slave.IS_WEEKLY = billingPreference.isWeeklyPurchased()
                    }
                }
            }
        }
        // Unlike the success callback, the items here are treated as product id strings.
        for (skus in purchaseList as ArrayList<String>) {
            reportPurchase(skus, "Failed")
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseFailed   ")

    }

    /**
     * Sends up to two reports: the experiment report only when Slave.INAPP_EXPERIMENT_STATUS
     * equals "true" ignoring case, and the general purchase report every time; for example a
     * "Failed" status under an experiment status of "TRUE" sends both.
     */
    private fun reportPurchase(sku: String, status: String) {
        System.out.println("response INApp reporting calling purchase.." + status + "  " + Slave.INAPP_EXPERIMENT_STATUS + "  " + sku)
        // Setting the flag here, before the billing flow starts, makes sure a later user-cancel
        // callback is reported.
        if (status == "Attempt") {
            purchaseInProgress = true
        }
        if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals("true", ignoreCase = true)) {

            val engineHandler = EngineHandler(this@BillingListActivitytheme1)
            engineHandler.sendInAppExperimentReport(sku, billingPageId, Slave.INAPP_EXPERIMENT_TYPE, Slave.INAPP_EXPERIMENT_BANNERID,
                    Slave.INAPP_EXPERIMENT_ID, status, videoUrl);
        }

        val engineHandler = EngineHandler(this)
        engineHandler.sendInAppPurchaseReport(sku, status)
    }

    /**
     * Every exit path (back key, back icon, continue with ads) goes through here, so the result is
     * RESULT_OK whether or not anything was bought.
     */
    private fun closeBillingPage() {
        setResult(RESULT_OK)
        // The countdown runnable posts itself again each second, so it has to be removed here or
        // it keeps running after finish.
        if (runnable != null && countDownTimer != null) {
            countDownTimer?.removeCallbacks(runnable!!)
        }
        finish()
    }

    /**
     * A user who owns any plan sees the upgrade/subscribed state instead of the tapped plan's
     * button text.
     */
    override fun onItemClick(position: Int, mView: View) {
        val billingObj = billingList!![position]
        if (Slave.hasPurchased(this@BillingListActivitytheme1)) {
            updateButtonState()
        } else {
            subscribeNow!!.text = billingObj.button_text
        }
    }

    override fun onItemRedirect(mView: View, reDirectUrl: String) {
    }

    override fun onBackPressed() {
        // Sets the result and stops the timer before the default back handling closes the
        // activity.
        closeBillingPage();
        super.onBackPressed()
    }

    /**
     * Set by reportPurchase("Attempt") and cleared only by onPurchaseUserCancel.
     */
    private var purchaseInProgress = false

    override fun onClick(view: View) {
        if (view.id == R.id.subs_now) {
            logAnalyticsEvent(this@BillingListActivitytheme1, "ATTEMPT_SUBS_BTN_CLICK")
            if (billingListAdapter != null) {
                // The adapter exists only when the plan list is non-empty, so selectedPosition is
                // read only in that case.
                val billingObj: Billing = billingList!![billingListAdapter!!.selectedPosition]
                productOfferText = billingObj.product_offer_text
                Log.d("BillingListActivity", "Test onViewClicked...." + billingObj.billing_type + " " + billingListAdapter!!.selectedPosition)
                // A plan can be bought only if no plan of the same or a higher tier is owned,
                // ranked pro, yearly, halfYear, quarterly, monthly, weekly; for example owning
                // monthly still allows quarterly, halfYear, yearly and pro but blocks monthly and
                // weekly.
                when (billingObj.billing_type) {
                    "monthly" -> {
                        if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_PAGE_ITEM_CLICK_MONTHLY")
                            startPurchase(billingObj)
                        } else {
                            Toast.makeText(this@BillingListActivitytheme1, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "yearly" -> {
                        if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_PAGE_ITEM_CLICK_YEARLY")
                            startPurchase(billingObj)
                        } else {
                            Toast.makeText(this@BillingListActivitytheme1, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "quarterly" -> {
                        if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_PAGE_ITEM_CLICK_QUARTERLY")
                            startPurchase(billingObj)
                        } else {
                            Toast.makeText(this@BillingListActivitytheme1, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "pro" -> {
                        if (!Slave.IS_PRO) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_PAGE_ITEM_CLICK_PRO")
                            startPurchase(billingObj)
                        } else {
                            Toast.makeText(this@BillingListActivitytheme1, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "halfYear" -> {
                        if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY")
                            startPurchase(billingObj)
                        } else {
                            Toast.makeText(this@BillingListActivitytheme1, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "weekly" -> {
                        if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY && !Slave.IS_WEEKLY) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_PAGE_ITEM_CLICK_WEEKLY")
                            startPurchase(billingObj)
                        } else {
                            Toast.makeText(this@BillingListActivitytheme1, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "free" -> {
                        if (!Slave.hasPurchased(this@BillingListActivitytheme1)) {
                            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_PAGE_ITEM_CLICK_FREE")
                            startPurchase(billingObj)
                        } else {
                            Toast.makeText(this@BillingListActivitytheme1, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {
                    }
                }
            }
        } else if (view.id == R.id.conti_with_ads) {
            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_PAGE_CONTINUE_WITH_ADS")
            closeBillingPage()
        } else if (view.id == R.id.manange_subs) {
            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_MANAGE_SUBS_CLICK")
            // Set to false before handing the user to the external subscriptions view.
            AppOpenAdsHandler.canShowAppOpenAd = false
            // The catch keeps the page open when no installed app can handle the view intent.
            try {
                val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                startActivity(browse)
            } catch (e: Exception) {
                Log.d("BillingListActivity", "Test openPlaystoreAccount.." + e.message)
            }
        } else if (view.id == R.id.iv_back) {
            logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_PAGE_EXIT")
            closeBillingPage()
        }
    }

    /**
     * Reports the attempt first so purchaseInProgress is set before any callback; the product id
     * is stored on the manager before the connection starts.
     */
    private fun startPurchase(billingObj: Billing) {
        reportPurchase(billingObj.product_id, "Attempt")
        // Only "pro", compared ignoring case, is queried as a one-time "inapp" product; every
        // other type, "free" included, is queried as "subs".
        if (billingObj.billing_type.equals("pro", ignoreCase = true)) {
            val skuList2: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
            skuList2.add(QueryProductDetailsParams.Product.newBuilder().setProductId(billingObj.product_id).setProductType("inapp").build())
            billingManager.purchaseProductId = billingObj.product_id
            billingManager.startConnection("inapp", skuList2, false)
        } else {
            val skuList2: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
            skuList2.add(QueryProductDetailsParams.Product.newBuilder().setProductId(billingObj.product_id).setProductType("subs").build())
            billingManager.purchaseProductId = billingObj.product_id
            billingManager.startConnection("subs", skuList2, false)
        }
    }

    /**
     * Order matters: views and preferences are looked up first, then media, countdown, billing
     * manager, listeners, list, benefits, adapter and banner, because later steps use the fields
     * filled by earlier ones.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.billing_list_layout_theme1)
        logAnalyticsEvent(this@BillingListActivitytheme1, "SHOW_BILLING_PAGE")
        packageName
        if (intent != null) {
            intent.getBooleanExtra("isShowBackArrow", false)
            isDataHubStatusActive = intent.getStringExtra("FromSplash")
            billingPageId = intent.getStringExtra("Billing_PageId")
        }

        expTimerValidTill = findViewById(R.id.expTimerValidTill)
        ll_expTimer = findViewById(R.id.expTimer)
        tvHHs = findViewById(R.id.txtHTime)
        tvHHs1 = findViewById(R.id.txtHours)
        tvMMs = findViewById(R.id.txtMTime)
        tvMMs1 = findViewById(R.id.txtMinutes)
        tvSSs = findViewById(R.id.txtSTime)
        tvSSs1 = findViewById(R.id.txtSec)
        txt_top_title = findViewById(R.id.txtTopTitle)
        gcmPreferences = GCMPreferences(this@BillingListActivitytheme1)
        billingPreference = BillingPreference(this@BillingListActivitytheme1)
        billingList = BillingResponseHandler.getInstance().billingResponse
        tvDescription = findViewById(R.id.tvDescription)
        iv_back = findViewById(R.id.iv_back)

        manangeSubscriptions = findViewById(R.id.manange_subs)
        manangeSubscriptions?.visibility = View.VISIBLE
        continueWithAds = findViewById(R.id.conti_with_ads)
        // OR-ing the flag adds the underline while keeping the view's existing paint flags.
        continueWithAds?.paintFlags = continueWithAds!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        videoPlay = findViewById(R.id.videoPlay)
        defaultImage = findViewById(R.id.defaultImage)
        lottiePlainView = findViewById(R.id.lottieAnim)
        var tv_get_premimum = findViewById<TextView>(R.id.tv_get_premimum)
        var tv_get_premimum_subtext = findViewById<LinearLayout>(R.id.tv_get_premimum_subtext)

        if (isDataHubStatusActive == "true") {
            continueWithAds?.visibility = View.VISIBLE
        } else {
            continueWithAds?.visibility = View.GONE
        }

        txt_top_title?.setText(Slave.INAPP_TOP_TITLE)
        tv_get_premimum.setText(Slave.INAPP_BENEFIT_TITLE)

        var videoUrlPath = Slave.INAPP_VIDEO_URL
        var thumbUrlPath = Slave.INAPP_THUMB_URL
        System.out.println("printing inapp page video path .." + videoUrlPath + "  " + thumbUrlPath)

        // The remote thumbnail is loaded only with a non-empty URL and a network; otherwise the
        // default icon is set as the view background.
        if (thumbUrlPath != null && thumbUrlPath.isNotEmpty() && Utils.isNetworkAvailable(this@BillingListActivitytheme1)) {
            Picasso.get().load(thumbUrlPath).placeholder(R.drawable.inapp_default_icon).into(defaultImage)
        } else {
            defaultImage!!.setBackgroundResource(R.drawable.inapp_default_icon)
        }

        // The media kind comes from the URL suffix: jpeg/jpg/png in either case goes to Picasso,
        // ".gif" to Glide, ".json" to Lottie, and anything else is played as video, so for example
        // ".GIF" or ".webp" ends up in the VideoView.
        if (videoUrlPath != null && videoUrlPath.isNotEmpty() && Utils.isNetworkAvailable(this@BillingListActivitytheme1)) {
            videoUrl = videoUrlPath
            if (videoUrlPath.endsWith(".jpeg") || videoUrlPath.endsWith(".png") || videoUrlPath.endsWith(".JPEG") || videoUrlPath.endsWith(".PNG") || videoUrlPath.endsWith(".jpg") || videoUrlPath.endsWith(".JPG")) {
                Picasso.get().load(videoUrlPath).placeholder(R.drawable.inapp_default_icon).into(defaultImage)
                videoPlay!!.visibility = View.GONE
                defaultImage!!.visibility = View.VISIBLE
            } else if (videoUrlPath.endsWith(".gif")) {
                val imgRequest = Glide.with(this)
                    .load(videoUrlPath).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false))
                imgRequest.into(defaultImage!!)
                videoPlay!!.visibility = View.GONE
            } else if (videoUrlPath.endsWith(".json")) {
                lottiePlainView!!.setAnimationFromUrl(videoUrlPath)
                lottiePlainView!!.visibility = View.VISIBLE
                defaultImage!!.visibility = View.GONE
                videoPlay!!.visibility = View.GONE
            } else {
                videoPlay!!.visibility = View.VISIBLE
                val uri = Uri.parse(videoUrlPath)
                videoPlay!!.setVideoURI(uri)
                videoPlay!!.scaleX = 1f
                videoPlay!!.setOnPreparedListener(PreparedActionListener(this@BillingListActivitytheme1, 1))
                videoPlay!!.setOnErrorListener(MediaErrorListener(this@BillingListActivitytheme1, 0))
                videoPlay!!.start()
            }
        } else {
            // Without a usable URL or a network, only the image area stays visible.
            videoPlay!!.visibility = View.GONE
        }

        var isCountDownTime = Slave.INAPP_EXPERIMENT_ISTIMER
        var experimentTypePage = Slave.INAPP_EXPERIMENT_TYPE
        var localunlockStatusValue = Slave.INAPP_EXPERIMENT_STATUS

        // A running price experiment with a timer shows a countdown until its end date
        if (localunlockStatusValue != null && localunlockStatusValue.equals("true", ignoreCase = true) && experimentTypePage != null && experimentTypePage == "price" && isCountDownTime != null && isCountDownTime == "true") {

            var handler = Handler()
            countDownTimer = handler
            // Each tick queues the next one before doing any work, so a tick that throws still
            // keeps the loop running; only the expiry branch or closeBillingPage stops it.
            runnable = object : Runnable {
                override fun run() {
                    try {
                        countDownTimer?.postDelayed(this, 1000)
                        var calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        var calendar2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        var currentDate = Date()
                        var endDateString = Slave.INAPP_EXPERIMENT_END_DATE
                        // The end date must be epoch milliseconds as a decimal string; anything
                        // else throws here, and the catch below hides the timer views.
                        var endTime = endDateString.toLong()
                        calendar2.setTimeInMillis(endTime)

                        // Once the end time has passed, both timer views are hidden and the tick
                        // queued above is removed, which ends the loop.
                        if (currentDate.after(calendar2.getTime())) {
                            ll_expTimer?.visibility = View.GONE
                            expTimerValidTill?.visibility = View.GONE
                            if (runnable != null) {
                                countDownTimer?.removeCallbacks(runnable!!)
                            }
                        } else {
                            //time is not expire
                            ll_expTimer?.visibility = View.VISIBLE
                            expTimerValidTill?.visibility = View.VISIBLE
                            ll_expTimer?.visibility = View.VISIBLE

                            // Whole days are folded into the hours because there is no day field;
                            // for example a difference of 93,784,000 ms gives 1 day, 2 h, 3 min, 4
                            // s and shows 26:03:04.
                            val diff = calendar2.getTime().getTime() - currentDate.getTime()
                            val days = diff / DAY_MILLIS
                            var hours = diff % DAY_MILLIS / HOUR_MILLIS
                            val minutes = diff % HOUR_MILLIS / MINUTE_MILLIS
                            val seconds = diff % MINUTE_MILLIS / SECOND_MILLIS

                            if (days.toInt() > 0) {
                                hours += days * 24
                            }

                            // "%02d" pads to two digits but does not cap, so 100 or more hours
                            // show three digits.
                            tvHHs?.text = String.format("%02d", hours)
                            tvHHs1?.text = "HRS"
                            tvMMs?.setText(":" + String.format("%02d", minutes))
                            tvMMs1?.setText("MIN")
                            tvSSs?.text = ":" + String.format("%02d", seconds)
                            tvSSs1?.text = "SEC"
                        }
                        println("printing inapp page experiment time current time " + currentDate + "  " + "endTime: " + Slave.INAPP_EXPERIMENT_END_DATE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        expTimerValidTill?.visibility = View.GONE
                        ll_expTimer?.visibility = View.GONE
                        println("checking timer Exception..." + e.message)
                    }
                }
            }
            // The first tick runs straight away, so the timer appears without a one-second delay.
            countDownTimer?.postDelayed(runnable!!, 0)

        } else {
            expTimerValidTill?.visibility = View.GONE
            ll_expTimer?.visibility = View.GONE
        }
        billingManager = InAppBillingManager(this@BillingListActivitytheme1, this)
        subscribeNow = findViewById(R.id.subs_now)

        // Buyers get the "continue" text but the link is hidden; others keep the visibility set
        // from the FromSplash extra.
        if (Slave.hasPurchased(this@BillingListActivitytheme1)) {
            continueWithAds!!.text = resources.getString(R.string.continuet)
            continueWithAds!!.visibility = View.GONE
        } else {
            continueWithAds!!.text = resources.getString(R.string.continue_with_ads)
        }
        subscribeNow?.setOnClickListener(this)
        continueWithAds?.setOnClickListener(this)
        iv_back?.setOnClickListener(this)
        manangeSubscriptions?.setOnClickListener(this)

        val mRecyclerView: RecyclerView = findViewById(R.id.mRecyclerView)
        val mLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = mLinearLayoutManager
        // The scroll listener is attached two seconds after creation; when exactly two
        // neighbouring items are fully visible, it jumps to the item before the last if the first
        // is 0, otherwise to the item after the last (first 3, last 4 scrolls to 5).
        Handler().postDelayed({
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(@NonNull recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val linnerLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val firstItemPosition = Objects.requireNonNull(linnerLayoutManager!!).findFirstCompletelyVisibleItemPosition()
                    val lastItemPosition = Objects.requireNonNull(linnerLayoutManager).findLastCompletelyVisibleItemPosition()
                    if (abs(firstItemPosition - lastItemPosition) == 1) {
                        if (firstItemPosition == 0) {
                            recyclerView.scrollToPosition(lastItemPosition - 1)
                            linnerLayoutManager?.scrollToPositionWithOffset(lastItemPosition - 1, 0)
                            recyclerView.scrollToPosition(lastItemPosition - 1)
                        } else {
                            recyclerView.scrollToPosition(lastItemPosition + 1)
                            linnerLayoutManager?.scrollToPositionWithOffset(lastItemPosition + 1, 0)
                            recyclerView.scrollToPosition(lastItemPosition + 1)
                        }
                    }
                }
            })
        }, 2000)

        // Each newline-separated piece becomes one white line with an icon, and trailing empty
        // pieces are dropped, so "A\nB\n" gives two lines.
        var benefitsList = Slave.INAPP_BENEFIT_SUBTITLE
        try {
            var str2 = benefitsList.split("\n").dropLastWhile { it.isEmpty() }

            for (word in str2.toTypedArray()) {
                var nameTextView = TextView(this)
                var params =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                nameTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.inapp_des_icon_new, 0, 0, 0)
                nameTextView.setCompoundDrawablePadding(10)
                params.setMargins(0, 5, 0, 0);
                nameTextView.text = word
                nameTextView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                nameTextView.layoutParams = params
                tv_get_premimum_subtext.addView(nameTextView)
            }
        } catch (e: Exception) {
            // If building the list throws, the whole subtitle text is added as one plain line
            // without an icon.
            var nameTextView = TextView(this)
            var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            nameTextView.text = benefitsList
            nameTextView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            nameTextView.layoutParams = params
            tv_get_premimum_subtext.addView(nameTextView)
        }

        // With an empty or missing list there is no adapter, so the subscribe button does nothing.
        if (billingList != null && billingList!!.size > 0) {
            billingListAdapter = BillingListAdaptertheme1(this, billingList!!, this)
            mRecyclerView.adapter = billingListAdapter
        }

        var linearLayoutX = findViewById<LinearLayout>(R.id.adsBanner)
        // The banner view is added to the page; its load callbacks are left empty.
        linearLayoutX.addView(AHandler.getInstance().getBannerView(this, "BillingListActivityTheme1", object : OnBannerAdsIdLoaded {
            override fun onBannerLoaded() {}
            override fun onBannerFailToLoad() {}
        }))
    }

    /**
     * Set on every pause so onResume restarts the video only when coming back, not on the first
     * resume after creation.
     */
    var wasPaused = false
    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        var videoUrlPath = Slave.INAPP_VIDEO_URL
        if (wasPaused) {
            // Only mp4 and 3gp suffixes, in lower or upper case, count as video here; other media
            // keep wasPaused true and are not restarted.
            if (videoUrlPath != null && (videoUrlPath.endsWith(".mp4") || videoUrlPath.endsWith(".3GP") || videoUrlPath.endsWith(".MP4") || videoUrlPath.endsWith(
                    ".3gp"
                ))
            ) {
                wasPaused = false
                videoPlay?.start()
            }
        }
    }


    /**
     * Updates the button like onItemClick and then fills the description for the selected plan.
     */
    override fun onViewClicked(i: Int) {

        var billingObj = billingList!![i]

        if (Slave.hasPurchased(this@BillingListActivitytheme1)) {
            updateButtonState()
        } else {
            subscribeNow!!.text = billingObj.button_text
        }

        var billingTrialDes = billingObj.iap_trial_des
        if (billingTrialDes != null && billingTrialDes.isNotEmpty()) {
            // A "#" in the trial text marks where the rendered price goes; for example "Try free,
            // then # per month" with price "$4.99" shows "Try free, then $4.99 per month".
            if (billingTrialDes.contains("#")) {
                val str = billingTrialDes.split("#").dropLastWhile { it.isEmpty() }
                tvDescription!!.setText("")
                // Joining with strings turns the HTML price into plain text, and any text after a
                // second "#" is left out.
                tvDescription!!.setText(str[0] + Html.fromHtml(billingObj.product_price) + str.getOrElse(1) { "" });
                return
            }
        }
        // A description without "#" is shown unchanged, and a null one leaves the view empty.
        tvDescription!!.setText(billingObj.iap_trial_des);
    }

    /**
     * Sets the button for the highest plan owned: owning pro or yearly disables it as
     * "Subscribed", and owning a lower tier with nothing above it enables "Upgrade Subscription".
     * Later plans in the list overwrite earlier ones, and when no flag matches the button is left
     * as it was.
     */
    private fun updateButtonState() {
        for (b in BillingResponseHandler.getInstance().billingResponse) {
            val billingObj: Billing = b
            when (billingObj.billing_type) {
                "monthly" -> {
                    if (billingObj.billing_type == "monthly" && !Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY) {
                        if (Slave.IS_MONTHLY) {
                            subscribeNow!!.isEnabled = true
                            subscribeNow!!.text = "Upgrade Subscription"
                        }
                    }
                }
                "yearly" -> {
                    if (billingObj.billing_type == "yearly") {
                        if (Slave.IS_YEARLY) {
                            subscribeNow!!.isEnabled = false
                            subscribeNow!!.text = "Subscribed"
                        }
                    }
                }
                "quarterly" -> {
                    if (billingObj.billing_type == "quarterly" && !Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY) {
                        if (Slave.IS_QUARTERLY) {
                            subscribeNow!!.isEnabled = true
                            subscribeNow!!.text = "Upgrade Subscription"
                        }
                    }
                }
                "pro" -> {
                    if (billingObj.billing_type == "pro") {
                        if (Slave.IS_PRO) {
                            subscribeNow!!.isEnabled = false
                            subscribeNow!!.text = "Subscribed"
                        }
                    }
                }
                "halfYear" -> {
                    if (billingObj.billing_type == "halfYear" && !Slave.IS_PRO && !Slave.IS_YEARLY) {
                        if (Slave.IS_HALFYEARLY) {
                            subscribeNow!!.isEnabled = true
                            subscribeNow!!.text = "Upgrade Subscription"
                        }
                    }
                }
                "weekly" -> {
                    if (billingObj.billing_type == "weekly" && !Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY) {
                        if (Slave.IS_WEEKLY) {
                            subscribeNow!!.isEnabled = true
                            subscribeNow!!.text = "Upgrade Subscription"
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a success dialog that cannot be cancelled, with a transparent background, greeting the
     * user by the stored app name with "#" removed and naming the offer text captured at click
     * time; the analytics event name includes the product id.
     */
    private fun showUpgradeDialog(packSid: String) {

        var upgradeDialog = Dialog(this@BillingListActivitytheme1, R.style.BaseTheme)
        if (upgradeDialog.getWindow() != null) {
            upgradeDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Android requires window features to be requested before content is set, so this call has
        // to come before setContentView.
        upgradeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        upgradeDialog.setCancelable(false)
        upgradeDialog.setContentView(R.layout.purchase_ok)
        logAnalyticsEvent(this@BillingListActivitytheme1, "BILLING_AFTER_PURCHASE_SUCCESS_$packSid")
        val app_name_with_vesion: TextView = upgradeDialog.findViewById(R.id.tv_header)
        val upgradedToPack: TextView = upgradeDialog.findViewById(R.id.tv_description)
        val appName: String = DataHubPreference(this@BillingListActivitytheme1).appname
        app_name_with_vesion.setText(
            Html.fromHtml(
                "<b>" + (if (appName.contains("#")) appName.replace("#", "") else appName) + "</b>" + " User,"
            )
        )
        upgradedToPack.setText(Html.fromHtml("You have been upgraded to <b>$productOfferText</b> successfully."))
        val laterBtn: LinearLayout = upgradeDialog.findViewById(R.id.restartLater)
        val restartNowBtn: LinearLayout = upgradeDialog.findViewById(R.id.restartNow)

        // Both buttons share one listener class and are told apart by the number passed in.
        laterBtn.setOnClickListener(ThemeOneDialogClickListener(upgradeDialog, this@BillingListActivitytheme1, 0))
        restartNowBtn.setOnClickListener(ThemeOneDialogClickListener(upgradeDialog, this@BillingListActivitytheme1, 1))
        upgradeDialog.show()
    }

}
