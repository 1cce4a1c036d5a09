/*
 * Handles clicks on the options of DomainBottomSheetFragment, choosing its behaviour by the action
 * code fixed when the listener is built. Codes 0–3 and 6–13, and any code not listed, log an
 * analytics event and then send a LoginType to onOptionSelected. Code 4 only closes the sheet, and
 * code 5 shares the clipboard text through the system chooser. Every branch ends by dismissing the
 * sheet after its other work.
 */
package com.example.chatgpt.chat.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.application.appsrc.R
import com.application.appsrc.utils.LoginType
import engine.app.analytics.logFragmentEvent

class DomainOptionClickListener(
    private val fragment: DomainBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 ->
            {


                logFragmentEvent(fragment, "DASHBOARD_PAGE_GMAIL_LOGIN_BUTTON")
                // In each login branch the choice reaches onOptionSelected before the sheet is
                // dismissed.
                fragment.onOptionSelected(LoginType.GOOGLE_MAIL)
                fragment.dismiss()
            }
            1 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_MAIL_CHAMP_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.CHAMP_MAIL)
                fragment.dismiss()
            }
            2 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_YANDEX_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.YANDEX_MAIL)
                fragment.dismiss()
            }
            3 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_GMX_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.GMX_MAIL)
                fragment.dismiss()
            }

            4 ->
            {

                // Code 4 closes the sheet without logging or selecting anything.
                fragment.dismiss()
            }

            5 ->
            {

                // Code 5 builds a plain-text send intent from the first clipboard item.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val clipboard =
                    fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // If the clipboard is empty, the chain of safe calls gives null, so the shared
                // text extra is null.
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                )
                // The chooser's title is the app name, and the user picks the target app each
                // time.
                fragment.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        fragment.getString(R.string.app_name)
                    )
                )
                fragment.dismiss()
            }

            6 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_OUTLOOK_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.OUTLOOK_MAIL)
                fragment.dismiss()
            }
            7 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_YAHOO_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.YAHOO_MAIL)
                fragment.dismiss()
            }
            8 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_EXCHANGE_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.EXCHANGE_MAIL)
                fragment.dismiss()
            }
            9 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_ICLOUD_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.ICLOUD_MAIL)
                fragment.dismiss()
            }
            10 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_MICROSOFT_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.MICROSOFT_MAIL)
                fragment.dismiss()
            }
            11 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_AOI_MAIL_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.AOI_MAIL_MAIL)
                fragment.dismiss()
            }

            12 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_MAIL_COM_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.MAIL_MAIL)
                fragment.dismiss()
            }

            13 ->
            {
                logFragmentEvent(fragment, "DASHBOARD_PAGE_ZOHO_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.ZOHO_MAIL)
                fragment.dismiss()
            }
            else -> {

                logFragmentEvent(fragment, "DASHBOARD_PAGE_PROTON_LOGIN_BUTTON")
                fragment.onOptionSelected(LoginType.PROTON_MAIL)
                fragment.dismiss()
            }
        }
    }
}
