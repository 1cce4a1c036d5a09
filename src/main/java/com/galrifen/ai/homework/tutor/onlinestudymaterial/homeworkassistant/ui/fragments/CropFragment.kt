/*
 * Loads an image file named in the fragment arguments, shows it in a cropper and passes the
 * cropped result on. onCreateView decodes the file off the main thread, turns landscape images
 * upright and puts them into the cropper, then attaches the buttons and cropper callbacks to this
 * fragment. Moving the crop window reveals the retry button. cropImage reads the selected region
 * and either reports it or shows a failure toast.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.canhub.cropper.CropImageView
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.FragmentCropBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces.OnFragmentChangeListener
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.showView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts a CropImageView and sends each successful crop to the listener given in the constructor,
 * or, once the system has recreated the fragment with none, to its host activity.
 */
class CropFragment(private val onFragmentChangeListener: OnFragmentChangeListener? = null) : BaseFragment(),
    CropImageView.OnSetImageUriCompleteListener,
    CropImageView.OnCropImageCompleteListener, CropImageView.OnSetCropWindowChangeListener {


    lateinit var binding: FragmentCropBinding
    /**
     * Holds the latest image: first the rotated decode, then each crop. It is written from IO
     * coroutines and read on the main thread.
     */
    lateinit var bitmap: Bitmap
    private lateinit var currentFile: File


    override fun onCropWindowChanged() {
        Log.d("TAG", "onCropWindowChanged: >>> ")
        showView(binding.retry)
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The crop's content URI is resolved through the activity's content resolver on the IO
            // dispatcher, and only the view update moves back to Main.
            bitmap= MediaStore.Images.Media.getBitmap(activity?.contentResolver,result.uriContent)
            withContext(Dispatchers.Main) { binding.cropperImage.setImageBitmap(bitmap) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCropBinding.inflate(layoutInflater)


        lifecycleScope.launch(Dispatchers.IO) {
            async {
                // Load the image from the file path passed in the arguments
                val filePath = arguments?.getString("FOR_BUNDLE_FILEPATH")
                // If the argument is missing, filePath is null and File(null) throws inside this
                // coroutine, so no image is shown.
                currentFile = File(filePath)
                bitmap = BitmapFactory.decodeFile(currentFile.absolutePath)

                // Rotate landscape images to portrait
                val matrix = Matrix()
                // A 4000x3000 image is wider than tall, so it is rotated 90 degrees into
                // 3000x4000. Square and portrait images keep the identity matrix.
                if (bitmap.width > bitmap.height) {
                    matrix.setRotate(90f)
                }
                bitmap =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

                // Set the bitmap and load it into the CropImageView
                withContext(Dispatchers.Main)
                {

                    binding.cropperImage.setImageBitmap(bitmap)
                }

            }.await()


        }

        // Retry puts the image back as it was, done crops it
        binding.retry.setOnClickListener(CropClickListener(this, 0))
        // Both buttons use CropClickListener and differ only by the second argument: 0 for retry
        // and 1 for done.
        binding.done.setOnClickListener(CropClickListener(this, 1))
        binding.cropperImage.setOnCropWindowChangedListener(this)
        binding.cropperImage.setOnSetImageUriCompleteListener(this)
        binding.cropperImage.setOnCropImageCompleteListener(this)
        return binding.root
    }

    /**
     * Detaches the image-set and crop-complete callbacks so the cropper no longer calls into this
     * fragment once its view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.cropperImage.setOnSetImageUriCompleteListener(null)
        binding.cropperImage.setOnCropImageCompleteListener(null)
    }

    /**
     * Requests the crop with DEFAULT_VALUE (0) for both sizes and RequestSizeOptions.NONE. The
     * listener call and the toast both switch to Main, so this must run inside a coroutine.
     */
    suspend fun cropImage() {
        val croppedImage: Bitmap? = binding.cropperImage.getCroppedImage(
            DEFAULT_VALUE,
            DEFAULT_VALUE,
            CropImageView.RequestSizeOptions.NONE,
        )
        if (croppedImage != null) {

            bitmap = croppedImage
            // If no constructor listener was given, the host activity is cast, which throws
            // ClassCastException when the activity does not implement OnFragmentChangeListener.
            withContext(Dispatchers.Main){
                (onFragmentChangeListener ?: requireActivity() as OnFragmentChangeListener).onBitmapChanged(bitmap)
            }

        } else {
            // Handle image cropping failure
            withContext(Dispatchers.Main){
                showToast(requireContext(), "Failed to crop image")
            }

        }
    }



    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
