/*
 * Keeps Appinterest and Otherinterest entries apart in two separate mutable lists.
 */
package com.example.chatgpt.retrofit.responce.interestApi

data class InterestData(
    val appinterest: ArrayList<Appinterest>,
    val notappinterest: ArrayList<Otherinterest>
)
