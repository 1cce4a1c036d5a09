/*
 * Handles clicks for an ExitAdsType2Activity, choosing one of three actions by the actionType
 * fixed at construction. Type 0 opens the link held in Slave.game_ads_responce_Link, either in a
 * custom tab whose toolbar colour comes from a style code or through a plain view intent, as the
 * view type string decides. Type 1 hands the click to Utils.handleExitClick, and any other value
 * dismisses the activity's dialog.
 */
package engine.app.exitapp

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.pnd.adshandler.R
import engine.app.adshandler.AHandler
import engine.app.remote_config.FirebaseConfig
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

class ExitAdClickListener(val activity: ExitAdsType2Activity, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View) {

        if (actionType == 0) {
            AHandler.getInstance()
            // Type 0 does nothing when the link is null or empty, or when the view type below is
            // null or empty.
            if (Slave.game_ads_responce_Link != null && Slave.game_ads_responce_Link.equals("", ignoreCase = true).not()) {
                var toolbarStyle = "2"
                AHandler.getInstance()
                AHandler.prepareGameLink()
                AHandler.getInstance()
                if (Slave.getGame_ads_responce_view_type_game != null && Slave.getGame_ads_responce_view_type_game.equals("", ignoreCase = true).not()) {
                    Log.d("Utils", "Hello openGameUrl hi test  url " + Slave.getGame_ads_responce_view_type_game + " " + Slave.getGame_ads_responce_page_id)
                    if (Slave.getGame_ads_responce_view_type_game.equals("open_with_custom_tab", ignoreCase = true)) {
                        val builder = CustomTabsIntent.Builder()
                        try {
                            // Only an ETC_4 containing "#" is parsed, and its second "#"-separated
                            // field picks the style: "x#4" reads the remote value, "x#3" gives
                            // "3", and "x#7" keeps "2".
                            if (Slave.ETC_4 != null && (Slave.ETC_4.equals("").not() && Slave.ETC_4.length > 0 && Slave.ETC_4.contains("#"))) {
                                val retrive_etc4 = Slave.ETC_4.split("#").toTypedArray()
                                if (retrive_etc4[1] != null) {
                                    if (retrive_etc4[1] == "4") {
                                        if (FirebaseConfig.instance == null) {
                                            // The shared instance is created under a lock only if
                                            // none exists yet, with a second check inside the
                                            // lock.
                                            synchronized(FirebaseConfig::class.java) {
                                                if (FirebaseConfig.instance == null) {
                                                    FirebaseConfig.instance = FirebaseConfig()
                                                }
                                            }
                                        }
                                        // The remote value is used as it stands, so anything other
                                        // than "1" gives the white toolbar.
                                        toolbarStyle = FirebaseConfig.instance!!.mFirebaseRemoteConfig.getString("dashboard_view_type")
                                    } else if (retrive_etc4[1] == "1" || retrive_etc4[1] == "2" || retrive_etc4[1] == "3") {
                                        toolbarStyle = retrive_etc4[1]
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                            // Any failure here leaves toolbarStyle at "2".
                            exception.printStackTrace()
                        }
                        if ("1" == toolbarStyle) {
                            // OR with -0x1000000 sets the alpha byte to FF, so the toolbar is
                            // opaque; for example 0x00123456 becomes 0xFF123456.
                            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark) or -0x1000000)
                        } else {
                            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.white) or -0x1000000)
                        }
                        val intent = builder.build()
                        // The link is checked again right before launching.
                        if (Slave.game_ads_responce_Link != null && Slave.game_ads_responce_Link.equals("", ignoreCase = true)
                                .not()
                        ) {
                            intent.launchUrl(activity, Uri.parse(Slave.game_ads_responce_Link))
                        }
                    }

                    //+++++++++++++++++++++++++++++++++++++OPEN WITH CHROME+++++++++++++++++++++++++++++++++++++++++++
                    if (Slave.getGame_ads_responce_view_type_game.equals("open_with_chrome", ignoreCase = true)) {
                        val chromeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(Slave.game_ads_responce_Link))
                        activity.startActivity(chromeIntent)
                    }
                }
            }
        } else if (actionType == 1) {
            Utils.handleExitClick(activity)
        } else {
            // Any actionType other than 0 or 1 only closes the activity's dialog, and does nothing
            // if there is none.
            if (activity.dialog != null) activity.dialog!!.dismiss()
        }
    }

}
