/*
 * Shows a picture loaded from a file path given in the fragment arguments, runs on-device text
 * recognition on it and puts the recognized text into an editable field. onCreateView reads the
 * path and a history flag, decodes the bitmap on an IO coroutine, then on the main thread shows it
 * and, for history items, swaps the ask button and hides retake. Recognition starts only after
 * that UI step, and its result lands in resultText. Each of the four buttons gets a
 * ResultClickListener built from this fragment and its own integer code.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.FragmentResultBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces.OnFragmentChangeListener
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.ResultActivity
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.hideView
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.showView

import engine.app.fcm.GCMPreferences

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultFragment(onFragmentChangeListener: ResultActivity? = null) : BaseFragment() {
    lateinit var binding: FragmentResultBinding
    /**
     * Assigned only inside the IO coroutine, so reading it before decoding finishes throws.
     */
    private lateinit var bitmap: Bitmap
    lateinit var connectivityManager: ConnectivityManager
    // A page the system recreates is made with no listener: its host ResultActivity is the listener.
    val onFragmentChangeListener: OnFragmentChangeListener by lazy { onFragmentChangeListener ?: requireActivity() as OnFragmentChangeListener }

    companion object {
        /**
         * Code for the retake button; the other buttons pass 1, 2 and 3.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentResultBinding.inflate(layoutInflater)
        // With pan, the window shifts rather than resizes when the keyboard opens over the result
        // field.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        connectivityManager =
            activity?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager

        GCMPreferences(context)

        val filePath = arguments?.getString("FOR_BUNDLE_FILEPATH")
        // This is null when the fragment has no arguments, which is why the check below compares
        // with true.
        val isHistoryItem = arguments?.getBoolean("EDIT_IMAGE_HISTORY_ITEM", false)
        lifecycleScope.launch(Dispatchers.IO) {
            // Needs the FOR_BUNDLE_FILEPATH argument; without it the !! throws inside the
            // coroutine.
            val file = File(filePath!!)
            bitmap = BitmapFactory.decodeFile(file.absolutePath)
            async {
                // View updates must run on the main thread
                withContext(Dispatchers.Main) {
                    binding.currentImage.setImageBitmap(bitmap)
                    if (isHistoryItem == true) {
                        showView(binding.askAiForHistoryItem)
                        hideView(binding.askAi)
                        hideView(binding.retake)
                    }
                }
                // Called back on the IO dispatcher once the main-thread block has returned.
                getTextFromImage(bitmap)
            }.await()
        }

        binding.retake.setOnClickListener(ResultClickListener(this, DEFAULT_VALUE))
        binding.editImage.setOnClickListener(ResultClickListener(this, 1))
        binding.askAi.setOnClickListener(ResultClickListener(this, 2))
        binding.askAiForHistoryItem.setOnClickListener(ResultClickListener(this, 3))

        return binding.root
    }

    private fun getTextFromImage(bitmap: Bitmap) {
        val image = FirebaseVisionImage.fromBitmap(bitmap)

        val textRecognizer = FirebaseVision.getInstance().onDeviceTextRecognizer

        // Recognition runs asynchronously; listeners added without an executor run on the main
        // thread, so they can update views.
        textRecognizer.processImage(image)
            .addOnSuccessListener {
                val stringBuilder = StringBuilder()
                // Each block is followed by a newline, so blocks "a" and "b" give "a\nb\n"; no
                // blocks leave the builder empty.
                for (textBlocks in it.textBlocks) {
                    stringBuilder.append(textBlocks.text).append("\n")
                }
                Log.d("TAG", "getTextFromImage: >>>>>> $stringBuilder")
                binding.resultText.setText(
                    if (stringBuilder.toString() != "")
                        stringBuilder.toString()
                    else
                        "No Text Found!"
                )
                // The cursor is turned on only on success, after the text is in place.
                binding.resultText.isCursorVisible = true
            }
            .addOnFailureListener {
                // A failed recognition shows the same message as an image with no text.
                binding.resultText.setText("No Text Found!")
            }
    }

}
