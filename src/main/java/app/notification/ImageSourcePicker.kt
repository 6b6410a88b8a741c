package app.notification

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/**
 * Where a new profile picture comes from. The gallery goes through the system photo picker; the
 * other sources start [ImageCaptureActivity], which answers RESULT_OK with the picture's Uri under
 * "image_uri" (what the profile screen's launcher reads).
 */
object ImageSourcePicker {
    enum class ImageSource { CAMERA, GALLERY }

    fun interface ImageSourceListener {
        fun onSourceSelected(source: ImageSource?)
    }

    /** Starts the capture screen for [source] through [launcher]; a null source starts nothing. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(activity: Activity, source: ImageSource?, launcher: ManagedActivityResultLauncher<*, *>) {
        if (source == null) return
        val intent = Intent(activity, ImageCaptureActivity::class.java).putExtra(ImageCaptureActivity.EXTRA_SOURCE, source.name)
        (launcher as ManagedActivityResultLauncher<Intent, ActivityResult>).launch(intent)
    }
}
