/*
 * Holds one question with its client and main text, a type, and its subquestions.
 */
package com.example.chatgpt.retrofit.responce.question

data class QuestionData(
    val client_question: String,
    val id: Int,
    val main_question: String,
    val subquestions: List<Subquestion>,
    val type: String
)
