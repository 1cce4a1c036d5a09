/*
 * Navigates up from the clicked view's NavController. Any exception, such as a view with no
 * NavController, is printed and not rethrown.
 */
package com.example.chatgpt.chat.ui

import android.view.View
import androidx.navigation.Navigation

class NavigateUpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            Navigation.findNavController(view).navigateUp()
          }catch (e: Exception)
        {
            e.printStackTrace()
        }
    }
}
