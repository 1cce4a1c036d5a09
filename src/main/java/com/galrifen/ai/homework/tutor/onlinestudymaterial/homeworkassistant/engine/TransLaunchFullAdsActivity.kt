/*
 * Runs the steps between app launch and MainActivity: tutorial, language picker, premium page,
 * then an optional full-screen ad. onCreate reads the "full_ads_type" extra and finishes at once
 * when that extra or the mapper is missing. Otherwise it starts at the first step still due. Each
 * step is launched for a result, and its launcher callback picks the next step, so the chain runs
 * languageLauncher, then premiumLauncher, then handleLaunchAds. A local broadcast on
 * "Tutorial_Mapper_For_App" resumes the same language, premium or ads choice; its receiver is
 * registered in onCreate and released in onDestroy.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.engine

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.pnd.adshandler.R
import com.application.appsrc.activity.LanguageActivity
import com.application.tutorial.activity.TutorialActivityTutorial
import com.application.tutorial.activity.Utils.TutorialUtils
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.MainActivity
import engine.app.PrintLog
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.listener.AdsCloseListener
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import launch.LanguageResultHandler
import launch.TutorialResultHandler

class TransLaunchFullAdsActivity : AppCompatActivity(){
    /**
     * Request type read from the "full_ads_type" extra; only "Launch" (any case) leads on to
     * MainActivity, and a null value makes onCreate finish.
     */
    var fullAdsType: String? = null
    /**
     * Set in onCreate; while it is null the extra is not read and the activity finishes.
     */
    var appMapper: AppMapperConstant? = null
    /**
     * Created in onCreate if still null; it holds the language-shown, from-language and
     * tutorial-page values that pick the first step.
     */
    var preferences: GCMPreferences? = null
    /**
     * On RESULT_OK the tutorial leads on to the language page, or past it when it was already
     * shown; any other result takes no step here.
     */
    private val tutorialLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            //This activityResult checks the result and if the result is ok it executes what is inside.
            TutorialResultHandler(this).onActivityResult(activityResult)
        }

    /**
     * Result of the language picker; only RESULT_OK moves on, to the premium page when AHandler
     * asks for it, else to the ad rules.
     */
    private val languageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            activityResult ->
            // The chosen language becomes the app's before the flow goes on.
            LanguageResultHandler(this).onActivityResult(activityResult)
            if (activityResult.resultCode == Activity.RESULT_OK){
                AHandler.getInstance().javaClass
                if (AHandler.shouldShowPremiumPage(this)){
                    openTransPage();
                }else{
                    handleLaunchAds()
                }
            }
        }

    /**
     * Only RESULT_OK from the premium page reaches the ad rules; any other result takes no step
     * here.
     */
    private val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK){
            handleLaunchAds()
        }
    }

    /**
     * Opens the premium page tagged "TRANSLAUNCH_PAGE" for a result, so its answer comes back
     * through premiumLauncher.
     */
    fun openTransPage() {
        AHandler.getInstance().javaClass
        var intent = AHandler.getPremiumPageIntent(
            this,
            "true",
            "TRANSLAUNCH_PAGE"
        )
        premiumLauncher.launch(intent)
    }

    /**
     * Purchased users and disabled ads go straight to the exit path. Otherwise the full-ad rules
     * below decide whether an ad is shown before MainActivity; any other request type only finishes.
     */
    fun handleLaunchAds() {
        if (!Slave.hasPurchased(this) && Utils.canShowAds(this)){
            if ((if (appMapper == null) null else "Launch").equals(fullAdsType, ignoreCase = true)){
                val adsHander = AHandler.getInstance()
                // Both the ad and no-ad paths end here, so MainActivity opens and this activity
                // finishes whether or not an ad was shown.
                val adsCloseListener = object : AdsCloseListener{
                    override fun onAdsClosed(){
                        openMainActivity()
                        finish()

                    }
                }
                PrintLog.print("handle launch trans prompt full ads  " + DataHubConstant.APP_LAUNCH_COUNT + " " + Slave.LAUNCH_REPEAT_FULL_ADS)
                // Records this class's name in the preferences before any ad is shown.
                GCMPreferences(this).setTransLaunchName(TransLaunchFullAdsActivity::class.java.getName())
                // The non-repeat rule runs first: an ad shows when the launch count equals any
                // entry's launch_full, and the return skips the repeat rule. With entries "2" and
                // "5", launch 5 shows an ad.
                if (Slave.LAUNCH_NON_REPEAT_COUNT != null && Slave.LAUNCH_NON_REPEAT_COUNT!!.size > 0){
                    for (index in Slave.LAUNCH_NON_REPEAT_COUNT!!.indices){
                        val launchAdsCountDemo: Int = Utils.getIntValue(
                            Slave.LAUNCH_NON_REPEAT_COUNT!!.get(index).launch_full
                        )
                        PrintLog.print("handle launch trans fullads  " + DataHubConstant.APP_LAUNCH_COUNT + " " + launchAdsCountDemo)
                        if (DataHubConstant.APP_LAUNCH_COUNT == launchAdsCountDemo){
                            PrintLog.print("handle launch trans fullads non repeat..")
                            adsHander.showFullAds(this, adsCloseListener)
                            return
                        }
                    }
                }
                PrintLog.print("handle launch trans prompt repease " + DataHubConstant.APP_LAUNCH_COUNT + " " + Slave.LAUNCH_REPEAT_FULL_ADS)
                // Repeat rule: an ad shows on every launch count divisible by the interval, so "3"
                // gives launches 3, 6 and 9. A null, empty, non-numeric or "0" interval shows no ad.
                if (Utils.getIntValue(Slave.LAUNCH_REPEAT_FULL_ADS) != 0){
                    if (DataHubConstant.APP_LAUNCH_COUNT % Utils.getIntValue(Slave.LAUNCH_REPEAT_FULL_ADS) == 0){
                        PrintLog.print("handle launch trans fullads repeat..")
                        adsHander.showFullAds(this, adsCloseListener)
                    }else{
                        // The launch count is not divisible by the interval; for example, 7 with
                        // interval 3 leaves 1, so the flow goes on with no ad.
                        adsCloseListener.onAdsClosed()
                    }
                }else{
                    adsCloseListener.onAdsClosed()
                }
            }else{
                finish()
            }
        }else{
            // On the purchased or no-ads path, MainActivity opens only for the Launch type, and
            // every type then finishes.
            if ((if (appMapper == null) null else "Launch").equals(fullAdsType, ignoreCase = true)){
                openMainActivity()
            }
            finish()
        }
    }

    /**
     * Opens the language picker with "come_from" set to true; its answer returns through
     * languageLauncher.
     */
    fun openLanguagePage() {
        val intent = Intent(this, LanguageActivity::class.java)
        intent.putExtra("come_from", true)
        languageLauncher.launch(intent)
    }

    /**
     * Forwards the click extras to MainActivity only when both click_type and click_value are
     * present; PackageName goes along and may be null.
     */
    fun openMainActivity(){
        val clickType: String? = getIntent().getStringExtra("click_type")
        val clickValue: String? = getIntent().getStringExtra("click_value")
        val packageName: String? = getIntent().getStringExtra("PackageName")
        try {
            if (clickType != null && clickValue != null) {
                val openApp = Intent(this, MainActivity::class.java)
                openApp.putExtra("click_type", clickType)
                openApp.putExtra("click_value", clickValue)
                openApp.putExtra("PackageName", packageName)
                startActivity(openApp)
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        } catch (e: Exception) {
            // Any exception while building or starting the detailed intent falls back to a plain
            // MainActivity start.
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    /**
     * Back leaves at once without waiting for any pending step; as on the exit path, MainActivity
     * opens only for the Launch type.
     */
    override fun onBackPressed() {
        if ((if (appMapper == null) null else "Launch").equals(fullAdsType, ignoreCase = true)) {
            openMainActivity()
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trans_full_ads_activity)
        appMapper = AppMapperConstant.getInstance()
        if (preferences == null) {
            preferences = GCMPreferences(this)
        }
        // Registered before the early-finish check, and onDestroy releases it on every path.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("Tutorial_Mapper_For_App"))
        if (intent != null){
            // The extra is read only once the mapper exists.
            fullAdsType = intent.getStringExtra(if (appMapper == null) null else "full_ads_type")
        }
        if (fullAdsType == null || appMapper == null) {
            finish()
            return
        }
        val isLanguagePageShown : Boolean? = preferences?.isLanguagePageShown()
        val isFromLanguage = preferences?.getIsFromLanguage()
        Log.d("TAG", "Result : >> onCreate langShown "+isLanguagePageShown+" isFromLanguage "+isFromLanguage)
        TutorialUtils(this)
        // LARGE_BANNER_OCCURANCE serves here as the tutorial page threshold; a null or non-numeric
        // value leaves it at 0.
        val launchCount = Slave.LARGE_BANNER_OCCURANCE
        var nLaunchCount = 0
         try {
             nLaunchCount = Integer.parseInt(launchCount)
         } catch (e: Exception){
            e.printStackTrace()
         }

        // Missing preferences count as 0 completed pages.
        val completePage = preferences?.getRemainingTutorialPage() ?: 0

        // The tutorial shows while the threshold exceeds the stored page count and the user did
        // not come from the language page. A threshold of "3" with 1 stored page opens it; with 3
        // stored pages it does not.
        if (nLaunchCount > completePage && (preferences != null && !preferences?.getIsFromLanguage()!!)){
            val intent = Intent(
                this@TransLaunchFullAdsActivity,
                TutorialActivityTutorial::class.java
            )
            tutorialLauncher.launch(intent)
        }else{
            // The language picker comes next if it was never shown; otherwise the premium page or
            // the ad rules follow.
            if (preferences != null && !preferences?.isLanguagePageShown()!!){
                openLanguagePage()
            }else{
                AHandler.getInstance().javaClass
                if (AHandler.shouldShowPremiumPage(this)){
                    // Clearing the from-language flag lets the tutorial check above pass again on
                    // a later launch.
                    preferences?.setIsFromLanguage(false)
                    openTransPage()
                }else{
                    preferences?.setIsFromLanguage(false)
                    handleLaunchAds()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Runs the same language, premium or ads choice as the end of onCreate when the local
     * broadcast arrives, but without clearing the from-language flag.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("TAG", "Result : >> broadcastReceiver ")
            if (preferences != null && !preferences?.isLanguagePageShown()!!){
                openLanguagePage()
            }else{
                AHandler.getInstance().javaClass
                if (AHandler.shouldShowPremiumPage(this@TransLaunchFullAdsActivity)){
                    openTransPage();
                }else{
                    handleLaunchAds()
                }
            }
        }
    }
}
