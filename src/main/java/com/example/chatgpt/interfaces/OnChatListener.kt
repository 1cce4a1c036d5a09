package com.example.chatgpt.interfaces

import com.example.chatgpt.chat.model.Message

/**
 * The chat's host: told of the question being answered, the loading state, a finished request,
 * the chat's messages to keep, and a cleared chat.
 */
interface OnChatListener {
    fun onMessage(message: String)
    fun onFinish()
    fun onClearChat()
    fun onLoadingChanged(isLoading: Boolean)
    fun onHistoryLoaded(historyList: ArrayList<Message>)


}
