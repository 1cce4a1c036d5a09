/*
 * Reports clicks and edit requests on dynamic question items with their position, plus the full
 * list once loaded.
 */
package com.example.chatgpt.retrofit.interfaces

import com.example.chatgpt.chat.model.DynamicQuestionModel

interface DynamicTypeClickListener {
    fun onDynamicItemClicked(model: DynamicQuestionModel, pos: Int)
    fun onAllItemLoaded(dynamicQuestionList: List<DynamicQuestionModel>)
    fun onItemEditClicked(model: DynamicQuestionModel, pos: Int)
}
