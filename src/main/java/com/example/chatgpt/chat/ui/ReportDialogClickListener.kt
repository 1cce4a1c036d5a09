/*
 * Handles report-dialog buttons by action code. Codes 0 and 1 log an event and close the dialog,
 * and 0 also shows a feedback toast. Code 2 closes the dialog and sends the question with askToAI.
 * Any other code clears forSavingCheck and opens the premium page.
 */
package com.example.chatgpt.chat.ui

import android.app.Dialog
import android.view.View
import com.example.chatgpt.R
import engine.app.adshandler.AHandler
import engine.app.analytics.logFragmentEvent

class ReportDialogClickListener(
    private val fragment: ChatFragment,
    private val dialog: Dialog?,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                logFragmentEvent(fragment,"REPORT_LIKE_BTN")
                fragment.context?.getString(R.string.feedback_submitted)?.let {
                    fragment.showToast(it)
                }
                dialog?.dismiss()
            }

            1 -> {
                logFragmentEvent(fragment,"REPORTED_SUCCESS")
                dialog?.dismiss()
            }

            2 -> {
                // Code 2 and every higher code need a non-null dialog; the !! throws
                // NullPointerException otherwise.
                dialog!!.dismiss()
                fragment.askToAI()
            }

            else -> {
                fragment.forSavingCheck = false
                dialog!!.dismiss()
                AHandler.getInstance()
                fragment.startActivity(
                    AHandler.getPremiumPageIntent(
                        fragment.context,
                        "false",
                        "DASHBOARD_NAVIGATION_PREMIUM"
                    )
                )
            }
        }
    }

    /**
     * This shorthand always builds the code-2 listener, which closes the dialog and then asks the
     * AI.
     */
    constructor(dialog: Dialog, fragment: ChatFragment) : this(fragment, dialog, 2)
}
