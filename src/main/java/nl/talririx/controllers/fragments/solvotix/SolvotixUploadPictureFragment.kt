package nl.talririx.controllers.fragments.solvotix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import achievements.ui2.ActionClickListener
import app.callbacks6.DispatchingFunction
import app.lambdas.CallbackLambda
import app.solvotix.SolvotixBaseFragment
import app.ui.ClickDispatcher
import nl.talririx.R

/**
 * Second step: shows the photo; the upload button sends it (ActionClickListener 1), the other
 * button picks another picture (ClickDispatcher 2). The upload state drives the button and the
 * error dialogs (app.callbacks6.DispatchingFunction 7); a finished upload opens its intake page.
 */
class SolvotixUploadPictureFragment : SolvotixBaseFragment() {
    /** Set once the intake page has been opened (SolvotixUploadLambda 0). */
    var uploadReady = false

    /** Cleared when the intake page's tab sends the flow to the success screen (AppLambdaDispatcher 2). */
    var uploadPending = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTicketContent(R.drawable.ic_solvotix_menu, R.string.solvotix_upload_text, R.string.solvotix_upload_title, R.string.solvotix_upload_button)
        binding?.apply {
            viewModel.pictureResult.observe(viewLifecycleOwner) { imageView.setImageBitmap(it) }
            primaryButton.setOnClickListener(ActionClickListener(this@SolvotixUploadPictureFragment, 1))
            secondaryButton.setText(R.string.solvotix_pick_picture_button)
            secondaryButton.setOnClickListener(ClickDispatcher(this@SolvotixUploadPictureFragment, 2))
        }
        val onState = DispatchingFunction(this, 7)
        viewModel.state.observe(viewLifecycleOwner) { onState(it) }
        // The intake page opens in a custom tab (app.lambdas.CallbackLambda 1); its navigation events
        // reach app.lambdas.AppLambdaDispatcher 2, which returns to the success screen.
        binding?.let { b ->
            val openIntake = CallbackLambda(1, b.primaryButton, this)
            viewModel.intakeUrl.observe(viewLifecycleOwner) { url -> if (!uploadReady) openIntake(url) }
        }
    }

    /** Back to the camera step. */
    fun onBackPress() {
        findNavController().popBackStack()
    }

    /** Retakes the photo. */
    fun launchPhotoAction(activity: FragmentActivity) {
        viewModel.takePicture(activity, this)
    }
}
