package com.example.chatgpt.retrofit.interfaces

import com.example.chatgpt.chat.model.DynamicQuestionModel

/**
 * Item callbacks pass both the tapped model and its index pos.
 */
interface DynamicTypeClickListener {
    fun onDynamicItemClicked(type: DynamicQuestionModel, pos: Int)
    fun onAllItemLoaded(dynamicQuestionList: List<DynamicQuestionModel>)
    fun onItemEditClicked(type: DynamicQuestionModel, pos: Int)
}
