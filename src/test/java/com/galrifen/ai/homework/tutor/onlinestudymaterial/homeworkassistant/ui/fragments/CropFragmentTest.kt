/*
 * Checks the crop step that ResultActivity's edit button opens, with real image decoding under
 * Robolectric's native graphics mode. questionPhoto writes a landscape photo to each file. The
 * activity is started with paths to a cropped copy and to the original, and the crop fragment
 * writes only to the cropped file. The first test shows that retry leaves that file untouched and
 * done overwrites it with an upright crop before returning to ResultFragment. The second shows
 * that the crop still completes after the system recreates the activity while the crop screen is
 * open.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.content.Intent
import android.graphics.BitmapFactory
import com.example.chatgpt.ChatServiceStandIn.waitFor
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.idle
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.questionPhoto
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.shown
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.ResultActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun doneReplacesTheImageWithItsCropAndRetryLeavesIt() {
        val cropped = questionPhoto(File(app.filesDir, "cropped.jpg"))
        val original = questionPhoto(File(app.filesDir, "original.jpg"))
        // The photo's bytes are kept so both files can be compared with them afterwards.
        val photo = original.readBytes()
        val screen = Robolectric.buildActivity(ResultActivity::class.java, Intent(app, ResultActivity::class.java)
            .putExtra("FOR_CROPPED_FILEPATH", cropped.path).putExtra("FOR_ORIGINAL_FILEPATH", original.path)
            .putExtra("IS_FROM_CAMERA_PAGE", true)).setup().get()
        idle()
        (screen.shown() as ResultFragment).binding.editImage.performClick()
        idle()
        val crop = screen.shown() as CropFragment
        // getCroppedImage returns null until the cropper holds the image, so the test polls with
        // waitFor before pressing any button.
        waitFor { crop.binding.cropperImage.getCroppedImage() != null }

        crop.binding.retry.performClick()
        idle()
        // Retry must not write anything: the cropped file still holds the photo's original bytes.
        assertArrayEquals(photo, cropped.readBytes())
        crop.binding.done.performClick()
        waitFor { screen.shown() is ResultFragment }
        // The landscape photo was turned upright for cropping, so its crop stands taller than wide.
        val image = BitmapFactory.decodeFile(cropped.path)
        assertTrue(image.height > image.width)
        // ResultFragment receives the same cropped path under FOR_BUNDLE_FILEPATH, so the crop was
        // written in place rather than to a new file.
        assertEquals(cropped.path, screen.shown()!!.requireArguments().getString("FOR_BUNDLE_FILEPATH"))
        // The original file is never touched by cropping.
        assertArrayEquals(photo, original.readBytes())
    }

    @Test
    fun aCropScreenTheSystemRecreatesStillCrops() {
        val cropped = questionPhoto(File(app.filesDir, "cropped.jpg"))
        val original = questionPhoto(File(app.filesDir, "original.jpg"))
        val controller = Robolectric.buildActivity(ResultActivity::class.java, Intent(app, ResultActivity::class.java)
            .putExtra("FOR_CROPPED_FILEPATH", cropped.path).putExtra("FOR_ORIGINAL_FILEPATH", original.path)
            .putExtra("IS_FROM_CAMERA_PAGE", true)).setup()
        idle()
        (controller.get().shown() as ResultFragment).binding.editImage.performClick()
        idle()
        // Destroys and rebuilds the activity as the system does, and the fragment manager restores
        // the CropFragment from saved state.
        controller.recreate()
        idle()
        // The restored fragment is a new object belonging to the new activity; single() fails if
        // recreation left none or two.
        val crop = controller.get().supportFragmentManager.fragments.filterIsInstance<CropFragment>().single()
        waitFor { crop.binding.cropperImage.getCroppedImage() != null }
        crop.binding.done.performClick()
        // The crop of the upright photo reaches the new screen, which saves it.
        waitFor { BitmapFactory.decodeFile(cropped.path).let { it.height > it.width } }
    }
}
