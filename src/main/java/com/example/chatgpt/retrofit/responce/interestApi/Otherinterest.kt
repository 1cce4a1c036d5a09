/*
 * Holds one interest with its category ids, title, emoji and image; isChecked is mutable and
 * starts false.
 */
package com.example.chatgpt.retrofit.responce.interestApi

data class Otherinterest(
    val cat_ids: List<Int>,
    val emoji: String,
    val id: Int,
    val image: String,
    val is_emoji: Int,
    val title: String,
    var isChecked: Boolean = false
)
