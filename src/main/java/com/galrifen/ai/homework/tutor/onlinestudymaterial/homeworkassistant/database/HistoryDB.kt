/*
 * Declares the Room database holding HistoryModel rows, reached through getDao, with
 * MessageTypeConvertor registered for column conversions.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.dao.HistoryDao
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel

/**
 * Changing version without a Migration makes DatabaseProvider's builder drop and recreate the
 * table.
 */
@Database(entities = [HistoryModel::class], version = 3)
@TypeConverters(MessageTypeConvertor::class )
abstract class HistoryDB : RoomDatabase() {
    abstract fun getDao(): HistoryDao
}
