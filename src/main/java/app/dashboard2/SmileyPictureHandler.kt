/*
 * Carries out a chosen smiley picture action. Deleting removes the stored image file, clears the
 * pending image and resets the smiley modifier preference to CLASSIC. The other two actions open
 * the camera with photoUri or the image picker for any image type.
 */
package app.dashboard2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import app.notification.PreferenceKeys
import nl.talririx.models.enums.SmileyPictureAction

class SmileyPictureHandler(
    private val photoUri: Uri,
    private val pickImageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val takePhotoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val view: ComposeView,
    private val viewModel: DashboardFragment
) {
    fun handleAction(action: SmileyPictureAction) {
        when (action) {
            SmileyPictureAction.DELETE_CURRENT -> {
                view.getContext().deleteFile("fm_smiley.png")
                viewModel.refreshViewModel.pendingImage.value = null
            }

            SmileyPictureAction.TAKE_A_PICTURE -> takePhotoLauncher.launch(photoUri)
            SmileyPictureAction.PICK_FROM_LIBRARY -> pickImageLauncher.launch("image/*")
        }
        // This runs after the when, so the preference is reset only after the file and the pending
        // image have been cleared.
        if (action == SmileyPictureAction.DELETE_CURRENT) {
            PreferenceKeys.smileyModifier.putString2(view.getContext(), "CLASSIC")
        }
    }
}
