/*
 * Room entity for one homeworkai row: image paths, a timestamp, the chat messages and two flags.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.chatgpt.chat.model.Message

@Entity(tableName = "homeworkai")
data class HistoryModel(
    val croppedFilePath: String?, val originalFilePath: String?, val dateTime: Long?, val chatHistory: List<Message>?, var isSelected : Boolean, val  itemAds:Boolean
) {
    /**
     * Set after construction, as the DAO does when reading rows.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
