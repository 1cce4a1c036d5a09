/*
 * Routes clicks from many different views through one listener: the constructor's caseId picks a
 * branch in onClick, and that branch casts target and payload to the types it expects before
 * acting. Each caseId must be built with the matching pair of objects, or the click fails with a
 * ClassCastException when it happens, not when the router is made. Branches cover category and
 * chat-message taps, the interest screen's button, snackbar and dialog buttons, a cross-promotion
 * prompt, the five question-card fragments, the exit-app list and, for any other id, in-house ads.
 * No state is kept between clicks beyond the three constructor values.
 */
package com.example.chatgpt.adapter

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.Navigation
import com.example.chatgpt.R
import com.example.chatgpt.chat.model.Message
import com.example.chatgpt.interest.InterestFragment
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.interfaces.CatItemClickListener
import com.example.chatgpt.retrofit.responce.categoryApi.CategoryData
import com.example.chatgpt.utils.copyText
import com.google.android.material.snackbar.Snackbar
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.HistoryItemActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.MainActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.ResultActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment1
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment2
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment3
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment4
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment5
import engine.app.adshandler.AHandler
import engine.app.analytics.logAnalyticsEvent
import engine.app.analytics.logFragmentEvent
import engine.app.exitapp.ExitAdsActivity
import engine.app.exitapp.ExitListAdapter
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.ExitAppListResponse
import engine.app.serviceprovider.InHouseAds
import kotlin.jvm.internal.Ref

/**
 * Target is usually the object that acts and payload the data it acts on, but some branches swap
 * the roles: case 3 gets a flag as target and the fragment as payload, and the fallback gets the
 * ad as target and a Context as payload.
 */
