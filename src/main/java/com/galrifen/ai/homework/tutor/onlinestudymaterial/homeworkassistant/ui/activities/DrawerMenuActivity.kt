/*
 * Shows the side menu with premium, language, rate, more apps, share, feedback and about rows,
 * plus a banner ad. onCreate inflates the binding once, shows the current language name by using
 * the stored language as an index into languageList, and routes every row's click to onClick.
 * onClick matches the clicked view's id against each row, logs an analytics event and runs that
 * row's action; premium, more apps, share, feedback and about close the drawer. Language is picked
 * for a result, so on RESULT_OK the new locale is applied and the activity recreated, which reruns
 * onCreate and refreshes the shown name.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.pnd.adshandler.R
import com.application.appsrc.activity.LanguageActivity
import com.application.appsrc.utils.languageList
import com.application.appsrc.utils.model.LanguageModel
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivityDrawerBinding
import engine.app.adshandler.AHandler
import engine.app.adshandler.PromptHander
import engine.app.analytics.logAnalyticsEvent
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.DataHubConstant
import engine.app.serviceprovider.Utils

class DrawerMenuActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created once in onCreate; onClick does nothing while it is null.
     */
    private var binding: ActivityDrawerBinding? = null
    /**
     * Source of the stored language index read in onCreate.
     */
    var preferences: GCMPreferences? = null

    private val languageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            //This activityResult checks the result and if the result is ok it executes what is inside.
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // The chosen language becomes the app's, then the drawer shows its name.
                activityResult.data?.getStringExtra("lang_selected")?.let {
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(it))
                }
                // Recreating reruns onCreate so txtLangName shows the new language; it runs even
                // when no "lang_selected" tag came back.
                recreate()
            }

        }


    /**
     * The checks are separate ifs, but each compares against a different row id, so one click runs
     * one action.
     */
    override fun onClick(v: View){
        if (binding != null){
            if (v.id == binding!!.llPremium.id){
                logAnalyticsEvent(this, "FIREBASE_DRAWER_PREMIUML")
                AHandler.getInstance().javaClass
                startActivity(AHandler.getPremiumPageIntent(this,
                    "false",
                    DrawerMenuActivity::class.java.getSimpleName()))
                // Premium is opened with "false" and this class's simple name, then the drawer
                // closes.
                finish()
            }
            if (v.id == binding!!.lllanguage.id){
                logAnalyticsEvent(this, "FIREBASE_DRAWER_LANGUAGE")
                val intent = Intent(this, LanguageActivity::class.java)
                // Unlike most rows, the drawer stays open for the result, so languageLauncher can
                // recreate it.
                languageLauncher.launch(intent)

                AHandler.getInstance().handleEvent(this, "Menubar", "change_language");
            }
            if (v.id == binding!!.llRateUs.id){
                logAnalyticsEvent(this, "FIREBASE_MORE_RATEUS")
                // The rate prompt appears over the drawer, which stays open.
                PromptHander.showRateAppPrompt(true, this)
            }
            if (v.id == binding!!.llMoreApps.id){
                logAnalyticsEvent(this, "FIREBASE_MORE_FREEAPPS")
                finish()
                Utils.moreApps(this)
            }
            if (v.id == binding!!.llShare.id){
                logAnalyticsEvent(this, "FIREBASE_MORE_SHARE_APPS")
                finish()
                Utils().shareApp(this)
            }
            if (v.id == binding!!.llFeedback.id){
                logAnalyticsEvent(this, "FIREBASE_MORE_FEEDBACK")
                finish()
                Utils.sendFeedback(this)
            }
            if (v.id == binding!!.llAboutsus.id){
                logAnalyticsEvent(this, "FIREBASE_MORE_ABOUTUS")
                finish()
                AHandler.getInstance().javaClass
                // DataHubConstant supplies the about page class to open.
                startActivity(Intent(this, DataHubConstant(this).showAboutUsPage()))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        if (binding == null) {
            binding = ActivityDrawerBinding.inflate(layoutInflater)
        }
        if (preferences == null){
            preferences = GCMPreferences(this)
        }
        setContentView(binding?.root)
        if (binding != null) {
            val listLanguage: List<LanguageModel> =
                languageList(this, this);
            // The stored language is an index into languageList; that entry's name fills
            // txtLangName.
            val language = listLanguage[preferences?.getLanguage()!!]
            binding!!.txtLangName.text = language.languageName
            // Toolbar navigation just closes the drawer.
            binding!!.toolbar.setNavigationOnClickListener { finish() }
            binding!!.llPremium.setOnClickListener(this)
            binding!!.lllanguage.setOnClickListener(this)
            binding!!.llRateUs.setOnClickListener(this)
            binding!!.llMoreApps.setOnClickListener(this)
            binding!!.llShare.setOnClickListener(this)
            binding!!.llFeedback.setOnClickListener(this)
            binding!!.llAboutsus.setOnClickListener(this)
            //ads
            AHandler.getInstance().let {
                // The banner is requested with this class's simple name.
                binding?.banner?.addView(
                    it.getBannerView(this, DrawerMenuActivity::class.java.getSimpleName()),
                )
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Applies the push-left slide animations as the drawer goes away.
        overridePendingTransition(R.anim.opt_push_left_out,R.anim.opt_push_left_in)
    }
}
