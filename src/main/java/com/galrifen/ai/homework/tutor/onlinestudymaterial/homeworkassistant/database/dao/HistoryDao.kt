package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.example.chatgpt.chat.model.Message
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel

@Dao
interface HistoryDao {

    /**
     * Returns every row in the table with no ORDER BY, so row order is not guaranteed.
     */
    @Query("SELECT * FROM homeworkai")
    fun getAllHistory(): ArrayList<HistoryModel>


    /**
     * The message list is written as JSON text. An id with no matching row changes nothing and
     * raises no error.
     */
    @Query("UPDATE homeworkai SET chatHistory= :messages, dateTime= :dateTime WHERE id=:id")
    fun updateHistory(id: Int, dateTime:Long, messages: ArrayList<Message>)

    /**
     * An id of 0 lets SQLite assign one, which is returned. An id that already exists aborts the
     * insert with an exception.
     */
    @Insert
    fun insertHistory(model: HistoryModel): Long


    @Query("DELETE FROM homeworkai WHERE id = :id")
    fun deleteHistory(id: Int)

}
