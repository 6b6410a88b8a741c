/*
 * Adapts one-argument callbacks to a single function type. Each instance stores a target object
 * and an integer kind, and invoke casts both the target and the incoming value to the types that
 * kind expects before running the matching body. Kinds 1 and 4 forward a night-mode flag to a
 * view, and 2 reacts to bottom-sheet state changes. Kind 3 navigates after a successful web flow,
 * and 6 to 9 push values into view models, preferences, layout or Compose state. Any other kind
 * drives the HUD progress bar and status text. A target or argument of the wrong type for a kind
 * fails at the cast with a ClassCastException.
 */
package androidx.room

import android.animation.ValueAnimator
import android.view.View
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import animation.HudAnimatorUpdateListener
import nl.talririx.databinding.ActivityHudBinding as ActivityHudScreenBinding
import app.binding.MapScreenBinding
import bottomsheet.SheetController
import app.notification.PreferenceKeys
import app.countries.Country2 as Country
import device.isPortrait
import labels.getReportSubtitle
import app.map2.MapFragment
import app.menu.MenuViewModel
import nl.talririx.R
import nl.talririx.controllers.fragments.solvotix.SolvotixWebViewFragment
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.views.nightmode.NightModeMultiSizeTextView
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.views.nightmode.NightmodeRadioButton
import settings.warnings.WarningsSettingsViewModel
import app.util.dpToPx
import app.util.navigateSafely

// Shared single-argument callback; [kind] selects which callback body runs on [target].
class c(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        // Results differ by kind: most bodies return Unit, kind 2 returns true, and kind 5 returns
        // whatever the delegated error handler returns.
        return when (kind) {
            1 -> {
                (target as NightmodeRadioButton).applyNightmode(o as Boolean)
                Unit
            }
            2 -> {
                val value = o as ModalBottomSheetValue
                // Only the Hidden state triggers onSheetHidden; other sheet values are ignored,
                // but true is still returned for every value.
                if (value == ModalBottomSheetValue.Hidden) {
                    (target as SheetController).onSheetHidden()
                }
                true
            }
            3 -> {
                // Navigation to the success screen happens only for true; false leaves the current
                // destination unchanged.
                if (o as Boolean) {
                    navigateSafely(
                        (target as SolvotixWebViewFragment).findNavController(),
                        ActionOnlyNavDirections(R.id.action_solvotixWebViewFragment_to_solvotixSuccessFragment)
                    )
                }
                Unit
            }
            4 -> {
                (target as NightModeMultiSizeTextView).applyNightMode(o as Boolean)
                Unit
            }
            5 -> TalririxOne.onDrivingStateListenError(target as TalririxOne, o as Throwable)
            6 -> {
                (target as MenuViewModel).parkingSession.postValue((o as Parking4411Update).activeParkingSession)
                Unit
            }
            7 -> {
                val offset = o as Int
                val fragment = target as MapFragment
                // In landscape the offset is ignored, and any translation applied earlier stays as
                // it was.
                if (isPortrait(fragment.requireContext())) {
                    val container = (fragment.binding as MapScreenBinding?)?.mapContainer
                    if (container != null) {
                        // Push the map down when the overlay reaches past its top edge.
                        container.translationY = if (container.top <= offset) {
                            // Example: with container.top 100 px and offset 150 px the container
                            // moves down by 50 px plus 8 dp. With offset exactly 100 it moves by 8
                            // dp only, and with offset 90 the translation is reset to 0.
                            offset.toFloat() - container.top + dpToPx(container, 8.0f)
                        } else {
                            0.0f
                        }
                    }
                }
                Unit
            }
            8 -> {
                val enabled = o as Boolean
                val settingsViewModel = target as WarningsSettingsViewModel
                // The preference is written before refreshUiState so the refreshed state reads the
                // new value.
                PreferenceKeys.briviNoWarningSound.putBoolean(settingsViewModel.application, enabled)
                settingsViewModel.refreshUiState()
                Unit
            }
            9 -> {
                (target as MutableState<Country>).value = o as Country
                Unit
            }
            else -> {
                val progress = o as Float?
                val activity = target as HUDActivity
                val hudBinding = activity.binding as ActivityHudScreenBinding
                val progressBar = hudBinding.progressBar
                // A null progress resets the bar: the running animation is cancelled, the bar is
                // set to zero against the view model's maximum and then hidden.
                if (progress == null) {
                    activity.animator?.cancel()
                    progressBar.setProgress(0.0f, activity.viewModel.maxProgress)
                    progressBar.visibility = View.GONE
                } else {
                    // Cancelling first keeps a single animator driving the bar. The new one
                    // animates from the bar's current progress to the target over 250 ms and is
                    // stored on the activity so the next call can cancel it.
                    activity.animator?.cancel()
                    val animator = ValueAnimator.ofFloat(progressBar.progress, progress)
                    animator.duration = 250L
                    animator.addUpdateListener(HudAnimatorUpdateListener(hudBinding, activity))
                    animator.start()
                    activity.animator = animator
                    progressBar.visibility = View.VISIBLE
                }
                // The status text is refreshed only when the HUD overlay is enabled and a current
                // report exists; the subtitle is formatted with the view model's metric flag.
                if (activity.viewModel.isHUDOverlayEnabled) {
                    val report = activity.viewModel.currentHudReportLiveData.value as BaseReport?
                    if (report != null) {
                        activity.showStatusText(getReportSubtitle(activity, activity.viewModel.isMetric, report))
                    }
                }
                Unit
            }
        }
    }
}
