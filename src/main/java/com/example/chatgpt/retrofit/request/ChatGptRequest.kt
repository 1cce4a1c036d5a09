/*
 * Carries a required app id and query; the other fields are nullable and default to null.
 */
package com.example.chatgpt.retrofit.request

data class ChatGptRequest(
    val app_id:String,
    val query:String,
    var os:String?=null,
    var launchcount:String?=null,
    var version:String?=null,
    var country:String?=null,
    var unique_id:String?=null,
    var count:String?=null
)
