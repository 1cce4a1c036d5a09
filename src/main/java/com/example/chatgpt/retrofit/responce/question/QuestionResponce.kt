/*
 * Wraps a list of QuestionData with a status and message string.
 */
package com.example.chatgpt.retrofit.responce.question

data class QuestionResponce(
    val data: List<QuestionData>,
    val message: String,
    val status: String
)
