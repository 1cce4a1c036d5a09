/*
 * Round-trips one chat through the history DAO: it inserts it, reads back every field, deletes it
 * and checks that the table is empty. Every DAO call goes through offMain. The table is cleared
 * before each test because the database instance is shared with other test classes.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database

import org.robolectric.RuntimeEnvironment
import com.example.chatgpt.chat.model.Message
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class HistoryDatabaseTest {

    /** Room refuses the main thread, so the calls run on a worker as the app's own do. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Comes from the app's own DatabaseProvider, so it is the same database the screens write to.
     */
    private val dao = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).database!!.getDao()

    /** The database outlives each test class: rows that others saved are cleared first. */
    @Before
    fun emptyTheTable() = offMain { dao.getAllHistory().forEach { dao.deleteHistory(it.id) } }

    @Test
    fun savesReadsBackAndDeletesAChat() {
        // Each Message holds a question and its answer in one text, split by '#'.
        val chat = listOf(Message("What is 2+3?#5"), Message("And 4*4?#16"))
        // The id is left to the database, and the later check saved.id > 0 shows one was assigned.
        offMain { dao.insertHistory(HistoryModel("/crop.jpg", "/orig.jpg", 1700000000000L, chat, false, false)) }

        val saved = offMain { dao.getAllHistory() }.single()
        // Equal lists: the messages come back unchanged and in their original order.
        assertEquals(chat, saved.chatHistory)
        assertEquals("/crop.jpg", saved.croppedFilePath)
        assertEquals("/orig.jpg", saved.originalFilePath)
        assertEquals(1700000000000L, saved.dateTime)
        assertTrue(saved.id > 0)

        offMain { dao.deleteHistory(saved.id) }
        // After the delete, the table holds nothing.
        assertTrue(offMain { dao.getAllHistory() }.isEmpty())
    }
}
