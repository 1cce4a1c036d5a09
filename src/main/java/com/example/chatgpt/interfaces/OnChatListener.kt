package com.example.chatgpt.interfaces

import com.example.chatgpt.chat.model.HistoryModelData

/**
 * Callbacks for a chat request's start, finish, errors, loading state and loaded history.
 */
interface OnChatListener {
    fun onStart()
    fun onFinish()
    fun onError(str: String?)
    fun onLoadingChanged(isLoades: Boolean)
    fun onHistoryLoaded(historyList: ArrayList<HistoryModelData>)


}
