/*
 * An open activity base that holds one nullable dialog reference and offers a helper that hides
 * the soft keyboard for a view's window.
 */
package com.example.chatgpt.base

import android.app.Dialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

/**
 * The chat screens' host: it holds the dialog on screen, which its fragments dismiss, and hides
 * the keyboard for them.
 */
open class BaseActivity : AppCompatActivity() {
    var dialog: Dialog? = null

    fun hideKeyBoard(view: View?) {
        // Without a view there is no window token to close the keyboard for.
        if (view == null) return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
