/*
 * Receives the smiley UI state that DashboardScreen passes through updateSmileyContent. An Active
 * state deletes the stored smiley file and clears the pending image. An Idle state opens the
 * smiley picture options for users with premium access and otherwise starts ProPricingActivity.
 */
package app.dashboard2

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import app.notification.SmileyPictureLoader
import nl.talririx.fmx.activities.pro.ProPricingActivity
import smiley.UiState

class SmileyResultCallback(
    private val photoUri: Uri,
    private val pickImageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val takePhotoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val view: ComposeView,
    private val viewModel: DashboardFragment
) : Function1<UiState, Unit> {
    override fun invoke(state: UiState) {
        if (state !is UiState.Active) {
            if (state is UiState.Idle) {
                val dashboardViewModel = viewModel.dashboardViewModel
                if (dashboardViewModel.dispatchers.hasPremiumAccess(dashboardViewModel.application)) {
                    val context = view.getContext()
                    val smileyPictureHandler = SmileyPictureHandler(
                        photoUri,
                        pickImageLauncher,
                        takePhotoLauncher,
                        view,
                        viewModel
                    )
                    // A new SmileyPictureHandler is built on each Idle state and passed to the
                    // options together with the context.
                    SmileyPictureLoader.loadSmileyPicture(context, SmileyPictureOptions(context, smileyPictureHandler))
                } else {
                    val context2 = view.getContext()
                    context2.startActivity(Intent(context2, ProPricingActivity::class.java))
                }
            } else {
                // Any UiState other than Active or Idle throws NoWhenBranchMatchedException.
                throw NoWhenBranchMatchedException()
            }
        } else {
            // This is the same clean-up as the delete action in SmileyPictureHandler, but it does
            // not reset the modifier preference.
            view.getContext().deleteFile("fm_smiley.png")
            viewModel.refreshViewModel.pendingImage.value = null
        }
    }
}
