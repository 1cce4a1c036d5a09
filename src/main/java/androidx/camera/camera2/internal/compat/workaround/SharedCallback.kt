/*
 * One callback class stands in for seven listener interfaces. Each instance carries a target and
 * an integer kind, and each interface method casts target to the type it needs, so a mismatched
 * target throws ClassCastException only when that callback fires. Only onFailure and
 * onActivityResult branch on kind; the other methods ignore it. All effects go through the target:
 * a toast, ad caching and banner setup on the splash screen, chip toggling, locale changes, and a
 * local broadcast that relays voice-search text under "INTENT_VOICE_SEARCH_RECEIVER". Beyond its
 * two constructor values, an instance keeps no state.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.tutorial.activity.TransAdsLoading
import com.example.chatgpt.utils.MultiSelectChipGroup
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.DrawerMenuActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.HistoryActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.HistoryItemActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.ResultActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.SplashActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.RequestAdsListener
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.VoiceSearchActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.ResultFragment
import engine.app.adshandler.AHandler
import engine.app.gdpr.ConsentAppListener
import engine.app.listener.AppFullAdsCloseListner
import engine.app.listener.InAppReviewListener
import engine.app.remote_config.FirebaseConfig
import engine.util.LinearLayoutBannerAdsContainer
import kotlin.jvm.functions.Function1

/**
 * Shared callback object: [kind] selects which behaviour applies to [target]
 * for the interfaces that several callers implement through this class. Only the app's callbacks
 * are here; the library lambdas merged into the same class live in the libraries themselves.
 */
