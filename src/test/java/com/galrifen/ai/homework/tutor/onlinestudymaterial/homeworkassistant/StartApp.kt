/*
 * Each simulated second, checks for a newly started activity of this package and builds it as the
 * new top screen. Intents aimed at other packages are ignored. The loop stops when the main looper
 * is idle with nothing scheduled, or after 120 seconds of app time. The top screen's views are
 * read after that.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.chatgpt.ChatServiceStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`; the normal test run leaves it out):
 * the app as its users start it, from the launcher, on a fresh install, with the chat service
 * stand-in behind it. Screens the app opens are opened in turn, and the app's time runs on until
 * nothing is left to do but wait for the user. Then the screen on top is printed with its visible
 * texts and drawn to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Evaluated only so that ChatServiceStandIn initializes before the first screen is built.
        ChatServiceStandIn.baseUrl
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent names the first activity. !! throws if the manifest declares none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The unchecked cast lets whatever class the launcher names be built as an Activity.
        var screen: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // At most 120 steps, so a screen that keeps scheduling work cannot hold the run forever.
        for (second in 0 until 120) {
            // Advances the clock one second and runs what falls due in that time, so delayed work
            // such as timers fires.
            looper.idleFor(Duration.ofSeconds(1))
            // A short real pause gives background threads time to post back to the main looper.
            Thread.sleep(20)
            val next = shadowOf(app).nextStartedActivity
            val target = next?.component
            if (target != null && target.packageName == app.packageName) {
                screen = Robolectric.buildActivity(Class.forName(target.className) as Class<Activity>, next).setup().get()
            } else if (looper.isIdle && looper.nextScheduledTaskTime == Duration.ZERO) {
                break
            }
        }
        val root = screen.window.decorView
        println("Screen: ${screen.javaClass.simpleName}")
        visibleTexts(root).forEach { println("  $it") }
        // coerceAtLeast(1) keeps a view that was never laid out from giving createBitmap a zero
        // size, which would throw.
        val picture = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The path is relative to the working directory, and opening the stream throws if the
        // target folder does not exist.
        File("target/start-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start-screen.png")
    }

    /**
     * Walks the tree depth first, so a hidden group hides its whole subtree. Texts come out in
     * child order, and buttons and edit fields count too, because they are TextViews.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
