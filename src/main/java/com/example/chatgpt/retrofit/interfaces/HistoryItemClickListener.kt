package com.example.chatgpt.retrofit.interfaces

import com.example.chatgpt.chat.model.HistoryModelData

/**
 * Plain clicks, selection and long-click state arrive through separate callbacks.
 */
interface HistoryItemClickListener {

    fun onHistoryItemClicked(question: HistoryModelData)
    fun onItemSelected(question: HistoryModelData)
    fun onLongClickEnabled(isEnable : Boolean)

}
