/*
 * Names the four answer kinds a question can be typed as.
 */
package com.example.chatgpt.chat.enum_

enum class QuestionTypeEnum {
    STRING,
    INT,
    BOOLEAN,
    DATE
}
