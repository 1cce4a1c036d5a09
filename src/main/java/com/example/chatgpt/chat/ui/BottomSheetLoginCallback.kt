/*
 * Sends the chosen LoginType as an in-app local broadcast with action "action_compose_message" and
 * extra "login_type".
 */
package com.example.chatgpt.chat.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.appsrc.utils.LoginType

internal class BottomSheetLoginCallback(private val fragment: DraftChatFragment) : (LoginType) -> Unit {
    override fun invoke(loginType: LoginType) {
        // When the fragment is detached, context is null and requireContext throws
        // IllegalStateException, so nothing is sent.
        val context = fragment.context ?: fragment.requireContext()
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_compose_message").putExtra("login_type", loginType))
    }
}
