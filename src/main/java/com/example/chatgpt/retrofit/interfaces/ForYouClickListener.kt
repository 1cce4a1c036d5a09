package com.example.chatgpt.retrofit.interfaces

/**
 * The client question may be missing; implementations must handle that.
 */
interface ForYouClickListener {
    fun onForYouItemClicked(type: String,mainQues: String, clienQues: String?, pos: Int)
}
