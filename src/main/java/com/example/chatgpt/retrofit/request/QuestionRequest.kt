/*
 * Holds an app id with a required list of category ids.
 */
package com.example.chatgpt.retrofit.request

data class QuestionRequest(

    val app_id:String,
    val cat_id:List<String>,


)
