/*
 * Three ActivityResult callbacks move TransLaunchFullAdsActivity through its launch sequence. The
 * tutorial result leads on to the language page, the trans page or the launch ads. The language
 * result applies the chosen locale to the app, and the launch-ads result starts the ad handling.
 * Each handler also listens for a full-screen ad closing, and then ends the launch screen and
 * opens the main activity. All three hold the activity and reach its preferences through a
 * nullable reference, so a missing preferences object turns those reads and writes into no-ops.
 */
package launch

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.engine.TransLaunchFullAdsActivity
import engine.app.adshandler.AHandler
import engine.app.listener.AppFullAdsCloseListner

class LanguageResultHandler(private val activity: TransLaunchFullAdsActivity) : ActivityResultCallback<ActivityResult>, AppFullAdsCloseListner {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d("TAG", "Result : >> lnaguyage okkk " + activity.preferences?.isLanguagePageShown())
            val data = result.data
            if (data != null) {
                // The picker returns its choice as a language tag under the lang_selected extra;
                // for example, "es" becomes a one-entry locale list. Null data or a missing extra
                // leaves the locale unchanged.
                val language = data.getStringExtra("lang_selected")
                if (language != null) {
                    // setApplicationLocales applies the locale to the whole app and may recreate
                    // running activities.
                    val appLocale = LocaleListCompat.forLanguageTags(language)
                    AppCompatDelegate.setApplicationLocales(appLocale)
                    // Set only when a language tag came back; a cancelled picker leaves the flag
                    // unchanged.
                    activity.preferences?.setIsFromLanguage(true)
                }
            }
        }
    }

    /**
     * When the full-screen ad closes, this screen finishes and the main activity opens. All three
     * handlers do the same.
     */
    override fun onFullAdsClosed() {
        activity.finish()
        activity.openMainActivity()
    }

}

/**
 * Reacts to the tutorial's return. The language page comes next unless the preferences record it
 * as shown; otherwise AHandler decides between the trans page and the launch ads.
 */
class TutorialResultHandler(private val activity: TransLaunchFullAdsActivity) : ActivityResultCallback<ActivityResult>, AppFullAdsCloseListner {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d("TAG", "Result : >> tutorialActivityResultLauncher ")

            val preferences = activity.preferences
            // Null preferences skip the language page and go straight to the trans-page or ad
            // path.
            if (preferences != null && !preferences.isLanguagePageShown) {
                // The language has not been chosen yet
                activity.openLanguagePage()
            } else {
                AHandler.getInstance()
                if (AHandler.shouldShowTransPage(activity)) {
                    activity.openTransPage()
                } else {
                    activity.handleLaunchAds()
                }
            }
        }
    }

    override fun onFullAdsClosed() {
        activity.finish()
        activity.openMainActivity()
    }
}

/**
 * Reacts to the screen started for the launch ads by handing control back to the activity's
 * launch-ad handling.
 */
class LaunchAdsResultHandler(private val activity: TransLaunchFullAdsActivity) : ActivityResultCallback<ActivityResult>, AppFullAdsCloseListner {
    override fun onActivityResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as a cancel, leaves the launch flow where it is.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.handleLaunchAds()
        }
    }

    override fun onFullAdsClosed() {
        activity.finish()
        activity.openMainActivity()
    }
}
