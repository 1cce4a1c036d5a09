/*
 * Open base fragment that gives subclasses a helper for showing a short toast with a given context
 * and message.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    fun showToast(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
