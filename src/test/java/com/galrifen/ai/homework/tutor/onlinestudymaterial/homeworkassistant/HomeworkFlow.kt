/*
 * Shared helpers for the UI tests. They draw a question photo, run the main looper, find a
 * screen's fragment, wait for chat answers and feed words to the speech recognizer. awaitAnswers
 * is the helper the chat tests lean on. It waits on the message list and the request counter, then
 * lets the looper run so the new rows are bound before findViewHolderForAdapterPosition is asked
 * for them.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.chatgpt.ChatServiceStandIn.waitFor
import com.example.chatgpt.chat.ui.ChatFragment
import com.example.chatgpt.network.NetworkHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.io.File

/** The photo of a question with two known words, black on white, saved as a JPEG in [file]. */
fun questionPhoto(file: File): File {
    // 800 by 200 pixels leaves room for one line of 64-pixel text drawn at x 40 with its baseline
    // at y 120.
    val bitmap = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        drawColor(Color.WHITE)
        drawText("PURPLE ELEPHANT", 40f, 120f, Paint().apply { color = Color.BLACK; textSize = 64f; isAntiAlias = true })
    }
    // Makes missing parent folders. The ?. skips a path that has no parent.
    file.parentFile?.mkdirs()
    // Writes a JPEG at quality 95 and returns the same File.
    return file.apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
}

/**
 * Runs every task already due on the main looper without advancing the clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The fragment a screen shows in its container. */
fun FragmentActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)

/** Waits until the chat holds [count] answers and no request is still out, so that any extra reply shows too. */
fun ChatFragment.awaitAnswers(count: Int) {
    waitFor { messages.size >= count && NetworkHelper.activeRequests == 0 }
    // The short pause and the idle let the adapter updates posted with the last reply land before
    // any rows are read.
    Thread.sleep(200)
    idle()
}

/**
 * Only rows that are laid out have a holder, so !! throws for a row that is scrolled away or not
 * yet bound.
 */
fun ChatFragment.answerRow(position: Int): View =
    binding!!.messageRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView

/** The speech recognizer that is listening hears [words]. */
fun hear(words: String) = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
    .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(words)) })
