/*
 * Checks CameraActivity with native graphics. The tests cover binding a camera, capturing and
 * handing the photo to the result screen, and picking from the gallery. They also cover the
 * instruction page, the dialog after a denied permission, the torch switch and the drag that
 * resizes a band. Tests that need a camera first call addBackCamera, which registers one with the
 * shadow CameraManager before the activity opens. They then wait on camera.camera, because binding
 * finishes later. Photos come from questionPhoto, so the result screen has two known words to read
 * from the image.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.util.Size
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraState
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.example.chatgpt.ChatServiceStandIn.waitFor
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.idle
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.shown
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.questionPhoto
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.InstructionFragment
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.ResultFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() followed by idle() ensures that work the activity posts while starting has run
     * before the test acts.
     */
    private fun openCamera() = Robolectric.buildActivity(CameraActivity::class.java).setup().get().also { idle() }

    /** A back camera with a flash, as the shadow camera service can describe one. */
    private fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // The cast exposes set. All values are set before addCamera hands the characteristics
        // over.
        with(shadowOf(characteristics) as ShadowCameraCharacteristics) {
            set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                // Three formats, each offered at 640x480 and 320x240, give six output
                // configurations.
                for (format in intArrayOf(0x21, 0x22, 0x23)) for (size in listOf(Size(640, 480), Size(320, 240))) addOutputSize(format, size)
            }.build())
        }
        // Registered under id "0" before the activity opens, so the camera is there when the
        // activity looks for one.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    @Test
    fun captureOpensTheResultScreenWithTheTextOfThePhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        addBackCamera()
        val camera = openCamera()
        // camera stays null until binding has finished, which happens after setup returns.
        waitFor { camera.camera != null }
        // The ImageCapture use case has to be bound to the process camera provider for the capture
        // button to take a picture.
        assertTrue(ProcessCameraProvider.getInstance(app).get().isBound(camera.imageCapture!!))

        // Every sound reports a 300 ms duration and no preparation delay, so the shutter sound can
        // prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        camera.binding.captureButton.performClick()
        idle()
        // The shutter has sounded and the bound camera is taking the picture into originalFile.
        assertTrue(camera.isCapturing)
        // Set once capture has started. !! throws if it has not.
        val photo = camera.originalFile!!

        // No frame reaches CameraX from a shadow camera, so the photo is put where the camera saves it,
        // and the result screen opened with it as the capture callback does once the crop is saved.
        questionPhoto(photo)
        // The same file is passed as both the crop and the original.
        camera.openResultScreen(photo, photo)
        val started = shadowOf(camera).nextStartedActivityForResult
        assertEquals(1088, started.requestCode)
        // Built by hand from the recorded intent, since started activities are not launched by
        // themselves.
        val result = Robolectric.buildActivity(ResultActivity::class.java, started.intent).setup().get()
        val text = (result.shown() as ResultFragment).binding.resultText
        // Waits until the text read from the photo shows the two drawn words.
        waitFor { text.text.contains("PURPLE ELEPHANT") }
    }

    @Test
    fun aPickedGalleryImageReachesTheResultScreen() {
        val camera = openCamera()
        camera.binding.galleryButton.performClick()
        val pick = shadowOf(camera).nextStartedActivityForResult
        // The gallery button asks for an image with ACTION_PICK_IMAGES.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.action)

        val picked = questionPhoto(File(app.filesDir, "picked.jpg"))
        // The picked image comes back as a file Uri in the result data.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val result = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        // Both extras name files the activity wrote from the picked image.
        val copies = listOf("FOR_CROPPED_FILEPATH", "FOR_ORIGINAL_FILEPATH").map { File(result.getStringExtra(it)!!) }
        assertNotEquals(copies[0], copies[1])
        // The two files are different, yet each is a byte-for-byte copy of the pick, so the crop
        // and the original never share a file.
        copies.forEach { assertArrayEquals(picked.readBytes(), it.readBytes()) }
    }

    @Test
    fun theInstructionPageOpensFromTheCamera() {
        val camera = openCamera()
        camera.binding.instructionButton.performClick()
        // Started without a result. The intent opens ResultActivity on the instruction page.
        val page = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(camera).nextStartedActivity).setup().get()
        assertTrue(page.shown() is InstructionFragment)
    }

    @Test
    fun withCameraPermissionDeniedTheDialogOffersTheSettings() {
        val camera = openCamera()
        // Delivers a denial straight to the activity, with no permission prompt involved.
        camera.onRequestPermissionsResult(1011, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The expected message is the string from the com.application.appsrc resources.
        assertEquals(camera.getString(com.application.appsrc.R.string.permission_description),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Cleared so that the next started activity read is the one the button opens.
        shadowOf(camera).clearNextStartedActivities()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(camera).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings page is the app's own details page, addressed by a package URI.
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun theTorchFollowsTheFlashSwitch() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        addBackCamera()
        val camera = openCamera()
        waitFor { camera.camera != null }
        // Changing isChecked fires the switch's listener, which turns the torch on before the
        // assertion runs.
        camera.binding.flashToggle.isChecked = true
        assertEquals(TorchState.ON, camera.camera!!.cameraInfo.torchState.value)

        // Binding the camera again puts the torch out while the switch stays on; the switch turned
        // off then leaves it out.
        camera.onRequestPermissionsResult(1011, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Read again after the rebind, so the waits below watch the newly bound camera.
        val info = camera.camera!!.cameraInfo
        waitFor { info.torchState.value == TorchState.OFF }
        // Waiting for OPEN as well means the rebound camera is ready, so the switch change below
        // reaches a live camera.
        waitFor { info.cameraState.value?.type == CameraState.Type.OPEN }
        camera.binding.flashToggle.isChecked = false
        // Switching off while the torch is already off leaves it off.
        assertEquals(TorchState.OFF, info.torchState.value)
    }

    @Test
    fun aResizeStepIsTakenFromItsOwnTouchEvent() {
        val camera = openCamera()
        val band = camera.binding.view1
        // The band's starting height, against which the step is measured.
        val height = band.layoutParams.height
        // Every IO thread is kept busy, so the step is worked out only after the framework has
        // recycled the move event and reused it for the next one.
        val threads = maxOf(64, Runtime.getRuntime().availableProcessors())
        // busy counts down as each coroutine starts running, and release lets them all finish.
        val busy = CountDownLatch(threads)
        val release = CountDownLatch(1)
        repeat(threads) { CoroutineScope(Dispatchers.IO).launch { busy.countDown(); release.await() } }
        // Returns only once every IO thread is held, so any IO work the touch handler launches has
        // to wait in the queue.
        busy.await()
        try {
            // The drag starts with a down event at y 500.
            band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 500f, 0))
            val move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, 650f, 0)
            band.dispatchTouchEvent(move)
            // Recycling puts the move event object back in the pool.
            move.recycle()
            // Obtained right after the recycle, this event can take over the recycled object. A
            // step read from it late would then see y 520 instead of 650.
            MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10f, 520f, 0)
        } finally {
            // Released even if a dispatch throws, so the IO threads are never left blocked for
            // later tests.
            release.countDown()
        }
        // 150 px down is sent as a 90 px step, by which the top band grows.
        waitFor { band.layoutParams.height != height }
        // A step of exactly 90 shows the move to y 650 was used, not the reused event at 520.
        assertEquals(height + 90, band.layoutParams.height)
    }
}
