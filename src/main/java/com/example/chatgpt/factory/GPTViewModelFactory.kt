/*
 * Builds GptViewModel instances sharing one Repository, for ViewModelProvider.
 */
package com.example.chatgpt.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.chatgpt.retrofit.repository.Repository
import com.example.chatgpt.viewmodel.GptViewModel

class GPTViewModelFactory(private val repository: Repository) : ViewModelProvider.Factory {

    /**
     * The extras are dropped and creation is delegated to the overload below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) =
        create(modelClass)

    /**
     * Any requested class yields GptViewModel; the cast is valid only when T is GptViewModel or
     * one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GptViewModel(repository) as T
}
