/*
 * One category record with id, image, interest_id, name and integer status.
 */
package com.example.chatgpt.retrofit.responce.categoryApi

data class CategoryData(
    val id: Int,
    val image: String,
    val interest_id: String,
    val name: String,
    val status: Int
)
