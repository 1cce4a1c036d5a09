/*
 * Runs the repository's chat request in the ViewModel's coroutine scope without waiting for it.
 */
package com.example.chatgpt.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.chatgpt.retrofit.repository.Repository
import com.example.chatgpt.retrofit.request.ChatGptRequest
import kotlinx.coroutines.launch

class ChatRandomViewModel(val repository: Repository) : ViewModel() {
    /** Sends request; the answer arrives on repository.getChatGPTResponce(). */
    fun fetchChatResponse(request: ChatGptRequest, context: Context) {
        // The launch returns at once; clearing the ViewModel cancels a request still running.
        viewModelScope.launch { repository.postChatGPTApi(request, context) }
    }
}
