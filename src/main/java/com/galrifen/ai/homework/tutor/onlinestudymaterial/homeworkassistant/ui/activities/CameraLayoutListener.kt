/*
 * Runs one-time setup for the camera screen after its preview container has been laid out. It
 * stores the container height on the activity as maxHeight, unregisters the layout listener, and
 * then attaches input handlers. A single CustomResizableView handles touches on the overlay and on
 * both views beside it. The toolbar, capture, instruction and gallery controls all use
 * CameraToolbarClickListener, told apart by action codes 0 to 3.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.view.ViewTreeObserver

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivityCameraBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.helper.CustomResizableView

class CameraLayoutListener(private val activity: CameraActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val binding : ActivityCameraBinding = activity.binding
        // The height is read here because it is only known after a layout pass.
        activity.maxHeight = binding.previewContainer.height.toFloat()
        binding.previewContainer.viewTreeObserver.removeOnGlobalLayoutListener(activity.layoutListener)
        val topView = binding.view1
        val bottomView = binding.view2
        val overlayView = binding.overlayView

        val customResizableView = CustomResizableView(topView, bottomView, overlayView, activity)

        overlayView.setOnTouchListener(customResizableView)
        topView.setOnTouchListener(customResizableView)
        bottomView.setOnTouchListener(customResizableView)

        binding.toolbar.setNavigationOnClickListener(CameraToolbarClickListener(activity, 0))

        binding.flashToggle.setOnCheckedChangeListener(FlashToggleListener(activity, binding))

        binding.captureButton.setOnClickListener(CameraToolbarClickListener(activity, 1))
        binding.instructionButton.setOnClickListener(CameraToolbarClickListener(activity, 2))
        binding.galleryButton.setOnClickListener(CameraToolbarClickListener(activity, 3))

    }
}
