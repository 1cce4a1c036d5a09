/*
 * Builds ChatHistoryViewModel instances, which take no dependencies, for ViewModelProvider.
 */
package com.example.chatgpt.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.chatgpt.viewmodel.ChatHistoryViewModel

class ChatHistoryFactory : ViewModelProvider.Factory {
    /**
     * The extras are ignored and creation is delegated to the single-argument overload.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =create(modelClass)
    /**
     * Every request returns ChatHistoryViewModel, so T must be a type it can be cast to.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatHistoryViewModel() as T
}
