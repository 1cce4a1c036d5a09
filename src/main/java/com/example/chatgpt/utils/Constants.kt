/*
 * Holds the chat service's timeout values and a same-day check on epoch-millisecond strings.
 */
package com.example.chatgpt.utils

import java.util.Calendar

object Constants {
    /** Network timeouts of the chat service's client, in milliseconds. */
    const val CONNECT_TIMEOUT = 30_000
    const val READ_TIMEOUT = 60_000
    const val WRITE_TIMEOUT = 60_000

    /** Whether two epoch-millisecond strings fall on the same calendar day. */
    fun isSameDate(first: String, second: String): Boolean {
        // toLong throws NumberFormatException on empty or non-numeric input. Both calendars use
        // the device's default time zone, so two times an hour apart across local midnight give
        // false.
        val firstDay = Calendar.getInstance().apply { timeInMillis = first.toLong() }
        val secondDay = Calendar.getInstance().apply { timeInMillis = second.toLong() }
        return firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR) &&
            firstDay.get(Calendar.DAY_OF_YEAR) == secondDay.get(Calendar.DAY_OF_YEAR)
    }
}
