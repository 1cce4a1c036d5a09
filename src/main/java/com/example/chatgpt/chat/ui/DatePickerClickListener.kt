package com.example.chatgpt.chat.ui

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker

class DatePickerClickListener(
    private val picker: MaterialDatePicker<*>,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 closes the picker. Any other value passes the picker and the clicked view to
        // MaterialDatePicker.o.
        when (action) {
            0 -> picker.dismiss()
            else -> MaterialDatePicker.o(picker, view)
        }
    }
}
