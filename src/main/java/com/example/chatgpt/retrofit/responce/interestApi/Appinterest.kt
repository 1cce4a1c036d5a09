/*
 * One interest entry with title, image, emoji, is_emoji flag and cat_ids.
 */
package com.example.chatgpt.retrofit.responce.interestApi

/**
 * isChecked is the only mutable field and is false unless passed in.
 */
data class Appinterest(
    val cat_ids: List<Int>,
    val emoji: String,
    val id: Int,
    val image: String,
    val is_emoji: Int,
    val title: String,
    var isChecked: Boolean=false
)
