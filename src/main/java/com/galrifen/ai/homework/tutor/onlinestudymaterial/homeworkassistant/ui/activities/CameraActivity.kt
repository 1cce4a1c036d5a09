/*
 * Shows a back-camera preview with a crop frame that is resized by changing the heights of view1
 * (top-edge moves) and view2 (bottom-edge moves). Touch callbacks from OnTouchResizableListener
 * post a MovementDataClass to a LiveData. The observer on the main thread routes each event to the
 * drag handler or the single-edge handler. These handlers clamp heights into [minHeight,
 * maxHeight] and request layout. The camera is bound only once the camera permission is granted. A
 * gallery pick and a capture both end in openResultScreen, and an OK result from that screen
 * finishes this activity.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivityCameraBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.dataclass.MovementDataClass
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces.OnTouchResizableListener
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.saveUriToFile
import engine.app.adshandler.AHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraActivity : BaseActivity(), OnTouchResizableListener {
    lateinit var binding: ActivityCameraBinding
    var camera: Camera? = null
    /**
     * Held so that onDestroy can unbind the use cases; it is set only once the provider future
     * completes in startCamera.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Built and assigned in bindPreview, so it stays null until the camera provider has been
     * obtained.
     */
    var imageCapture: ImageCapture? = null
    /**
     * Request code matched in onActivityResult for a picked image; the result screen uses its own
     * code, 1088.
     */
    val galleryRequestCode = 1037
    /**
     * Carries each resize event from the touch callbacks to the main-thread observer registered in
     * onCreate.
     */
    private var movementLiveData: MutableLiveData<MovementDataClass>? = null
    /**
     * Last clamped height computed for view1 during an overlay drag.
     */
    private var currentHeight = 0
    /**
     * Space in pixels that the overlay must keep; adjustForDrag and adjustPreviewHeight check it
     * before changing any height.
     */
    private var reservedHeight: Int = 0
    /**
     * Passed as the original file when a capture opens the result screen; while it is null, a
     * successful capture opens nothing.
     */
    var originalFile: File? = null
    private val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Cleared when a capture fails, when no crop can be made, and when the result screen opens.
     */
    var isCapturing = false

    companion object{
        private const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The banner returned by AHandler is added to the adsbanner container before the camera or
        // listeners are set up.
        binding.adsbanner.addView(AHandler.getInstance().getBannerAds(this, "CAMERA_ACTI_"))
        movementLiveData = MutableLiveData()
        // getDimension returns pixels as a float and toInt truncates it, so 157.5 becomes 157.
        reservedHeight = resources.getDimension(R.dimen._60dp).toInt()
        // The observer is bound to this activity's lifecycle and runs on the main thread. Each
        // event's height work runs on Main too, in the order the events came, since it reads and
        // writes the views.
        movementLiveData?.observe(this) { movement ->
            // Use coroutine for the height work
            CoroutineScope(Dispatchers.Main).launch {
                // Run the heavy work using an async job
                async {
                    if (movement.isDrag) {
                        manageViewsForDrag(movement, this@CameraActivity)
                    } else {
                        manageSingleSideHeight(movement, this@CameraActivity)
                    }
                }.await()
            }
        }
        // The camera starts here only if the permission is already granted; otherwise it starts
        // from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermission()
        } else {
            // startCamera only registers a listener on the provider future, and that listener runs
            // on the main executor, so binding happens on the main thread even though this launch
            // uses IO.
            lifecycleScope.launch(Dispatchers.IO) { startCamera(this@CameraActivity) }
        }
        layoutListener = CameraLayoutListener(this)
        binding.previewView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    lateinit var layoutListener: CameraLayoutListener

    /**
     * Resizes one band for a single edge move. Shrinking subtracts deltaY and clamps with no
     * reserved-space check: a height of 500 with deltaY 40 gives 460, and a result of 150 becomes
     * 200. Growing goes through adjustPreviewHeight, which also keeps the reserved space.
     */
    private suspend fun manageSingleSideHeight(movement: MovementDataClass, activity: CameraActivity) {
        if (movement.isFromTop) {
            val layoutToChange = binding.view1
            if (movement.isUpside) {
                // Decrease height but not below min
                layoutToChange.layoutParams.height = (layoutToChange.height - movement.deltaY).coerceIn(activity.minHeight.toInt(), activity.maxHeight.toInt())
                withContext(Dispatchers.Main) {
                    binding.view1.requestLayout()
                }
            } else {
                activity.adjustPreviewHeight(layoutToChange, movement.deltaY)
            }
        } else {
            val layoutToChange = binding.view2
            if (movement.isUpside) {
                // Decrease height but not below min
                layoutToChange.layoutParams.height = (layoutToChange.height - movement.deltaY).coerceIn(activity.minHeight.toInt(), activity.maxHeight.toInt())
                withContext(Dispatchers.Main) {
                    binding.view2.requestLayout()
                }
            } else {
                activity.adjustPreviewHeight(layoutToChange, movement.deltaY)
            }
        }
    }

    /**
     * Moves the overlay by resizing both bands in opposite directions. With view1 at 400, view2 at
     * 600 and deltaY 50, an upward drag gives 350 and 650 and a downward drag gives 450 and 550,
     * each clamped into [minHeight, maxHeight]. The view handed to adjustForDrag is the one that
     * shrinks, because its height is what adjustForDrag checks.
     */
    private suspend  fun manageViewsForDrag(
        movement: MovementDataClass,
        activity: CameraActivity
    ) {
        val view2 = binding.view2
        val view1 = binding.view1
        val deltaY = movement.deltaY
        if (movement.isUpside) {
            activity.currentHeight = (view1.height - deltaY)
                .coerceIn(minHeight.toInt(), maxHeight.toInt())
            val expandedHeight = (view2.height + deltaY)
                .coerceIn(minHeight.toInt(), maxHeight.toInt())
            activity.adjustForDrag(view1, activity.currentHeight, expandedHeight)
        } else {
            activity.currentHeight = (view1.height + deltaY)
                .coerceIn(minHeight.toInt(), maxHeight.toInt())
            val expandedHeight = (view2.height - deltaY)
                .coerceIn(minHeight.toInt(), maxHeight.toInt())
            activity.adjustForDrag(view2, activity.currentHeight, expandedHeight)
        }
    }

    /**
     * Upper bound, in pixels, for every band-height clamp; because it is a var, each clamp reads
     * its current value.
     */
    var maxHeight = 1000f
    private val minHeight = 200f

    /**
     * One Preview is created on first use and reused on every bind, so a later bindPreview
     * reattaches the same use case to the preview surface.
     */
    private val previewUseCaseLazy: Lazy<Preview?> = lazy {
        Preview.Builder().build()
    }

    /**
     * The listener stores the provider for onDestroy before binding; get() does not block there
     * because the future has already completed when the listener runs.
     */
    private fun startCamera(activity: CameraActivity) {
        val processCameraProviderFuture =
            ProcessCameraProvider.getInstance(activity)
        processCameraProviderFuture.addListener({
            val cameraProvider: ProcessCameraProvider = processCameraProviderFuture.get()
            activity.cameraProvider = cameraProvider
            bindPreview(cameraProvider, activity)
        }, ContextCompat.getMainExecutor(activity))
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindPreview(cameraProvider: ProcessCameraProvider, activity: CameraActivity) {
        // Maximize-quality mode favours image quality over capture latency.
        val imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .build()
        this.imageCapture = imageCapture
        val previewUseCase = previewUseCaseLazy.value
        previewUseCase?.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
        // Existing bindings are cleared first, so a repeated start does not bind the same use case
        // twice. The capture use case is bound with the preview, so takePicture has a camera.
        cameraProvider.unbindAll()
        // The returned Camera is kept in camera; both use cases start and stop with this
        // activity's lifecycle.
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, imageCapture)
    }

    /**
     * Writes both band heights together, but only while the overlay is taller than reservedHeight
     * or the shrinking view is still above minHeight; if both checks fail, the drag is dropped.
     * Both layout params are set before either requestLayout, so both new heights are in place
     * when layout is requested.
     */
    private suspend fun adjustForDrag(view: LinearLayout, newHeight: Int, expandedHeight: Int) {
        if (binding.overlayView.height > reservedHeight || view.height > minHeight.toInt()) {
            // Apply heights immediately
            binding.view1.layoutParams.height = newHeight
            binding.view2.layoutParams.height = expandedHeight
            withContext(Dispatchers.Main) {
                binding.view1.requestLayout()
                binding.view2.requestLayout()
            }
        }
    }

    /**
     * Grows one band by height pixels. With a view at 700, a delta of 100 and a reservedHeight of
     * 150, the new height 800 is below 850 and is applied; a result of 900 would be refused.
     */
    private suspend fun adjustPreviewHeight(view: LinearLayout, height: Int) {
        val newHeight = (view.height + height).coerceIn(minHeight.toInt(), maxHeight.toInt())
        // If the new height would leave less than the reserved space, leave the view unchanged
        if (newHeight >= maxHeight - reservedHeight) return

        // Growth is applied only while the overlay is at least reservedHeight tall.
        if (binding.overlayView.height >= reservedHeight) {
            view.layoutParams.height = newHeight
            withContext(Dispatchers.Main) {
                view.requestLayout()
            }
        }
    }

    /**
     * The three resize callbacks differ only in the two boolean flags: overlay drag (true, false),
     * bottom edge (false, false), top edge (false, true).
     */
    override suspend fun onOverlayDragged(isUpside: Boolean, deltaY: Float) {
        // postValue hands the value to the main thread. If several values are posted before it
        // runs, only the last one is dispatched, so some deltas from fast moves can be skipped.
        withContext(Dispatchers.IO) {
            movementLiveData?.postValue(
                MovementDataClass(
                    isUpside, true, false, deltaY.toInt()
                )
            )
        }
    }

    override suspend fun onBottomEdgeMoved(isUpside: Boolean, deltaY: Float) {
        withContext(Dispatchers.IO) {
            movementLiveData?.postValue(
                MovementDataClass(
                    isUpside, false, false, deltaY.toInt()
                )
            )
        }
    }

    override suspend fun onTopEdgeMoved(isUpside: Boolean, deltaY: Float) {
        withContext(Dispatchers.IO) {
            movementLiveData?.postValue(
                MovementDataClass(
                    isUpside, false, true, deltaY.toInt()
                )
            )
        }
    }

    /**
     * Starts ResultActivity with both file paths and the camera-page flag under request code 1088.
     * It then clears isCapturing and releases the media player so that a new capture can begin.
     */
    fun openResultScreen(croppedFile: File, originalFile: File){
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra(
            "FOR_CROPPED_FILEPATH",
            croppedFile.absolutePath
        )
        intent.putExtra(
            "FOR_ORIGINAL_FILEPATH",
            originalFile.absolutePath
        )
        intent.putExtra("IS_FROM_CAMERA_PAGE", true)
        startActivityForResult(intent, 1088)
        isCapturing = false
        mediaPlayer?.let {
            it.release()
            mediaPlayer = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("TAG", "onActivityResult: >> $requestCode and $resultCode")
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results are handled, so a cancelled pick or a cancelled result screen
            // leaves this screen open.
            if (requestCode == galleryRequestCode) {
                // Handle pick image result
                val dataUri = data?.data
                // saveUriToFile is called once for each of the two paths passed to the result
                // screen. The screen opens only if both calls return a file, and nothing happens
                // when the pick returned no uri.
                val croppedCopy = if (dataUri != null) saveUriToFile(this, dataUri) else null
                val originalCopy = if (dataUri != null) saveUriToFile(this, dataUri) else null
                croppedCopy?.let{
                    originalCopy?.let{
                        openResultScreen(croppedCopy, originalCopy)
                    }
                }
            } else if (requestCode == 1088) {
                // An OK result from the result screen closes the camera screen as well.
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Unbinds before super; if the provider never arrived, cameraProvider is null and nothing
        // is unbound.
        cameraProvider?.unbindAll()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Check if the request code matches our permission request
        if (requestCode == 1011) {
            if (grantResults.isNotEmpty()) {
                // Only the first entry of grantResults is checked.
                if (grantResults[ZERO_VALUE] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, proceed with your functionality
                    lifecycleScope.launch(Dispatchers.IO) { startCamera(this@CameraActivity) }
                } else {
                    // Permission denied
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        // Show a message explaining the permission is necessary
                        showCustomDialog(
                            resources.getString(
                                com.application.appsrc.R.string.permission_description
                            ), resources.getString(com.application.appsrc.R.string.allow),
                            resources.getString(com.application.appsrc.R.string.deny),
                            object : ADialogClicked {
                                // Allow asks for the permission again; Deny closes every activity
                                // in the task through finishAffinity.
                                override fun onPositiveClick(dialog: DialogInterface?) {
                                    dialog?.let {
                                        it.dismiss()
                                        requestPermission()
                                    }
                                }

                                override fun onNegativeClick(dialog: DialogInterface?) {
                                    dialog?.dismiss()
                                    finishAffinity()
                                }
                            })
                    } else {
                        // Permission permanently denied, send the user to app settings
                        showCustomDialog(
                            resources.getString(com.application.appsrc.R.string.permission_description),
                            resources.getString(com.application.appsrc.R.string.allow),
                            resources.getString(com.application.appsrc.R.string.deny),
                            object : ADialogClicked {
                                // The rationale flag is false when the system will no longer show
                                // the request, such as after a permanent denial. In that case
                                // Allow goes to the settings screen instead, while Deny still
                                // closes the task.
                                override fun onPositiveClick(dialog: DialogInterface?) {
                                    dialog?.let {
                                        it.dismiss()
                                        openSettings()
                                    }
                                }

                                override fun onNegativeClick(dialog: DialogInterface?) {
                                    dialog?.dismiss()
                                    finishAffinity()
                                }
                            })
                    }
                }
            }
        }
    }
}
