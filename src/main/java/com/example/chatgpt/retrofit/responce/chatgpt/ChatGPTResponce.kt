/*
 * Holds an answer string alongside message and status strings, nothing nested.
 */
package com.example.chatgpt.retrofit.responce.chatgpt

data class ChatGPTResponce(
    val answer: String,
    val message: String,
    val status: String
)
