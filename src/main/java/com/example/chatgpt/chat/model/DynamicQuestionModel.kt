/*
 * Holds one question with its tag, type text and options, plus the answer state that is filled in
 * later. Equality and hashing are written by hand so that the fields declared in the body are
 * included.
 */
package com.example.chatgpt.chat.model

data class DynamicQuestionModel(
    val tag: String,
    val question: String,
    val questionType: String,
    val options: String = "",
) {

    /**
     * This is declared outside the constructor, so copy() gives an empty answer and a false
     * isWriteAnswer.
     */
    var userAnswer: String = ""
    /**
     * This is true for every instance, so it never makes two models compare unequal.
     */
    val isUser = true
    var isWriteAnswer = false

    // Equality, hashing and text form also cover the answer state kept in the body.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicQuestionModel) return false
        return tag == other.tag &&
            question == other.question &&
            questionType == other.questionType &&
            isUser == other.isUser &&
            userAnswer == other.userAnswer &&
            isWriteAnswer == other.isWriteAnswer &&
            options == other.options
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + question.hashCode()
        result = 31 * result + questionType.hashCode()
        result = 31 * result + (if (isUser) 1 else 0)
        // The hash changes whenever userAnswer or isWriteAnswer is set, so a model kept in a hash
        // set or map key must be taken out before either field changes.
        result = 31 * result + userAnswer.hashCode()
        result = 31 * result + (if (isWriteAnswer) 1 else 0)
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String =
        "DynamicQuestionModel(tag=$tag, question=$question, questionType=$questionType, isUser=$isUser, " +
            "userAnswer=$userAnswer, isWriteAnswer=$isWriteAnswer, options=$options)"
}
