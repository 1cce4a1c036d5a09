/*
 * Applies one repository result to CategoryFragment's views and is meant to run on the main
 * thread. Each instance carries either a category response or a question response, and run fills
 * the recycler view that matches.
 */
package com.example.chatgpt.category

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.chatgpt.adapter.CategoryAdapter
import com.example.chatgpt.adapter.QuestionAdapter
import com.example.chatgpt.retrofit.responce.categoryApi.CategoryResponce
import com.example.chatgpt.retrofit.responce.question.QuestionData
import com.example.chatgpt.retrofit.responce.question.QuestionResponce

class CategoryUiTask private constructor(
    private val fragment:CategoryFragment,
    private val categoryResponce: CategoryResponce?,
    private val questionResponce: QuestionResponce?
) : Runnable {

    /**
     * The argument order decides which response is carried: fragment first means categories.
     */
    constructor(fragment: CategoryFragment, categoryResponce: CategoryResponce):this(fragment, categoryResponce, null)

    constructor(questionResponce: QuestionResponce, fragment: CategoryFragment):this(fragment, null, questionResponce)

    override fun run() {
        // A null question response means category mode, which relies on the category constructor
        // having supplied a non-null category response.
        if (questionResponce == null){
            val catData = categoryResponce!!.data
            // If the fragment has lost its context the adapter is null, which leaves the list
            // empty.
            val categoryAdapter = fragment.context?.let { CategoryAdapter(it, catData,fragment) }
            fragment.binding.catRecyclerView.adapter = categoryAdapter
            // The count is shown as text, so 12 categories display "12".
            fragment.binding.tvCatCount.text = ""+catData.size
        }else{
            Log.d("TAG", "onViewCreated: "+questionResponce.data)
            val dynamicList: List<QuestionData> = questionResponce.data
            // A vertical, non-reversed layout for the for-you questions.
            val layoutManager = LinearLayoutManager(fragment.context,LinearLayoutManager.VERTICAL,false)
            val questionAdapter = fragment.context?.let { QuestionAdapter(it, dynamicList,fragment) }
            fragment.binding.foryouRecyclerView.layoutManager=layoutManager
            fragment.binding.foryouRecyclerView.adapter = questionAdapter
        }
    }
}
