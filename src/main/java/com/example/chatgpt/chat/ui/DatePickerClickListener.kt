package com.example.chatgpt.chat.ui

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker

class DatePickerClickListener(
    private val picker: MaterialDatePicker<*>,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 closes the picker. Any other value confirms the picked date, as the picker's own
        // confirm button does.
        when (action) {
            0 -> picker.dismiss()
            else -> picker.view?.findViewById<View>(com.google.android.material.R.id.confirm_button)?.performClick()
        }
    }
}
