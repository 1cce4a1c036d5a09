/*
 * Inflates its binding, adds the shared banner to the bottom bar, and listens for local mail
 * broadcasts for as long as the activity exists. Hosted fragments call its public methods to
 * toggle the toolbar, bottom bar, tab icon and background; setSubScreenMode combines two of them.
 * A received LoginType picks a compose URL from a fresh Data object, which is then opened with an
 * ACTION_VIEW intent.
 */
package com.example.chatgpt.activity

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.appsrc.utils.LoginType
import com.example.chatgpt.R
import com.example.chatgpt.base.BaseActivity
import com.example.chatgpt.databinding.ActivityAiEntryBinding
import com.example.chatgpt.retrofit.responce.allmailurls.Data
import engine.app.adshandler.AHandler

/**
 * The AI writing assistant: it hosts ai_nav_graph, from the interests on. Its fragments show or
 * hide the toolbar, its tab icon and the bottom bar (which holds the banner); an answer sent by
 * mail arrives as "action_compose_message" and opens that provider's compose page.
 */
class AIEntryActivity : BaseActivity() {
    lateinit var binding: ActivityAiEntryBinding

    private val composeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // An intent with no "login_type" extra, or with a value of another type, is dropped
            // here.
            val loginType = intent?.getSerializableExtra("login_type") as? LoginType ?: return
            openCompose(loginType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The banner tagged "AI_ENTRY_ACTI_" comes from the shared AHandler instance.
        binding.bottomBar.addView(AHandler.getInstance().getBannerView(this, "AI_ENTRY_ACTI_"))
        // The receiver is registered in onCreate and removed in onDestroy, so it also receives
        // while the activity is in the background.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(composeReceiver, IntentFilter("action_compose_message"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(composeReceiver)
    }

    fun setToolbarVisibility(visible: Boolean) {
        binding.toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBottomBarVisible(visible: Boolean) {
        binding.bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * True gives white; false gives the AI screen background colour.
     */
    fun toggleWhiteBackground(showWhiteBg: Boolean) {
        binding.root.setBackgroundColor(
            ContextCompat.getColor(this, if (showWhiteBg) R.color.white else R.color.ai_screen_background)
        )
    }

    /** A sub-screen has the whole window: no toolbar and no bottom bar. */
    fun setSubScreenMode(subScreen: Boolean) {
        setToolbarVisibility(!subScreen)
        setBottomBarVisible(!subScreen)
    }

    /**
     * The sense is inverted from the other toggles: true hides the icon.
     */
    fun hideTabIcon(hide: Boolean) {
        binding.tabIcon.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** The provider's page for writing a new mail; the answer is already on the clipboard. */
    private fun openCompose(loginType: LoginType) {
        val urls = Data()
        // The when covers every LoginType, so a new constant fails to compile until it gets a URL.
        val url = when (loginType) {
            LoginType.GOOGLE_MAIL -> urls.composeGmailLoginUrl
            LoginType.CHAMP_MAIL -> urls.composeChampLoginUrl
            LoginType.YANDEX_MAIL -> urls.composeYandexLoginUrl
            LoginType.GMX_MAIL -> urls.composeGmxLoginUrl
            LoginType.OUTLOOK_MAIL -> urls.composeOutlookLoginUrl
            LoginType.YAHOO_MAIL -> urls.composeYahooLoginUrl
            LoginType.EXCHANGE_MAIL -> urls.composeExchangeLoginUrl
            LoginType.ICLOUD_MAIL -> urls.composeIcloudLoginUrl
            LoginType.MICROSOFT_MAIL -> urls.composeMicrosoftLoginUrl
            LoginType.AOI_MAIL_MAIL -> urls.composeAoiMailLoginUrl
            LoginType.MAIL_MAIL -> urls.composeMailLoginUrl
            LoginType.ZOHO_MAIL -> urls.composeZohoLoginUrl
            LoginType.PROTON_MAIL -> urls.composeProtonLoginUrl
        }
        // If no app can view the URL, the exception is printed and nothing else happens.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
