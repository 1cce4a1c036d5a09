package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies the content behind uri into a new JPEG under the app's external "HomeWork-AI" folder.
 * Returns null if the content can't be opened or an IOException is thrown.
 */
fun Context.saveUriToFile(uri: Uri): File? {
    return try {
        val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return null
        // A new file of its own for each copy, even for two copies made within one millisecond.
        val file = File.createTempFile("Homework_AI_", ".jpg", getExternalFilesDir("HomeWork-AI"))
        val outputStream: OutputStream = file.outputStream()
        val buffer = ByteArray(1024)
        var length = 0
        // Both streams are closed even when a read or write fails.
        inputStream.use { outputStream.use {
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
        } }
        file
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

fun deleteFile(file: File) {
    Log.d("TAG", "deleteAllItems: >>> ${file.exists()}")
    if (file.exists())
        file.delete()
}

/**
 * Only builds the path. No file is created on disk here.
 */
fun Context.createImageFile(): File {
    val imageFileName = "HomeWork-AI${System.currentTimeMillis()}.jpg"
    val storageDir = getExternalFilesDir("HomeWork-AI")
    return File(storageDir, imageFileName)
}

fun Context.saveBitmap(bitmap: Bitmap, oldFile: File?): File {
    // A non-null oldFile is overwritten in place. A null one gets a new timestamped file.
    val imageFile = oldFile ?: createImageFile()
    val out = FileOutputStream(imageFile)
    // 100 is the top JPEG quality setting.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
    out.flush()
    out.close()
    return imageFile
}

// The same helpers called with the context as first argument.
@JvmName("saveUriToFileOf")
fun saveUriToFile(context: Context, uri: Uri): File? = context.saveUriToFile(uri)

@JvmName("createImageFileOf")
fun createImageFile(context: Context): File = context.createImageFile()

@JvmName("saveBitmapOf")
fun saveBitmap(context: Context, bitmap: Bitmap, oldFile: File?): File = context.saveBitmap(bitmap, oldFile)
