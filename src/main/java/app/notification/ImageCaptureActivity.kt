package app.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File

/**
 * Takes a picture with the camera (or picks one from the files for the gallery source) and answers
 * RESULT_OK with its Uri under "image_uri"; a cancelled capture answers RESULT_CANCELED.
 */
class ImageCaptureActivity : ComponentActivity() {
    /** The camera's file; [AlertNoListener.photoUri] holds it too, for the picture's result handler. */
    private var photoUri: Uri? = null
        set(value) {
            field = value
            if (value != null) AlertNoListener.photoUri = value
        }

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        finishWith(if (saved) photoUri else null)
    }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        finishWith(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = savedInstanceState?.getParcelable(STATE_URI)
        if (savedInstanceState != null) return
        if (intent.getStringExtra(EXTRA_SOURCE) == ImageSourcePicker.ImageSource.GALLERY.name) {
            pickImage.launch("image/*")
        } else {
            val file = File(cacheDir, "profile_picture.jpg")
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            photoUri = uri
            takePicture.launch(uri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_URI, photoUri)
    }

    private fun finishWith(uri: Uri?) {
        if (uri != null) setResult(RESULT_OK, Intent().putExtra("image_uri", uri)) else setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        private const val STATE_URI = "photo_uri"
    }
}
