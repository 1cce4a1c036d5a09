/*
 * Single callback passing the integer id of a clicked category item.
 */
package com.example.chatgpt.retrofit.interfaces

interface CatItemClickListener {
    fun onCatItemClicked(catId: Int)
}
