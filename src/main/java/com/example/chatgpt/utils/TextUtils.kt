/*
 * Small helpers for copying text, sharing it and showing a view.
 */
package com.example.chatgpt.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View

/** Puts text on the clipboard as plain text. */
fun copyToClipboard(context: Context, text: CharSequence) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // setPrimaryClip replaces the clipboard's current clip; "text" is only the clip's label.
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}

fun Context.copyText(text: String) = copyToClipboard(this, text)

/** Offers text to the apps that take plain text. */
fun Context.shareText(text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The chooser makes the user pick a target each time, even when a default app is set.
    startActivity(Intent.createChooser(intent, null))
}

fun showView(view: View) {
    view.visibility = View.VISIBLE
}
