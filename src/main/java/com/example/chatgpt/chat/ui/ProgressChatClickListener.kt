/*
 * Runs the ProgressChatFragment button branch chosen by action, working directly on the fragment's
 * binding, context, child fragment manager and navigation controller. Copy and share read whatever
 * text tvAnswer shows at the moment of the click. The regenerate branch inflates a confirmation
 * layout, checks each required child view, and only then builds and shows a non-cancelable dialog
 * wired to yes/no listeners. The domain-sheet branch is gated by the fragment's animationFinished
 * flag.
 */
package com.example.chatgpt.chat.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.application.appsrc.R
import com.example.chatgpt.utils.copyToClipboard
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import listeners.DialogDismissListener

/**
 * Each button of a ProgressChatFragment gets its own instance. action picks the behaviour: 0 copy,
 * 1 share, 2 regenerate prompt, 3 copy then domain sheet, anything else back.
 */
class ProgressChatClickListener(
    val fragment: ProgressChatFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.apply {
            when(action){
                0 -> {
                    // When the fragment has no context, the clipboard copy is skipped.
                    context?.let { copyToClipboard(it, binding.tvAnswer.text.toString()) }
                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()

                }
                1 -> {
                    // Shares the answer
                    val intent = Intent(Intent.ACTION_SEND)
                    // The plain-text type lets the chooser list apps that accept text.
                    intent.type = "text/plain"
                    val clipText = binding.tvAnswer.text.toString()
                    intent.putExtra(Intent.EXTRA_TEXT, clipText)
                    // Wrapping in a chooser titled with the app name shows the app picker on every
                    // share instead of reusing a default app.
                    startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
                }
                2 -> {
                    // Inflated with no parent and not attached, so the view can become the
                    // dialog's content.
                    val promptView = LayoutInflater.from(context)
                        .inflate(com.example.chatgpt.R.layout.re_generate_prompt, null, false)
                    // Every required view of the prompt layout must be present
                    var missingId = com.example.chatgpt.R.id.button_container
                    // missingId is updated before each lookup, so when one fails it still holds
                    // that view's id. Example: button_container and dialog_icon found,
                    // dialog_title missing, so missingId is dialog_title and the exception below
                    // names it.
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(promptView, missingId) != null) {
                        missingId = com.example.chatgpt.R.id.dialog_icon
                        if (ViewBindings.findChildViewById<AppCompatImageView>(promptView, missingId) != null) {
                            missingId = com.example.chatgpt.R.id.dialog_title
                            if (ViewBindings.findChildViewById<AppCompatTextView>(promptView, missingId) != null) {
                                missingId = com.example.chatgpt.R.id.tv_no
                                val noButton = ViewBindings.findChildViewById<LinearLayout>(promptView, missingId)
                                if (noButton != null) {
                                    missingId = com.example.chatgpt.R.id.tv_reenter
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(promptView, missingId) != null) {
                                        missingId = com.example.chatgpt.R.id.tv_yes
                                        val yesButton = ViewBindings.findChildViewById<LinearLayout>(promptView, missingId)
                                        if (yesButton != null) {
                                            // The layout's root must be a NestedScrollView; any
                                            // other root type throws ClassCastException here.
                                            val rootView = promptView as NestedScrollView
                                            // Without a context, dialog is null: the listeners get
                                            // a null dialog and nothing is shown.
                                            val dialog: AlertDialog? = context?.let {
                                                val builder = MaterialAlertDialogBuilder(it)
                                                builder.setView(rootView)
                                                builder.setBackground(
                                                    ContextCompat.getDrawable(it, R.drawable.black_card_view_bg)
                                                )
                                                builder.create()
                                            }
                                            // Back presses and taps outside do not close the
                                            // dialog, so it is left only through its buttons.
                                            dialog?.setCancelable(false)
                                            // Yes passes the fragment, the dialog and code 3; No
                                            // passes the dialog and code 4.
                                            yesButton.setOnClickListener(RegenerateDialogClickListener(this, dialog, 3))
                                            noButton.setOnClickListener(DialogDismissListener(dialog, 4))
                                            dialog?.show()
                                            // Returning here skips the exception, which is reached
                                            // only when a required view is missing.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // getResourceName gives the "package:type/entry" form of the missing id.
                    val resourceName = promptView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                3 -> {
                    // Before the typing animation has finished, only a please-wait toast is shown
                    // and nothing is copied.
                    if (animationFinished) {
                        binding.tvAnswer?.text?.let { text ->
                            context?.let { copyToClipboard(it, text) }
                        }
                        // The sheet is hosted by the fragment's child fragment manager under the
                        // tag "show_dialog".
                        DomainBottomSheetFragment(ShowBottomSheetCallback(this))
                            .show(childFragmentManager, "show_dialog")
                    } else {
                        showToast(getString(R.string.please_wait))
                    }
                }
                else -> findNavController().popBackStack()
            }
        }
    }
}
