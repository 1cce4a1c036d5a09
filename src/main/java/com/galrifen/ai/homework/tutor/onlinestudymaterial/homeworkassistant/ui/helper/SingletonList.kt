/*
 * Holds one lazily created, process-wide list of history records that callers share through
 * getInstance.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.helper

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel

class SingletonList private constructor() {
    /**
     * Null until some caller assigns a list.
     */
    var items: ArrayList<HistoryModel>? = null

    /**
     * Logs the size, or null, then returns the same list reference.
     */
    fun printAndGetItems(): ArrayList<HistoryModel>? {
        println("SingletonList.ashfdkjashgkjhaskj ${items?.size}")
        return items
    }
    companion object {
        private var instance: SingletonList? = null
        /**
         * Synchronizing makes the null check and creation atomic, so concurrent first calls
         * receive one instance.
         */
        @Synchronized
        fun getInstance(): SingletonList {
            if (instance == null) {
                instance = SingletonList()
            }
            return instance as SingletonList
        }
    }
}
