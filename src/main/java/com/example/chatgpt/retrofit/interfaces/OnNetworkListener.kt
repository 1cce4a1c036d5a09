/*
 * Result callback for a request: a status code plus an untyped payload or error.
 */
package com.example.chatgpt.retrofit.interfaces

interface OnNetworkListener {
    fun onSuccess(httpCode: Int, response: Any?)
    fun onError(httpCode: Int, error: Any?)
}
