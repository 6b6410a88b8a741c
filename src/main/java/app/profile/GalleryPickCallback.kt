/*
 * Routes the user's chosen image source. GALLERY opens the system photo picker, limited to images.
 * Every other source is handed to ImageSourcePicker along with the result launcher, and then the
 * profile is reloaded.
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

class GalleryPickCallback(
    private val context: Context,
    private val imageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val resultLauncher: ManagedActivityResultLauncher<*, *>,
    private val listener: ProfileViewModel,
) : ImageSourceListener {

    override fun onSourceSelected(source: ImageSource?) {
        // Only GALLERY takes this branch. A null source and every other source go to the else
        // branch.
        if (source == ImageSource.GALLERY) {
            imageLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly,
                ),
            )
        } else {
            // The context must be an Activity, or this cast throws ClassCastException before
            // loadProfile is reached.
            ImageSourcePicker.launch((context as Activity), source, resultLauncher)

            listener.loadProfile()
        }
    }
}
