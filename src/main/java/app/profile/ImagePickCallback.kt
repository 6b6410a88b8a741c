/*
 * Acts on the image source picked for the profile. The gallery opens the image-only system photo
 * picker. Any other value, null included, goes through ImageSourcePicker with the result launcher,
 * followed by a profile reload.
 */
package app.profile

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.notification.ImageSourcePicker
import app.notification.ImageSourcePicker.ImageSource
import app.notification.ImageSourcePicker.ImageSourceListener

class ImagePickCallback(
    private val context: Context,
    private val imageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val resultLauncher: ManagedActivityResultLauncher<*, *>,
    private val listener: ProfileViewModel
) : ImageSourceListener {

    override fun onSourceSelected(source: ImageSource?) {
        if (source == ImageSource.GALLERY) {
            imageLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly,
                ),
            )
        } else {
            // The cast requires an Activity context, and it throws ClassCastException before the
            // reload otherwise.
            ImageSourcePicker.launch((context as Activity), source, resultLauncher)

            // Called right after the launch call, not from the launcher's result.
            listener.loadProfile()
        }
    }
}
