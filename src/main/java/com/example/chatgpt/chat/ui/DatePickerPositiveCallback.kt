/*
 * Adapts a Kotlin lambda to the picker's confirm listener, passing the chosen selection on
 * unchanged, even when it is null.
 */
package com.example.chatgpt.chat.ui

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class DatePickerPositiveCallback(
    private val callback: (Any?) -> Unit
) : MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any?) {
        callback.invoke(selection)
    }
}
