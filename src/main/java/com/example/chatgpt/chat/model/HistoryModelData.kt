/*
 * Holds one saved question, its answer and a date string, plus a selection flag that can be
 * toggled.
 */
package com.example.chatgpt.chat.model

data class HistoryModelData(
    val question: String,
    val answer: String,
    val date: String
) {
    /**
     * This lives in the body, so copy() returns an unselected item. Toggling it changes equals and
     * hashCode.
     */
    var isSelected = false

    // Equality, hashing and text form also cover the selection state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryModelData) return false
        return question == other.question &&
            answer == other.answer &&
            date == other.date &&
            isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = question.hashCode()
        result = 31 * result + answer.hashCode()
        result = 31 * result + date.hashCode()
        // The flag adds 1 when the item is selected and 0 otherwise, after the running total is
        // multiplied by 31.
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String =
        "HistoryModelData(question=$question, answer=$answer, date=$date, isSelected=$isSelected)"
}
