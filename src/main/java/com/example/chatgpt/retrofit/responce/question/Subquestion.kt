/*
 * Holds one subquestion with its tag, type and question_id; options may be null.
 */
package com.example.chatgpt.retrofit.responce.question

data class Subquestion(
    val options: String?,
    val question_id: Int,
    val sub_question: String,
    val tag: String,
    val type: String
)
