/*
 * Runs the repository's interest fetch in the ViewModel's coroutine scope and returns before it
 * finishes.
 */
package com.example.chatgpt.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.chatgpt.retrofit.repository.Repository
import kotlinx.coroutines.launch

class GptViewModel(val repository: Repository) : ViewModel() {
    /** Fetches the interests; they arrive on repository.getInterestResponce(). */
    fun loadInterests(context: Context) {
        // Clearing the ViewModel cancels a fetch still in progress.
        viewModelScope.launch { repository.getInterestData(context) }
    }
}
