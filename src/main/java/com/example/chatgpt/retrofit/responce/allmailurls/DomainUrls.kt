/*
 * Wraps a required data value, with msz and status defaulting to null.
 */
package com.example.chatgpt.retrofit.responce.allmailurls

data class DomainUrls(
    var data: Data,
    var msz: String? = null,
    var status: String? = null
)
