/*
 * Acts on the answer from the delete confirmation dialog. On true, it removes the fragment's
 * current history entry from the stored list on the IO dispatcher, saves the list, then pops back
 * on the main thread. On false, it does nothing.
 */
package com.example.chatgpt.chat.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.chatgpt.pref.GPTPrefrence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteResultCallback(private val fragment: DraftChatFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                val context = fragment.context ?: fragment.requireContext()
                val pref = GPTPrefrence(context)
                val list = pref.historyData
                list?.let {
                    // Matching relies on HistoryModelData equality, and remove drops only the
                    // first equal entry.
                    if (it.contains(fragment.historyData)) {
                        it.remove(fragment.historyData)
                    }
                }
                // The list is written back even when the stored list was null.
                pref.historyData = list
                // Navigation must run on the main thread, so it switches back only after the write
                // finishes.
                withContext(Dispatchers.Main) {
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
