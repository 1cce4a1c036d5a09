/*
 * Turns a tapped option number from the mail-provider sheet into an action, for both the live
 * answer page and the saved answer page. Each handler first closes the sheet. It then either looks
 * the number up in the shared provider list and hands that login type to its host's login
 * callback, or shares the answer text.
 */
package com.example.chatgpt.chat.ui

import androidx.fragment.app.Fragment
import com.application.appsrc.utils.LoginType
import com.example.chatgpt.utils.shareText

/** The mail providers of the domain sheet, in the order of its options 0 to 12. */
internal val SHEET_LOGIN_TYPES = listOf(
    LoginType.EXCHANGE_MAIL, LoginType.PROTON_MAIL, LoginType.AOI_MAIL_MAIL, LoginType.CHAMP_MAIL,
    LoginType.ZOHO_MAIL, LoginType.YANDEX_MAIL, LoginType.GMX_MAIL, LoginType.YAHOO_MAIL,
    LoginType.GOOGLE_MAIL, LoginType.OUTLOOK_MAIL, LoginType.MICROSOFT_MAIL, LoginType.MAIL_MAIL,
    LoginType.ICLOUD_MAIL
)

/** The sheet's option 13, after the providers, shares the answer with another app; 14 cancels. */
private const val SHARE_OPTION = 13

/**
 * Finds the sheet by the show_dialog tag in the host's child fragment manager. If no fragment has
 * that tag, or it has another type, the safe cast gives null and nothing is dismissed.
 */
private fun dismissSheet(fragment: Fragment) {
    (fragment.childFragmentManager.findFragmentByTag("show_dialog") as? DomainBottomSheetFragment)?.dismiss()
}

/** The answer page's pick on the domain sheet: a provider's compose page, or a share of the answer. */
class ShowBottomSheetCallback(private val fragment: ProgressChatFragment) : (Int) -> Unit {
    override fun invoke(option: Int) {
        dismissSheet(fragment)
        // Example: option 9 lies in 0..12 and picks OUTLOOK_MAIL, while 14 matches no branch, so
        // cancel only closes the sheet.
        when (option) {
            in SHEET_LOGIN_TYPES.indices -> ProgressChatFragment.LoginTypeCallback(fragment).invoke(SHEET_LOGIN_TYPES[option])
            SHARE_OPTION -> fragment.context?.shareText(fragment.binding.tvAnswer.text.toString())
        }
    }
}

/** The saved answer's pick on the domain sheet: a provider's compose page, or a share of the answer. */
class DraftBottomSheetCallback(private val fragment: DraftChatFragment) : (Int) -> Unit {
    override fun invoke(option: Int) {
        dismissSheet(fragment)
        when (option) {
            in SHEET_LOGIN_TYPES.indices -> BottomSheetLoginCallback(fragment).invoke(SHEET_LOGIN_TYPES[option])
            // With no saved entry set, nothing is shared.
            SHARE_OPTION -> fragment.historyData?.let { fragment.context?.shareText(it.answer) }
        }
    }
}
