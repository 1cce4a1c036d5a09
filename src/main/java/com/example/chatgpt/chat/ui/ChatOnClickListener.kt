/*
 * Routes chat-screen clicks by an action code fixed at construction. Codes 0 and 1 hide the
 * keyboard, then either show the first-time dialog or call askToAI. Codes 2 and 3 open voice
 * search. Any other code hands off to the image flow through a local broadcast. Only the given
 * ChatFragment's state is read or written.
 */
package com.example.chatgpt.chat.ui

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.chatgpt.base.BaseFragment

class ChatOnClickListener(
    private val fragment: ChatFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                // activity is null once the fragment is detached; then only the keyboard step is
                // skipped, and the question branch still runs.
                fragment.activity?.let {
                    BaseFragment.hideKeyboard(
                        view = fragment.view,
                        activity = it
                    )
                }
                // While firstTimeChat is true, the tap shows the dialog instead of calling
                // askToAI, so nothing is sent on that tap.
                if (fragment.gcmPreferences.firstTimeChat) {
                    fragment.showDialogFirstTime()
                } else {
                    fragment.askToAI()
                }
            }

            1 -> {
                fragment.activity?.let {
                    BaseFragment.hideKeyboard(fragment.view, it)
                }
                if (fragment.gcmPreferences.firstTimeChat) {
                    fragment.showDialogFirstTime()
                } else {
                    fragment.askToAI()
                }
            }

            2 -> {
                fragment.openVoiceSearch()
            }

            3 -> {
                fragment.openVoiceSearch()
            }

            else -> {
                // forSavingCheck is cleared before leaving for the image flow. An editMode of null
                // takes the scan-search branch, not edit.
                fragment.forSavingCheck = false
                if (fragment.editMode == true){
                    // LocalBroadcastManager delivers only to receivers registered in this app
                    // process; with no context, nothing is sent.
                    fragment.context?.let {
                        LocalBroadcastManager.getInstance(it)
                            .sendBroadcast(Intent("EDIT_IMAGE_BROADCAST_RECEIVER"))
                    }
                }else{
                    fragment.context?.let {
                        LocalBroadcastManager.getInstance(it)
                            .sendBroadcast(Intent("SHOW_SCAN_SEARCH_ACTIVITY"))
                    }
                }

            }
        }
    }
}
