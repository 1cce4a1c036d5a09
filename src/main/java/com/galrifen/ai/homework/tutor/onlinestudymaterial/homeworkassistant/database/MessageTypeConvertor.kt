/*
 * Holds no conversion methods; HistoryDB names it in @TypeConverters.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database

import androidx.room.ProvidedTypeConverter

@ProvidedTypeConverter
class MessageTypeConvertor {
}
