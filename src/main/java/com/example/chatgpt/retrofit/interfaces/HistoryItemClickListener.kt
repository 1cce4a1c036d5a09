/*
 * Reports a history item's click or selection, and whether long-click mode is turned on or off.
 */
package com.example.chatgpt.retrofit.interfaces

import com.example.chatgpt.chat.model.HistoryModelData

interface HistoryItemClickListener {

    fun onHistoryItemClicked(item: HistoryModelData)
    fun onItemSelected(item: HistoryModelData)
    fun onLongClickEnabled(isEnable : Boolean)

}
