/*
 * Routes clicks on the result screen by clickAction, and every branch logs an analytics event
 * before it acts. Action 0 goes back to retake the image and 1 opens image editing. Action 2 and
 * any higher value pass the recognized text on only when a network is active and the text is
 * neither empty nor the "No Text Found!" placeholder. Action 2 hands the text to
 * onFragmentChangeListener.onAskQuestion. Any other value broadcasts it inside the app and then
 * finishes the host activity.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R

import engine.app.analytics.logFragmentEvent

class ResultClickListener(private val fragment: ResultFragment, private val clickAction: Int = DEFAULT_VALUE) :View.OnClickListener{
    override fun onClick(view: View?) {
        when(clickAction){
            DEFAULT_VALUE->{
                fragment.logFragmentEvent("RESULT_RETAKE_IMAGE")
                fragment.onFragmentChangeListener.onRetake()
            }
            1->{
                fragment.logFragmentEvent("RESULT_EDIT_IMAGE")
                fragment.onFragmentChangeListener.onEditImage()
            }
            2->{
                fragment.logFragmentEvent("RESULT_ASK_AI")
                val binding = fragment.binding
                // A null activeNetworkInfo means no active network, and the click ends with the
                // connectivity toast. Any non-null value counts as online.
                val isConnected = fragment.connectivityManager.activeNetworkInfo != null
                if (isConnected) {
                    // The check is an exact string match, so text that is only whitespace still
                    // counts as a question.
                    if (binding.resultText.text.toString() == "No Text Found!" || binding.resultText.text.toString() == "") {
                        Toast.makeText(fragment.requireContext(), "No Question Found", Toast.LENGTH_SHORT).show()
                    } else {
                        fragment.onFragmentChangeListener.onAskQuestion(binding.resultText.text.toString())
                    }
                } else Toast.makeText(fragment.context, fragment.getString(R.string.check_internet_connections), Toast.LENGTH_SHORT).show()
            }
            else->{
                // This branch logs the same event name as action 2, so the two paths share one
                // analytics entry.
                fragment.logFragmentEvent("RESULT_ASK_AI")
                val binding = fragment.binding
                val isConnected = fragment.connectivityManager.activeNetworkInfo != null
                if (isConnected) {
                    if (binding.resultText.text.toString() == "No Text Found!" || binding.resultText.text.toString() == "") {
                        Toast.makeText(fragment.requireContext(), "No Question Found", Toast.LENGTH_SHORT).show()
                    } else {
                        // Hand the text to the voice search screen and close this one
                        Intent("INTENT_VOICE_SEARCH_RECEIVER").apply {
                            putExtra("RESULT_VOICE_SEARCH", binding.resultText.text.toString())

                        }.let {
                            // LocalBroadcastManager delivers only to receivers in this app. Those
                            // registered for this action read the text from the
                            // RESULT_VOICE_SEARCH extra.
                            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(it)
                        }
                        // Both broadcasts are sent before finish(), while requireContext still has
                        // an attached fragment to use.
                        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("IS_EDIT_IMAGE_PAGE"))
                        fragment.requireActivity().finish()
                    }
                } else Toast.makeText(fragment.context, fragment.getString(R.string.check_internet_connections), Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
