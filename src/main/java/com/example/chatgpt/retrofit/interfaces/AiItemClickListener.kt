/*
 * Callback for item clicks with view and position, plus a selection event.
 */
package com.example.chatgpt.retrofit.interfaces

import android.view.View

interface AiItemClickListener {
    fun onItemClicked(mView: View?, position: Int)
    fun onItemSelected()
}
