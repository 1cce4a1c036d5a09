package com.example.chatgpt.retrofit.interfaces

/**
 * Every text argument is nullable; implementations must handle missing values.
 */
interface ForYouClickListener {
    fun onForYouItemClicked(type: String?,mainQues: String?, clienQues: String?, pos: Int)
}