class ClickRouter(
    val caseId: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * `it` is the clicked view; only cases 3, 4 and 13 read it, and the rest reach a context
     * through target or payload.
     */
    override fun onClick(it: View) {
        when (caseId) {
            0 -> {
                val listener = target as CatItemClickListener
                val category = payload as CategoryData
                // Only the category id is passed on, not the whole CategoryData.
                listener.onCatItemClicked(category.id)
            }
            1 -> {
                val adapter = target as MessageAdapter
                // The payload must be a list whose first element is a String; an empty list throws
                // here, and any later elements are ignored.
                val splitData = payload as List<*>
                adapter.chatItemListener.onResponse(splitData[0] as String)
            }
            2 -> {
                val holder = target as MessageAdapter.ViewHolder
                val message = payload as Message
                val context = holder.itemView.context
                context.copyText(message.text)
                Toast.makeText(holder.itemView.context, "Copied", Toast.LENGTH_SHORT).show()
            }
            3 -> {
                // Ref.BooleanRef is a mutable box, so element holds the flag's value at click time
                // rather than its value when the router was made.
                val isButtonActive = target as Ref.BooleanRef
                val fragment = payload as InterestFragment
                if (isButtonActive.element) {
                    // The list handed to setSelectedInterestCatIds is a separate copy, so later
                    // changes to the fragment's selection do not reach it.
                    val selectedCatIds = ArrayList(fragment.selectedCatIds)
                    for (index in 0 until selectedCatIds.size) {
                    }
                    // When the fragment has no context, nothing is saved, but the navigation below
                    // still runs.
                    fragment.context?.let { GPTPrefrence(it).setSelectedInterestCatIds(selectedCatIds) }
                    // Back to the categories that opened this page, which load the new choice; on
                    // the first page, with nothing to go back to, on to the categories.
                    if (!Navigation.findNavController(it).navigateUp())
                        Navigation.findNavController(fragment.binding.interestBtn).navigate(R.id.ai_cat_navigation, null)
                } else {
                    // With the button inactive, an empty list is stored and the user always goes
                    // on to the categories graph, with no attempt to go back first.
                    fragment.context?.let { GPTPrefrence(it).setSelectedInterestCatIds(ArrayList()) }
                    Navigation.findNavController(fragment.binding.interestBtn).navigate(R.id.ai_cat_navigation, null)
                }
                // Runs after either branch, once navigation has been started.
                fragment.showAd("INTEREST_FRAG_")
            }
            4 -> {
                // The snackbar's action: its listener runs, then the snackbar goes.
                (payload as View.OnClickListener).onClick(it)
                (target as Snackbar).dismiss()
            }
            5 -> {
                val historyItemActivity = target as HistoryItemActivity
                val alertDialog = payload as Dialog
                // Returns the item to delete to the calling screen as a RESULT_OK extra under
                // KEY_ITEM_TO_DELETE; the result must be set before finish() for the caller to
                // receive it.
                historyItemActivity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("KEY_ITEM_TO_DELETE", historyItemActivity.itemToDelete)
                    }
                )
                historyItemActivity.finish()
                alertDialog.dismiss()
            }
            6 -> {
                val activity = target as MainActivity
                val dialog = payload as Dialog
                // getApplicationInfo throws NameNotFoundException when the package is absent, so
                // this yields 1 when it is installed and 0 otherwise; only those two values occur,
                // so exactly one branch below runs.
                val installed = try {
                    activity.packageManager.getApplicationInfo("com.aiart.aiphotogenerator.ai.image.craft.aiavatar.maker", 0)
                    1
                } catch (e: PackageManager.NameNotFoundException) {
                    0
                }
                if (installed == 1) {
                    logAnalyticsEvent(activity, "CROSS_PROMO_OPEN")
                    // canShowAppOpenAd is set to false before leaving for the other app, the same
                    // step the share action takes before opening the share sheet.
                    AppOpenAdsHandler.canShowAppOpenAd = false
                    // Any exception from the launch is caught and only printed, so the dialog
                    // still closes.
                    try {
                        activity.startActivity(activity.packageManager.getLaunchIntentForPackage("com.aiart.aiphotogenerator.ai.image.craft.aiavatar.maker"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (installed == 0) {
                    logAnalyticsEvent(activity, "CROSS_PROMO_DOWNLOAD")
                    try {
                        // Opens the store app's market link first; if no activity handles it,
                        // ActivityNotFoundException leads to the web page for the same package id.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.aiart.aiphotogenerator.ai.image.craft.aiavatar.maker"))
                        intent.setPackage("com.android.vending")
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.aiart.aiphotogenerator.ai.image.craft.aiavatar.maker")))
                    }
                }
                dialog.dismiss()
            }
            7 -> {
                // Cases 7 to 11 differ only in the fragment type and the placement name given to
                // showFullAds, so a change to one should be mirrored in all five.
                val fragment = target as QuestionFragment1
                val question = payload as TextView
                fragment.logFragmentEvent("DASHBOARD_MANUAL_CHAT")
                // A detached fragment has no activity, so the click is dropped here, after the
                // event has already been logged.
                val context = fragment.activity ?: return
                // The text is read at click time, so whatever the TextView shows when tapped is
                // the question sent to ResultActivity.
                val questionText = question.text.toString()
                val intent = Intent(context, ResultActivity::class.java)
                intent.putExtra("FOR_CHAT_AI", true)
                intent.putExtra("FOR_CHAT_AI_QUESTION", questionText)
                context.startActivity(intent)
                // The ad request comes after startActivity and uses the fragment's activity as its
                // context.
                AHandler.getInstance().showFullAds(context, "Question_1_Click", "")
            }
            8 -> {
                val fragment = target as QuestionFragment2
                val question = payload as TextView
                fragment.logFragmentEvent("DASHBOARD_MANUAL_CHAT")
                val context = fragment.activity ?: return
                val questionText = question.text.toString()
                val intent = Intent(context, ResultActivity::class.java)
                intent.putExtra("FOR_CHAT_AI", true)
                intent.putExtra("FOR_CHAT_AI_QUESTION", questionText)
                context.startActivity(intent)
                AHandler.getInstance().showFullAds(context, "Question_2_Click", "")
            }
            9 -> {
                val fragment = target as QuestionFragment3
                val question = payload as TextView
                fragment.logFragmentEvent("DASHBOARD_MANUAL_CHAT")
                val context = fragment.activity ?: return
                val questionText = question.text.toString()
                val intent = Intent(context, ResultActivity::class.java)
                intent.putExtra("FOR_CHAT_AI", true)
                intent.putExtra("FOR_CHAT_AI_QUESTION", questionText)
                context.startActivity(intent)
                AHandler.getInstance().showFullAds(context, "Question_3_Click", "")
            }
            10 -> {
                val fragment = target as QuestionFragment4
                val question = payload as TextView
                fragment.logFragmentEvent("DASHBOARD_MANUAL_CHAT")
                val context = fragment.activity ?: return
                val questionText = question.text.toString()
                val intent = Intent(context, ResultActivity::class.java)
                intent.putExtra("FOR_CHAT_AI", true)
                intent.putExtra("FOR_CHAT_AI_QUESTION", questionText)
                context.startActivity(intent)
                AHandler.getInstance().showFullAds(context, "Question_4_Click", "")
            }
            11 -> {
                val fragment = target as QuestionFragment5
                val question = payload as TextView
                fragment.logFragmentEvent("DASHBOARD_MANUAL_CHAT")
                val context = fragment.activity ?: return
                val questionText = question.text.toString()
                val intent = Intent(context, ResultActivity::class.java)
                intent.putExtra("FOR_CHAT_AI", true)
                intent.putExtra("FOR_CHAT_AI_QUESTION", questionText)
                context.startActivity(intent)
                AHandler.getInstance().showFullAds(context, "Question_5_Click", "")
            }
            12 -> {
                val context = target as Context
                val alertDialog = payload as Dialog
                // Logging happens only when the context is an ExitAdsActivity; the dialog is
                // dismissed for any context.
                if (context is ExitAdsActivity) {
                    logAnalyticsEvent(context, "RATE_US_DISMISS_BTN")
                }
                alertDialog.dismiss()
            }
            13 -> {
                val adapter = target as ExitListAdapter
                val exitAppListResponse = payload as ExitAppListResponse
                // Passes the clicked view and the item's app_list_redirect value to the adapter's
                // listener.
                adapter.listener.onAppClick(it, exitAppListResponse.app_list_redirect)
            }
            else -> {
                // Any caseId not matched above, including negatives and ids above 13, lands here
                // and expects an InHouseAds target with a Context payload.
                val houseAds = target as InHouseAds
                val mContext = payload as Context
                // A redirect needs both type and value non-empty; if either is missing, the plain
                // click URL is used instead, and with no click URL the tap does nothing.
                if (!houseAds.redirectType.isNullOrEmpty() && !houseAds.redirectValue.isNullOrEmpty()) {
                    InHouseAds.handleRedirect(mContext, houseAds.redirectType, houseAds.redirectValue)
                } else {
                    val clickUrl = houseAds.clickUrl
                    if (clickUrl.isNullOrEmpty()) {
                        return
                    }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(houseAds.clickUrl))
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity, such as an application context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mContext.startActivity(intent)
                }
            }
        }
    }
}
