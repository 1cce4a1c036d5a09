/*
 * Keeps one process-wide HistoryDB, opened under the name HomeWork_AI and built on the first
 * getInstance call.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database

import android.content.Context
import androidx.room.Room

class DatabaseProvider(context: Context) {

    var database: HistoryDB? = null

    init {
        if (database == null) {
            database = Room.databaseBuilder(context, HistoryDB::class.java, "HomeWork_AI")
                .fallbackToDestructiveMigration().build()
        }
    }

    companion object {
        private var instance: DatabaseProvider? = null

        /**
         * Synchronized so concurrent first calls build one provider; later calls ignore their
         * context and return it.
         */
        @Synchronized
        fun getInstance(context: Context): DatabaseProvider {
            if (instance == null) instance = DatabaseProvider(context)
            return instance as DatabaseProvider
        }
    }
}
