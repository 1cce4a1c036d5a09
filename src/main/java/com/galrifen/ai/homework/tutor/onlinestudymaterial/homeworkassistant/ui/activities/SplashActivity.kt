/*
 * Entry screen that waits for two ad results before moving on: the banner result, delivered to the
 * callbacks here, and the full-ad cache result, delivered through RequestAdsListener. Each result
 * sets its own ready flag and then checks the other flag. First-time users get a start layout they
 * must tap, and returning users go through launchDashboard. launchDashboard forwards notification
 * click extras and finishes the splash. Delayed SplashRunnable tasks are cancelled in onDestroy.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.camera.camera2.internal.compat.workaround.SharedCallback

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivitySplashBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.engine.TransLaunchFullAdsActivity

import engine.app.fcm.GCMPreferences
import engine.app.gdpr.ConsentRequestHandler
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

class SplashActivity : BaseActivity() ,
    OnBannerAdsIdLoaded, View.OnClickListener {
    lateinit var binding : ActivitySplashBinding
    var preferences: GCMPreferences? = null
    var fallbackHandler : Handler?=null
    var launchHandler : Handler?=null
    /**
     * Set by launchDashboard so that a second call, for example when both ad callbacks find both
     * flags ready, starts nothing more.
     */
    var launching = false

    var bannerReady = false
    var fullAdsReady = false

    override fun onBannerLoaded() {
        println("SplashActivity.onBannerFailToLoad hi ads loading 001 with banner load")
        val bannerLoadedHandler = Handler()
        println("SplashActivity.openDashboardThroughBannerLoaded 001")
        // Unlike the failure path, this does not set bannerReady; it only posts SplashRunnable
        // with code 0 to run 1500 ms later on the calling thread's looper.
        bannerLoadedHandler.postDelayed(SplashRunnable(this, 0), 1500)
    }

    override fun onBannerFailToLoad() {
        println("SplashActivity.onBannerFailToLoad hi ads loading 001 with banner fail")
        bannerReady = true
        Log.d("Meenu SplashActivity", "openDashboardThroughBannerFailed: \$isFullAdsLoaded")
        // If the full ads have not reported yet, nothing happens here, and RequestAdsListener
        // completes the step when they do.
        if (preferences!!.isFirsttime && fullAdsReady) {
            showStartLayout()
        }
        if (!preferences!!.isFirsttime && fullAdsReady) {
            launchDashboard()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A splash started into an existing task closes at once and skips all the setup below.
        if (!isTaskRoot) {
            finish()
        } else {

            launching = false
            binding.layoutStart.setOnClickListener(this)

            if (preferences == null) {
                preferences = GCMPreferences(this)
            }

            val firstTimeBefore: Boolean? = preferences?.isFirsttime
            val firstTimeStringBefore: String? = preferences?.firsttimeString
            Log.d("BannerHeader", "Hello oooo ${firstTimeBefore}    $firstTimeStringBefore" )
            // Only the exact, case-sensitive string "true" turns the boolean flag on; null or any
            // other value leaves it as stored.
            val isFirstTimeString: Boolean = preferences?.firsttimeString?.equals("true", ignoreCase = false) ?: false
            if (isFirstTimeString) {
                preferences?.setFirstTime(true)
            }

            val firstTimeAfter: Boolean? = preferences?.isFirsttime
            val firstTimeStringAfter: String? = preferences?.firsttimeString
            Log.d("BannerHeader", "Hello oooo ${firstTimeAfter}    $firstTimeStringAfter" )

            val callBackHandler = SharedCallback(this, 22)
            ConsentRequestHandler(this, callBackHandler)

            binding.imageView.setVisibility(VISIBLE)
            binding.adsbanner.setVisibility(VISIBLE)
            Log.d("BannerHeader", "Hello oooo ${preferences?.isFirsttime}")
            if (preferences?.isFirsttime == true) {
                // First-time users get a 10-second fallback on the main looper, which
                // RequestAdsListener cancels once the start layout is shown.
                fallbackHandler = Handler(Looper.getMainLooper())
                fallbackHandler?.postDelayed(fallbackTask, 10000)
            } else {
                // Returning users see only the loader; launchDashboard is reached from the ad
                // callbacks rather than a tap.
                binding.layoutStartLoader.setVisibility(VISIBLE)
                binding.layoutStart.setVisibility(GONE)
            }

            Utils.setUpTncLayout(
                this,
                binding.layoutTnc.rootView,
                preferences?.isFirsttime?: false
            )
        }
    }

    /**
     * Switches the splash to its start screen and hides the logo and banner; the ad callbacks call
     * it once both results are in.
     */
    fun showStartLayout() {
        binding.mgMain.setImageResource(R.drawable.bg_splash)
        binding.title.setVisibility(VISIBLE)
        binding.layoutStart.setVisibility(VISIBLE)
        binding.layoutStartLoader.setVisibility(GONE)
        binding.layoutTnc.setVisibility(VISIBLE)
        binding.imageView.setVisibility(GONE)
        binding.adsbanner.setVisibility(GONE)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutStart -> {
                // The tap acts only while the first-time flag is set; it clears both the boolean
                // and the string form, so onCreate will not restore the flag on the next launch.
                if(preferences?.isFirsttime == true) {
                    preferences?.setFirstTime(false)
                    preferences?.setFirsttimeString("false")
                    launchDashboard()
                }
            }
        }
    }

    fun launchDashboard() {
        if(!launching) {
            launching = true
            val intentActivity: Class<*> = when  {
                Slave.hasPurchased(this) -> {
                    MainActivity::class.java
                }
                else -> {
                    TransLaunchFullAdsActivity::class.java
                }
            }

            // These come from the intent that started the splash and are forwarded only when both
            // are present.
            val clickType = intent.getStringExtra("click_type")
            val clickValue = intent.getStringExtra("click_value")
            try {

                if (clickType != null && clickValue != null) {
                    startActivity(
                        Intent(this, intentActivity)
                            .putExtra("click_type", clickType)
                            .putExtra("click_value", clickValue)
                            .putExtra("full_ads_type", "Launch")
                    )
                    println("SplashActivityV3.appLaunch" + clickType + " " + clickValue + " " + intentActivity)
                } else {
                    startActivity(Intent(this, intentActivity).putExtra("full_ads_type", "Launch"))
                }
            } catch (e: Exception) {
                Log.d("SplashActivityV3", "appLaunch: Exception  " + e.message)
                // If the first start throws, it is retried once without the click extras; a second
                // failure is not caught.
                startActivity(Intent(this, intentActivity).putExtra("full_ads_type", "Launch"))
            }

            finish()
        }

    }

    /** A screen that has gone on (or closed) drops its pending fallback and launch steps. */
    override fun onDestroy() {
        super.onDestroy()
        fallbackHandler?.removeCallbacks(fallbackTask)
        launchHandler?.removeCallbacks(launchTask)
    }

    /**
     * Created with this during construction; codes 1 and 2 tell the SplashRunnable tasks apart,
     * and removeCallbacks must receive these same instances.
     */
    val launchTask = SplashRunnable(this, 1)
    val fallbackTask = SplashRunnable(this, 2)
}
