/*
 * Wraps one chat text, with a sender flag declared in the body.
 */
package com.example.chatgpt.chat.model

data class Message(
    val text: String,
) {
    /**
     * This is fixed at false, so every message reports the same sender and only text tells two
     * apart.
     */
    val isUserMessage: Boolean = false

    // Equality, hashing and text form also cover the sender flag.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false
        return text == other.text && isUserMessage == other.isUserMessage
    }

    override fun hashCode(): Int = 31 * text.hashCode() + (if (isUserMessage) 1 else 0)

    override fun toString(): String = "Message(text=$text, isUserMessage=$isUserMessage)"
}
