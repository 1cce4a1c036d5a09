/*
 * Gson maps the JSON keys status and message onto these non-null strings.
 */
package com.example.chatgpt.retrofit.responce

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("status")
    var status: String,
    @SerializedName("message")
    var message: String
)
