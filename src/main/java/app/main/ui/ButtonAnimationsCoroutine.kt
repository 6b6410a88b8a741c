/*
 * Decides which map-screen controls should be visible and animates only those whose visibility has
 * changed, after waiting 50 ms. Each of the up to seven blocks does the same steps: it works out
 * the target visibility from the constructor flags, compares it with the flag stored in
 * MainViewModel, cancels that control's running animation, starts a new one with
 * AnimationUtils.animateVisibility, and stores both the animation and the new flag. Because this
 * state lives in the view model across calls, calling it again with the same inputs starts no new
 * animation.
 */
package app.main.ui

import animation.AnimationUtils
import animation.Edge
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MapScreenBinding
import app.cits3.CitsServiceImpl
import device.isPortrait
import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.MainViewModel

/**
 * [ButtonAnimationsCoroutine] animates the visibility of the buttons on the map screen
 * after a short delay, based on the given screen state.
 *
 * @param viewModel The [MainViewModel] instance.
 * @param binding The [MapScreenBinding] instance.
 */
class ButtonAnimationsCoroutine(
    private val mainRouteCurrentlyVisible: Boolean,
    private val currentMapLayout2: Boolean,
    private val isRecordingTrip: Boolean,
    private val newState: Boolean,
    private val viewModel: MainViewModel,
    private val binding: MapScreenBinding,
    private val isRecordingBreadcrumb: Boolean,
    private val wasShowingBreadcrumbPrompt: Boolean,

) {

    suspend fun invoke() {
        delay(50)

        // The trip recording button shows only when all four conditions hold. For example,
        // newState false hides it even while a trip is being recorded.
        val tripRecording = !mainRouteCurrentlyVisible && currentMapLayout2 && isRecordingTrip && newState
        if (tripRecording != viewModel.mIsTripRecordingVisible) {
            // Cancelling first means an earlier animation that is still running cannot keep
            // driving the same view against the new one.
            viewModel.mIsTripRecordingAnimation?.cancel()
            // The button slides from the left edge in portrait and from the right edge otherwise.
            viewModel.mIsTripRecordingAnimation = AnimationUtils.animateVisibility(binding.tripRecordingButton, tripRecording,      if (isPortrait(binding.rootLayout.context)) Edge.LEFT else Edge.RIGHT)
            viewModel.mIsTripRecordingVisible = tripRecording
        }

        // The sheet ignores both recording flags and depends only on the route and the layout.
        val sheetIsVisible = !mainRouteCurrentlyVisible && currentMapLayout2
        if (sheetIsVisible != viewModel.mFilterFabIsVisible) {
            viewModel.mFilterFabIsVisibleAnimation?.cancel()
            viewModel.mFilterFabIsVisibleAnimation = AnimationUtils.animateVisibility(binding.sheetComposeView, sheetIsVisible, Edge.BOTTOM)
            viewModel.mFilterFabIsVisible = sheetIsVisible
        }

        // ratioInfo is read when this runs, after the delay, not when the object is built.
        val ratioShouldBeVisible = !mainRouteCurrentlyVisible && currentMapLayout2 && viewModel.ratioInfo.value != null && !isRecordingBreadcrumb
        if (ratioShouldBeVisible != viewModel.mRatioIsVisible) {
            viewModel.animator?.cancel()
            viewModel.animator = AnimationUtils.animateVisibility(binding.ratioLayout.root, ratioShouldBeVisible, Edge.RIGHT)
            viewModel.mRatioIsVisible = ratioShouldBeVisible
        }

        val micShouldBeVisible = !mainRouteCurrentlyVisible && currentMapLayout2 && !isRecordingBreadcrumb
        if (micShouldBeVisible != viewModel.mMicrophoneButtonIsVisible) {
            viewModel.mMicrophoneButtonVisibilityAnimation?.cancel()
            viewModel.mMicrophoneButtonVisibilityAnimation = AnimationUtils.animateVisibility(binding.speechCommandsButton, micShouldBeVisible, Edge.RIGHT)
            viewModel.mMicrophoneButtonIsVisible = micShouldBeVisible
        }

        // Outside breadcrumb recording, this needs the opposite layout flag from the microphone
        // button, so only one of the two can be shown.
        val sideButtonShouldBeVisible = !mainRouteCurrentlyVisible && !currentMapLayout2 && !isRecordingBreadcrumb
        if (sideButtonShouldBeVisible != viewModel.mSideButtonIsVisible) {
            viewModel.mSideButtonAnimation?.cancel()
            viewModel.mSideButtonAnimation = AnimationUtils.animateVisibility(binding.sideButton, sideButtonShouldBeVisible, Edge.RIGHT)
            viewModel.mSideButtonIsVisible = sideButtonShouldBeVisible
        }

        // The bottom panel also stays hidden while the breadcrumb prompt was showing.
        val mShouldBeVisible = !mainRouteCurrentlyVisible && !currentMapLayout2 && !isRecordingBreadcrumb && !wasShowingBreadcrumbPrompt
        if (mShouldBeVisible != viewModel.mShouldBeVisible) {
            viewModel.mShouldBeVisibleAnimator?.cancel()
            viewModel.mShouldBeVisibleAnimator = AnimationUtils.animateVisibility(binding.bottomPanel, mShouldBeVisible,
                Edge.BOTTOM)
            viewModel.mShouldBeVisible = mShouldBeVisible
        }

        val instance = CitsServiceImpl.getInstance(binding.rootLayout.context)

        // When the settings flag is false, the fab view and its stored flag are left as they are.
        if (instance.fetchSettingsFlag()) {
            val fabComposeViewIsVisible2 = !mainRouteCurrentlyVisible && currentMapLayout2 && !isRecordingBreadcrumb
            if (fabComposeViewIsVisible2 != viewModel.mFabComposeViewIsVisible) {
                viewModel.mFabComposeViewAnimation?.cancel()
                viewModel.mFabComposeViewAnimation = AnimationUtils.animateVisibility(binding.fabComposeView, fabComposeViewIsVisible2, Edge.TOP)
                viewModel.mFabComposeViewIsVisible = fabComposeViewIsVisible2
            }
        }
    }
}

/** The map screen's root view under the name the button animations read it. */
val MapScreenBinding.rootLayout: ConstraintLayout get() = rootView