@Suppress("UNCHECKED_CAST")
class SharedCallback(val target:Any?,val kind:Int) : AppFullAdsCloseListner, ActivityResultCallback<Any?>, ChipGroup.OnCheckedChangeListener, ConsentAppListener, OnSuccessListener<Any?>, OnFailureListener, OnCompleteListener<Any?>{
    /**
     * Ignores kind; the target must be a one-argument function, which receives the success value.
     */
    override fun onSuccess(value:Any?) : Unit {
        (target as Function1<Any?, Any?>).invoke(value);
    }
    /**
     * Only kind 0x19 reads the exception; every other kind drops it and just signals the review
     * listener.
     */
    override fun onFailure(exception:Exception) : Unit {
        // Kind 0x19 reports through a toast. Every other kind hands the failure to an
        // InAppReviewListener target.
        when( kind ){
            0x00000019 ->{
                val fragment = target as ResultFragment
                // A null exception message shows as "Error: null".
                Toast.makeText(fragment.context, "Error: " + exception.message, Toast.LENGTH_SHORT).show();
            }
            else -> {
                (target as InAppReviewListener).onReviewFailed();
            }
        }
    }
    /**
     * Ignores kind; the target must be a FirebaseConfig.
     */
    override fun onComplete(task:Task<Any?>) : Unit {
        // The cast comes before the success check, so a wrong target throws even for a failed
        // task.
        val config = target as FirebaseConfig
        // The result is read only after success. A null result would fail the Boolean cast.
        if (task.isSuccessful) {
            val updated = task.result as Boolean
            if (updated) {
                config.mFirebaseRemoteConfig.getString("dashboard_view_type");
            }
        }
    }
    /**
     * Full-ad caching starts first, then the banner is swapped in. Clearing the container before
     * adding leaves exactly one banner group in it.
     */
    override fun onConsentReady() : Unit {
        val activity = target as SplashActivity
        Log.d("ConsentRequestHandler", "Splash goForCaching ");
        // RequestAdsListener wraps the same splash activity as the listener for the full-ad cache
        // request.
        AHandler.getInstance().cacheFullAds(activity, RequestAdsListener(activity));
        val group: ViewGroup = LinearLayoutBannerAdsContainer(activity, activity)
        // The banner tagged "SPLASH_ACTI_" comes from the shared AHandler instance and sits inside
        // the new container, not directly in bannerContainer.
        group.addView(AHandler.getInstance().getBannerView(activity, "SPLASH_ACTI_", activity));
        activity.binding.bannerContainer.removeAllViews();
        activity.binding.bannerContainer.addView(group);
        // Outside the first launch, fall back to a timed continuation
        if (activity.preferences?.isFirsttime() != true) {
            // A null preferences also takes this path. The handler is kept on the activity, and
            // launchTask fires after 6000 ms, i.e. 6 s.
            Handler(Looper.getMainLooper()).also { activity.launchHandler = it }.postDelayed(activity.launchTask, 6000L);
        }
    }
    /**
     * An id with no matching Chip under the target group is ignored.
     */
    override fun onCheckedChanged(group:ChipGroup,checkedId:Int) : Unit {
        // The cast runs before the id lookup, so the target must be a MultiSelectChipGroup even
        // when no chip matches; the group argument is never read.
        val chipGroup = target as MultiSelectChipGroup
        // An id of View.NO_ID, which ChipGroup reports when its check is cleared, finds nothing
        // here and is ignored.
        val chip = chipGroup.findViewById<Chip>(checkedId)
        if (chip != null) {
            // Toggle the chip's membership in the selection
            val selectedChips = chipGroup.selectedChips
            // Example: a chip already in selectedChips is removed and unchecked, and a later event
            // for the same id adds and checks it again.
            if (selectedChips.contains(chip)) {
                selectedChips.remove(chip);
                chip.isChecked = false;
            } else {
                selectedChips.add(chip);
                chip.isChecked = true;
            }
        }
    }
    /**
     * Ignores kind; the target must be a TransAdsLoading, which then finishes.
     */
    override fun onFullAdsClosed() : Unit {
        (target as TransAdsLoading).proceedAfterAds();
    }
    /**
     * Kinds 0x12, 0x13, 0x14 and 0x15 are matched; every other kind assumes a
     * VoiceSearchActivity target.
     */
    override fun onActivityResult(output:Any?) : Unit {
        when( kind ){
            0x00000012 ->{
                // Kind 0x12 needs a DrawerMenuActivity target and a non-null output, because the
                // cast on the next line is to a non-null ActivityResult.
                val activity = target as DrawerMenuActivity
                val result = output as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // When preferences is null, the logged value reads "null".
                    Log.d("TAG", "Result : >> lnaguyage okkk " + activity.preferences?.isLanguagePageShown());
                    // A result without a data intent or without the "lang_selected" extra gives
                    // null here.
                    val languageCode = result.data?.getStringExtra("lang_selected")
                    // Without a returned language, the activity stays open and the locale is
                    // unchanged.
                    if (languageCode != null) {
                        // The activity is finished before the new application locales are applied.
                        activity.finish();
                        // forLanguageTags takes a comma-separated tag list, so "es" gives a
                        // one-entry list; AppCompat then recreates started activities under the
                        // new locale.
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode));
                    }
                }
            }
            0x00000013 ->{
                // The result is passed on even when it is null.
                HistoryActivity.handleActivityResult(target as HistoryActivity, output as ActivityResult?);
            }
            0x00000014 ->{
                // Kind 0x14 accepts a null output and sends the relay only on RESULT_OK; unlike
                // kinds 0x15 and above, it logs nothing for other results.
                val activity = target as HistoryItemActivity
                val result = output as ActivityResult?
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    Log.d("TAG", "onActivityResult: >>myCHeck sett data " + result.data?.getStringExtra("RESULT_VOICE_SEARCH"));
                    // The voice text is relayed by local broadcast. The extra is null when the
                    // result carried no data.
                    val intent = Intent("INTENT_VOICE_SEARCH_RECEIVER")
                    intent.putExtra("RESULT_VOICE_SEARCH", result.data?.getStringExtra("RESULT_VOICE_SEARCH"));
                    // LocalBroadcastManager delivers only within this process, to receivers
                    // registered for the action.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
            }
            0x00000015 ->{
                // Kind 0x15 needs a ResultActivity target, which supplies the context for the
                // local broadcast.
                val activity = target as ResultActivity
                val result = output as ActivityResult?
                Log.d("TAG", "onActivityResult: >>myCHeck code " + result?.resultCode);
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    Log.d("TAG", "onActivityResult: >>myCHeck sett data " + result.data?.getStringExtra("RESULT_VOICE_SEARCH"));
                    // Same relay as kind 0x14, except that the result code is logged first, even
                    // for a null result.
                    val intent = Intent("INTENT_VOICE_SEARCH_RECEIVER")
                    intent.putExtra("RESULT_VOICE_SEARCH", result.data?.getStringExtra("RESULT_VOICE_SEARCH"));
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
            }
            else -> {
                // Every kind outside 0x12 to 0x15 reaches this cast, so pairing such a kind with
                // any other target throws here.
                val activity = target as VoiceSearchActivity
                val result = output as ActivityResult?
                Log.d("TAG", "onActivityResult: >>myCHeck code " + result?.resultCode);
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    Log.d("TAG", "onActivityResult: >>myCHeck sett data " + result.data?.getStringExtra("RESULT_VOICE_SEARCH"));
                    // Same relay as kind 0x15, for every unmatched kind.
                    val intent = Intent("INTENT_VOICE_SEARCH_RECEIVER")
                    intent.putExtra("RESULT_VOICE_SEARCH", result.data?.getStringExtra("RESULT_VOICE_SEARCH"));
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
            }
        }
    }
}
