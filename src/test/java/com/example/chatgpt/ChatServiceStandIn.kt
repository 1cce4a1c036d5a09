/*
 * On the first read of baseUrl, starts the chat service script with python3 and port argument "0"
 * and reads the root URL from its first output line. waitFor lets tests pump the main looper until
 * a condition holds.
 */
package com.example.chatgpt

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts stubs/chat-service once per test run on a free loopback port and points the app at it
 * through the chatbot.base.url setting.
 */
object ChatServiceStandIn {
    val baseUrl: String by lazy {
        val process = ProcessBuilder("python3", File("stubs/chat-service/server.py").absolutePath, "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Blocks until the server prints its first line; the text after "listening on " becomes
        // the root the API path is appended to.
        val root = process.inputStream.bufferedReader().readLine().removePrefix("listening on ")
        "${root}chatbotapi//api/".also { System.setProperty("chatbot.base.url", it) }
    }

    /** Runs the main looper, where the app's network callbacks arrive, until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        // Fifteen seconds of real time; once they pass, check throws with "timed out" and the test
        // fails.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
