/*
 * Base class that screens extend to get the shared repository and common UI helpers. The
 * repository is filled from the application once the view exists, so code that uses it should run
 * from onViewCreated onward. The keyboard and dialog-dismiss helpers reach the host through a cast
 * to BaseActivity. The confirm dialogs close themselves first and then report the user's choice
 * through the callback they were given. The purchase check reads a shared key and reports a flag
 * and plan number through a callback.
 */
package com.example.chatgpt.base

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.example.chatgpt.MainApplicationGPT
import com.example.chatgpt.databinding.ChatPremiumPromptBinding
import com.example.chatgpt.databinding.DeleteChatPromptBinding
import com.example.chatgpt.retrofit.repository.Repository
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import engine.app.adshandler.AHandler
import engine.app.server.v2.Slave

open class  BaseFragment : Fragment() {

    @JvmField
    var repository: Repository? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only filled when still null, so a repository assigned earlier is kept; the cast needs
        // the application to be MainApplicationGPT.
        if (repository == null) repository = (activity?.application as MainApplicationGPT).getRepository()
    }

    fun  showSoftKeyboard( editText: AppCompatEditText?) {
        try {
            if (getActivity() != null){
                // The cast needs a BaseActivity host; any other host throws, and the catch below
                // absorbs it.
                val activity: BaseActivity? = activity as BaseActivity
                Log.d(
                    "TAG",
                    "showSoftKeyboard:23456 "
                )
                if (editText != null) {
                    // Focus is requested first because the soft input attaches to the focused
                    // view.
                    editText.requestFocus()
                    val imm: InputMethodManager? = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)


                }
            }


        } catch ( e:Exception) {
            e.printStackTrace()
        }
    }

    fun  showAd(placementKey: String?) {
        AHandler.getInstance().showFullAds(
            activity, placementKey,
            "default"
        )
    }

    fun  showToast(message: String?) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun dismissDialog() {
        // This cast sits outside the try, so calling this from a fragment not hosted by a
        // BaseActivity throws to the caller.
        val activity: BaseActivity = activity as BaseActivity
        try {

                // Dismisses the activity's shared dialog only while it is showing.
                activity.dialog?.let {
                    if (it.isShowing)
                        activity.dialog?.dismiss()
                }

        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

     /**
      * The callback gets (true, plan) only when the key's flag is "1". A purchase already recorded
      * or a malformed key gives (false, -1); any other flag gives (false, NONE).
      */
     fun  checkPurchaseStatus(callback_PurchaseStatus: (Boolean, Int?,) -> Unit) {
         var callBack: (Boolean, Int?,) -> Unit = callback_PurchaseStatus
             // Expected format: "<flag>#<plan>"
             val activationKey = Slave.ETC_4
            if (Slave.hasPurchased(context)) {
                callBack(false, -1)
            } else {
                // Requiring a "#" means split yields at least two parts, so index 1 exists. For
                // example, "1#3" splits to ["1", "3"] and reports (true, 3).
                if (activationKey.length != 0 && activationKey.contains("#") && activationKey.length >= 3) {
                    val activationKeyData = activationKey.split("#")
                    val purchaseKey = activationKeyData[0]
                    val purchasePlan = activationKeyData[1]
                    if (purchaseKey == "1") {
                        callBack(true, purchasePlan.toInt())
                    } else {
                        // For example, "0#3" lands here and reports (false, 0).
                        callBack(false, NONE)
                    }
                } else {
                    callBack(false, -1)
                }
            }
    }

    fun  showDeleteDialog(count: Int, callback_deletePromp: (Boolean) -> Unit) {
        // Declared before the listeners so their lambdas dismiss the dialog created below.
        var dialog: AlertDialog? = null
        val bindingDialog : DeleteChatPromptBinding =
        DeleteChatPromptBinding.inflate(LayoutInflater.from(getContext()), null, false)
        val view = bindingDialog.root
        bindingDialog.apply {
            // -1 asks about a single item; any other count, such as 4, is formatted into the
            // plural message.
            val message=  if  (count == -1) {
                getString(com.application.appsrc.R.string.do_you_want_to_delete_this_email)
            } else getString(com.application.appsrc.R.string.what_you_want_delete, count)

            dialogTitle.text = message
        }
        // With no context the builder is null, so nothing is created or shown and the callback
        // never fires.
        val builder = context?.let { MaterialAlertDialogBuilder(it) }
        builder?.setView(view)
        builder?.setBackground(
            context?.let { ContextCompat.getDrawable(it, com.application.appsrc.R.drawable.black_card_view_bg) }
        )
        dialog = builder?.create()
        // Not cancelable, so only the two buttons close the dialog, and each calls the callback
        // once.
        dialog?.setCancelable(false)
        bindingDialog.delete.setOnClickListener {
            dialog?.dismiss()
            callback_deletePromp(true)
        }
        bindingDialog.cancel.setOnClickListener {
            dialog?.dismiss()
            callback_deletePromp(false)
        }
        dialog?.show()
    }


    fun  showPremiumDialog(callback_premiumPrompt: (Boolean) -> Unit) {
        var dialogView: Dialog? = null
            val bindingDialog = ChatPremiumPromptBinding.inflate(LayoutInflater.from(context), null, false)
            val view = bindingDialog.root
            bindingDialog.apply {
                // The do-it-later button is hidden here, so only getPremium and cancel stay
                // visible.
                doItLater.visibility = View.GONE
                dialogTitle.text = getString(com.application.appsrc.R.string.chat_limit_exhausted)
                dialogSubTitle.text = getString(com.application.appsrc.R.string.chate_premiun_sub_text_2)

                // With no context the dialog stays null and every later call on it is skipped.
                dialogView = context?.let {
                    Dialog(it)
                }
                dialogView?.setContentView(view)
                dialogView?.window?.setBackgroundDrawable(context?.let { it1 ->
                    ColorDrawable(
                        ContextCompat.getColor(it1, com.application.appsrc.R.color.blur_color)
                    )
                })
                // The window fills the screen over a blur-coloured background.
                dialogView?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialogView?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialogView?.setCancelable(false)
                doItLater.setOnClickListener {
                    dialogView?.dismiss()
                    callback_premiumPrompt(false)

                }
                getPremium.setOnClickListener {
                    dialogView?.dismiss()
                    callback_premiumPrompt(true)
                }
                // Cancel only dismisses the dialog and leaves the callback uncalled, so the caller
                // gets no answer.
                cancel.setOnClickListener {
                    dialogView?.dismiss()
                }

            }
            dialogView?.show()

    }
    companion object {
        /**
         * The plan value reported when the key's flag is anything other than "1".
         */
        const val NONE = 0
        @JvmStatic
        fun  hideKeyboard(view: View?, activity: FragmentActivity) {
            // A null view has no window token, so the method returns without touching the input
            // manager.
            if (view == null) return
            (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
