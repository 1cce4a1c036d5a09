/*
 * Runs the app's home screen and routes every button through DashboardClickListener, which gets
 * this activity and a number for the action. onCreate sets up the views, the sample-question
 * slider, the banner and the engine's dashboard hook. On a first launch without a purchase, it
 * also shows the partner-app dialog. onResume re-reads the chat module's history flag each time
 * the screen returns. Camera requests come back through onRequestPermissionsResult, which resumes
 * the scan or hands over to onCameraRefused.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.example.chatgpt.adapter.ClickRouter
import com.example.chatgpt.pref.GPTPrefrence
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.SliderAdapter
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivityMainBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.LayoutAppDialogBinding
import engine.app.adshandler.AHandler
import engine.app.exitapp.ExitAdsType2Activity
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave

/**
 * The dashboard: scan, type or say a question, sample questions to try, the history, the drawer
 * and the premium page. Unless the user has bought a plan, it offers the partner app when it
 * opens; back asks before the app closes.
 */
class MainActivity : BaseActivity() {
    lateinit var binding: ActivityMainBinding

    /** The chat module's settings, where a saved chat marks the history as new. */
    var preferences: GPTPrefrence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = GPTPrefrence(this)
        // Records this class's name with the engine's GCMPreferences as the dashboard.
        GCMPreferences(this).setDashboardName(MainActivity::class.java.name)

        binding.toolbar.setNavigationOnClickListener(DashboardClickListener(this, 0))
        binding.premiumButton.setOnClickListener(DashboardClickListener(this, 1))
        binding.scanButton.setOnClickListener(DashboardClickListener(this, 2))
        binding.typeButton.setOnClickListener(DashboardClickListener(this, 3))
        binding.voiceButton.setOnClickListener(DashboardClickListener(this, 4))
        binding.historyImageView.setOnClickListener(DashboardClickListener(this, 5))
        // Back goes down the same path as the buttons, with code 6 and the root as the clicked
        // view.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                DashboardClickListener(this@MainActivity, 6).onClick(binding.root)
            }
        })

        binding.questionSlider.adapter = SliderAdapter(
            supportFragmentManager, resources.getStringArray(R.array.sample_questions).toList()
        )
        binding.adsbanner.addView(AHandler.getInstance().getBannerView(this, "MAIN_ACTI_"))
        AHandler.getInstance().handleDashboardLaunch(this)
        // savedInstanceState is non-null after a recreation such as rotation, so the dialog
        // appears once per fresh launch.
        if (savedInstanceState == null && !Slave.hasPurchased(this)) showAppDialog()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so the icon changes as soon as a chat is saved elsewhere; a null
        // preferences object counts as no history.
        val added = preferences?.preferences?.getBoolean("is_history_item_added", false) == true
        binding.historyImageView.setImageResource(
            if (added) R.drawable.ic_history_main else R.drawable.ic_history_main_no_history
        )
    }

    /** A question scanned from the dashboard counts as its event, which may bring a full ad. */
    fun reportScanEvent(page: String, event: String) {
        AHandler.getInstance().handleEvent(this, page, event)
    }

    /** The engine's exit screen: it closes the app, or goes back here. */
    fun showExitDialog() {
        startActivity(Intent(this, ExitAdsType2Activity::class.java))
    }

    /** The partner app's dialog: its video plays in a loop until the dialog goes. */
    private fun showAppDialog() {
        val dialogBinding = LayoutAppDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.TransparentDialog)
        dialog.setContentView(dialogBinding.root)
        // Full screen width, with the height wrapped to the content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogBinding.videoView.setOnPreparedListener(LoopingPlayerPreparedListener())
        dialogBinding.videoView.setOnErrorListener(PlaybackErrorListener())
        // An android.resource URI plays the raw resource from the app's own package.
        dialogBinding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.app_promo}"))
        dialogBinding.btnDialogMore.setOnClickListener(ClickRouter(6, this, dialog))
        dialogBinding.imageClose.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener(DialogDismissListener(dialogBinding, 0))
        dialog.show()
    }

    /** Once the camera may be used, the scan that asked for it goes on; a refusal is answered by the dialog. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the request was interrupted, and then nothing happens.
        if (requestCode == 1011 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The grant re-runs the scan button's own action, code 2, as if it were tapped
                // again.
                DashboardClickListener(this, 2).onClick(binding.scanButton)
            } else {
                onCameraRefused()
            }
        }
    }

    companion object {
        /** The partner app's video state, read by its player listeners. */
        @JvmField
        var playerState: Int = 0
    }
}
