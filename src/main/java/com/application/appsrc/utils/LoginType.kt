/*
 * Thirteen provider constants; AIEntryActivity maps each one to its own compose URL.
 */
package com.application.appsrc.utils

/** The mail providers an answer can be sent through. */
enum class LoginType {
    GOOGLE_MAIL, CHAMP_MAIL, YANDEX_MAIL, GMX_MAIL, OUTLOOK_MAIL, YAHOO_MAIL, EXCHANGE_MAIL,
    ICLOUD_MAIL, MICROSOFT_MAIL, AOI_MAIL_MAIL, MAIL_MAIL, ZOHO_MAIL, PROTON_MAIL
}
