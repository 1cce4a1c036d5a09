/*
 * Callbacks that deliver response text and signal that the response has finished.
 */
package com.example.chatgpt.interfaces

interface OnAIChatItemListener
{
    fun onResponse(text: String)
    fun onComplete()
}
