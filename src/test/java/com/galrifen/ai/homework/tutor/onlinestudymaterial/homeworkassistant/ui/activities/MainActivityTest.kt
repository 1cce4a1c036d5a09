/*
 * Exercises the dashboard: each button's tap is checked against the intent it starts, the camera
 * button against the runtime permission flow, a sample question card against the chat it opens,
 * and back against the exit screen. dashboard() first closes the partner dialog shown at launch
 * and drains the started-activity queue, so each later tap reads only what that tap began.
 * Permission requests show up as started activities with ACTION_REQUEST_PERMISSIONS, and answers
 * are fed back either through onRequestPermissionsResult or through receiveResult with the
 * platform's result extras.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.example.chatgpt.pref.GPTPrefrence
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.SliderAdapter
import engine.app.adshandler.AHandler
import engine.app.exitapp.ExitAdsType2Activity
import engine.app.exitapp.ExitAdsType2ActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The dashboard, once its partner dialog (shown to a user who has bought nothing) is closed. */
    private fun dashboard(): MainActivity {
        val main = open<MainActivity>(Intent(app, MainActivity::class.java))
        // The dialog must already be showing once the activity is set up, before any user action.
        val partner = ShadowDialog.getLatestDialog()
        assertTrue(partner.isShowing)
        partner.findViewById<View>(R.id.imageClose).performClick()
        assertFalse(partner.isShowing)
        // Drains the screens started during launch so that tap() sees only what a later tap
        // starts.
        started()
        return main
    }

    /** The screen [view]'s tap starts first. */
    private fun tap(view: View): Intent? {
        view.performClick()
        idle()
        return started().firstOrNull()
    }

    @Test
    fun eachButtonOpensItsScreen() {
        val saved = GPTPrefrence(app)
        // Marks that a history item was added, so the history icon must start in its has-history
        // form.
        saved.editor.putBoolean("is_history_item_added", true).commit()
        val main = dashboard()
        val b = main.binding
        assertEquals(R.drawable.ic_history_main, shadowOf(b.historyImageView.drawable).createdFromResId)

        // The navigation button has no id here, so it is found as the toolbar's first ImageButton
        // child.
        assertEquals(DrawerMenuActivity::class.java.name, tap(b.toolbar.children.first { it is ImageButton })!!.component!!.className)
        assertEquals(AHandler.getPremiumIntent(main, "false", "").component, tap(b.premiumButton)!!.component)

        // The scan button first asks for the camera with request code 1011; granting the
        // permission and replaying the callback must then open the camera screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(b.scanButton)!!.action)
        assertEquals(1011, shadowOf(main).lastRequestedPermission.requestCode)
        // The grant is recorded on the application too, so permission checks made by the activity
        // see it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(1011, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(CameraActivity::class.java.name, started().first().component!!.className)

        val chat = tap(b.typeButton)!!
        assertEquals(ResultActivity::class.java.name, chat.component!!.className)
        assertTrue(chat.getBooleanExtra("FOR_CHAT_AI", false))
        assertEquals(VoiceSearchActivity::class.java.name, tap(b.voiceButton)!!.component!!.className)

        assertEquals(HistoryActivity::class.java.name, tap(b.historyImageView)!!.component!!.className)
        assertEquals(R.drawable.ic_history_main_no_history, shadowOf(b.historyImageView.drawable).createdFromResId)
        // Opening history must write the flag back as false and switch to the no-history icon; the
        // default of true makes the check fail if the flag were only missing.
        assertFalse(saved.preferences.getBoolean("is_history_item_added", true))
    }

    @Test
    fun aRefusedCameraIsAskedForAgainThenLeadsToTheSettings() {
        val main = dashboard()
        // The system refuses [request]; what the dialog's Allow starts then.
        fun refuseThenAllow(request: Intent): Intent? {
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.CAMERA))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(main.getString(com.application.appsrc.R.string.permission_description),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            return tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        }
        // While the system says a rationale should be shown, Allow asks for the camera again with
        // the same request code.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val again = refuseThenAllow(tap(main.binding.scanButton)!!)!!
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, again.action)
        assertEquals(1011, shadowOf(main).lastRequestedPermission.requestCode)

        // Once it says not to, Allow leads instead to this app's page in the system settings,
        // named by a package: URI.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        val settings = refuseThenAllow(again)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun aSampleQuestionOpensTheChatWithIt() {
        val main = dashboard()
        // The first slider page's question view must hold the first entry of sample_questions,
        // which the chat receives as FOR_CHAT_AI_QUESTION.
        val page = (main.binding.questionSlider.adapter as SliderAdapter).questionFragment1
        val chat = tap(page.requireView().findViewById(R.id.question))!!
        assertEquals(ResultActivity::class.java.name, chat.component!!.className)
        assertEquals(app.resources.getStringArray(R.array.sample_questions)[0], chat.getStringExtra("FOR_CHAT_AI_QUESTION"))
    }

    @Test
    fun backOpensTheExitScreenWhoseExitClosesTheApp() {
        // Back goes through the dispatcher, so the activity's own callback must start the exit
        // screen.
        dashboard().onBackPressedDispatcher.onBackPressed()
        val exitIntent = started().single()
        assertEquals(ExitAdsType2Activity::class.java.name, exitIntent.component!!.className)
        // The exit screen is built as WatchedExit from the started intent, and tapping its yes
        // button must set closedTheApp.
        val exit = Robolectric.buildActivity(ExitAdsType2ActivityTest.WatchedExit::class.java, exitIntent).setup().get()
        exit.dialog!!.findViewById<View>(R.id.exit_yes).performClick()
        assertTrue(exit.closedTheApp)
    }
}
