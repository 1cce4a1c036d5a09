/*
 * Shows one saved question and answer, which arrive as JSON in the arguments. The screen lets the
 * user go back, copy or mail the answer, search the question again, or delete the entry. Deleting
 * goes through a Yes/No dialog whose result DeleteResultCallback handles. That callback reads
 * historyData, so historyData must be set before the dialog can appear.
 */
package com.example.chatgpt.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.example.chatgpt.R
import com.example.chatgpt.activity.AIEntryActivity
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.chat.model.HistoryModelData
import com.example.chatgpt.databinding.FragmentDraftBinding
import com.google.gson.Gson

class DraftChatFragment : BaseFragment() {

    private var binding: FragmentDraftBinding? = null

    /**
     * Read by DeleteResultCallback to find the entry to remove. It stays null when the
     * "item_answer" argument is missing.
     */
    var historyData: HistoryModelData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDraftBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gson parses the "item_answer" JSON string. A missing argument leaves both text views
        // empty.
        historyData = arguments?.getString("item_answer")?.let { Gson().fromJson(it, HistoryModelData::class.java) }
        binding?.apply {
            tvQuestion.text = historyData?.question
            tvAnswer.text = historyData?.answer
        }
        binding?.apply {
            ivBack.setOnClickListener {
                findNavController().popBackStack()
            }

            // Sending by mail copies the answer, then offers the mail providers.
            sendOnMailBtn.setOnClickListener(DraftCopyClickListener(this@DraftChatFragment, this, 1))

            searchQuestion.setOnClickListener {
                // Navigating only while this screen is the current destination stops a second
                // quick tap from failing with an action this destination no longer has.
                if (findNavController().currentDestination?.id == R.id.draftFragment) {
                    // The search screen receives the question text shown on screen under the key
                    // "question".
                    findNavController().navigate(R.id.action_draftFragment_to_aiSearchFragment, bundleOf("question" to tvQuestion.text.toString()))
                }
            }

            // Passing 0 instead of the 1 used for mail picks copy-only behaviour.
            copyDraftBtn.setOnClickListener(DraftCopyClickListener(this@DraftChatFragment, this, 0))
            deleteDraftBtn.setOnClickListener {
                delete()
            }
        }
        (activity as AIEntryActivity).toggleWhiteBackground(showWhiteBg = false)
    }

    private fun delete() {
        showDeleteConfirmationDialog(DeleteResultCallback(this))
    }

    /**
     * Yes passes true and No passes false. Dismissing the dialog with back or an outside tap calls
     * neither.
     */
    private fun showDeleteConfirmationDialog(dialogCallback: ((Boolean) -> Unit)?) {
        val builder = AlertDialog.Builder(requireContext()) // Pass the fragment context
        builder.setMessage("Are you sure you want to delete?")
        builder.setPositiveButton("Yes") { dialog, which ->
            dialogCallback?.invoke(true)
        }
        builder.setNegativeButton("No") { dialog, which ->
            dialogCallback?.invoke(false)
        }
        builder.show()
    }

     companion object {
        const val DEFAULT_VALUE = 0
    }
}
