/*
 * Bundles many unrelated no-argument actions into one callable. The constructor stores a target
 * object and a kind number, and invoke casts the target to the type that kind expects, then runs
 * that branch. Some branches return a value, such as a LiveData, a string resource id, an overlay
 * or a Boolean. The others perform a side effect and return Unit. Callers must pair each kind with
 * a target of the matching class, or the branch's cast fails when invoked.
 */
package app.drararex.main

import app.adapters.FeatureDispatch as OverlayAction
import android.app.Application
import android.content.Intent
import android.view.animation.OvershootInterpolator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.gms.maps.model.LatLng
import app.dialogs5.ConfirmationDialogViewModel
import app.devices.nav.DeviceSettingsItem
import app.earlywarning.EarlyWarningService
import app.map2.MapFragment
import nl.talririx.R
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.features.talvera.activation.TalveRaActivateViewPagerFragment
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.models.enums.TalveRaWarningStatus
import nl.talririx.triphistory.domain.model.FMTrip
import app.notification3.AppNotificationService
import overlays.parking.ParkingPinOverlay
import app.drive.report.DriveReportViewModel
import app.map.incidents.TestMeisterViewModel
import app.util.dpToPxInt
import app.binding.ToolbarFragmentBinding

/**
 * kind selects the branch. Any value outside 0 to 11 falls to the last branch, which expects a
 * MutableState<Boolean>.
 */
class TalveRaDeferredAction(
    private val target: Any,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as TalveRaViewModel
                // Wraps the view model's current warning status in a new LiveData, so observers
                // start with a value instead of an empty holder.
                return MutableLiveData<TalveRaWarningStatus>(viewModel.warningStatus())
            }

            1 -> {
                val fragment = target as TalveRaTripDetailFragment
                val summary: FMTrip? = fragment.tripDetailViewModel.tripData.value
                // A null trip value, or a trip not flagged isProbablyFined, makes this branch do
                // nothing but return Unit.
                if (summary != null && summary.isProbablyFined) {
                    // Height passed to updateHeight: 180 when hasProbableFinedAVGCheck holds and
                    // hasProbableFinedSpeedCamOrGalbeZo does not, which also swaps the title text.
                    // Otherwise it is 130. For example, with both flags true the height is 130 and
                    // the title is kept.
                    val targetHeight =
                        if (summary.hasProbableFinedAVGCheck && !summary.hasProbableFinedSpeedCamOrGalbeZo) {
                            ((fragment.binding as ToolbarFragmentBinding?)?.titleText)
                                ?.setText(fragment.context?.getString(R.string.you_are_probably_fined_avg_check))
                            180
                        } else {
                            130
                        }
                    val transition = ChangeBounds().apply { duration = 300 }
                    transition.interpolator = OvershootInterpolator()

                    (fragment.binding as ToolbarFragmentBinding?)?.apply {
                        // beginDelayedTransition has to run before the ConstraintSet is applied,
                        // so the 300 ms overshoot transition captures the old bounds and animates
                        // to the new ones.
                        TransitionManager.beginDelayedTransition(contentLayout, transition)

                        with(ConstraintSet()) {
                            clone(contentLayout)
                            // The constraint set is cloned from the current layout. Clearing the
                            // title's bottom anchor leaves it held only by its top, 16 dp below
                            // the toolbar.
                            clear(titleText.id, ConstraintSet.BOTTOM)
                            connect(
                                titleText.id,
                                ConstraintSet.TOP,
                                toolbar.id,
                                ConstraintSet.BOTTOM,
                                dpToPxInt(16)
                            )
                            applyTo(contentLayout)
                        }
                    }

                    // Sits outside the binding block, so the map height still changes when the
                    // binding is null.
                    fragment.mapFragment.updateHeight(targetHeight, true)
                }
                return Unit
            }

            2 -> {
                // Reads the current item's title resource id at invoke time, not at construction.
                val state = target as State<DeviceSettingsItem>
                return state.value.titleRes
            }

            3 -> {
                // Runs the wrapped lambda, adapting a () -> Unit to this callable's Any? return.
                val lambda = target as () -> Unit
                lambda.invoke()
                return Unit
            }

            4 -> {
                val fragment = target as TalveRaActivateViewPagerFragment
                fragment.stopAutoScroll()
                return Unit
            }

            5 -> {
                val activity = target as MainActivity
                // Sets the main view model's visibility flow to false, and collectors of that flow
                // receive the change.
                activity.mainViewModel.visibilityFlow.value = false
                return Unit
            }

            6 -> {
                val vm = target as TestMeisterViewModel
                // Picks one of two fixed start/end coordinate pairs depending on
                // isBelgiumRegionEnabled, destructured from a two-element list, then hands them to
                // runSpeedCamTest.
                val (start, end) = if (vm.isBelgiumRegionEnabled()) {
                    listOf(
                        LatLng(51.061241679523064, 4.711803761310875),
                        LatLng(51.05894227328175, 4.71646007616073)
                    )
                } else {
                    listOf(
                        LatLng(52.0075251348441, 5.673468858003617),
                        LatLng(52.01900079245495, 5.649779336526991)
                    )
                }
                vm.runSpeedCamTest(start, end)
                return Unit
            }

            7 -> {
                val fragment = target as MapFragment
                // Builds a parking pin overlay for the map fragment. Its callback is a
                // FeatureDispatch of kind 3 bound to the same fragment, cast to a function taking
                // a nullable Parking4411Location.
                return ParkingPinOverlay(
                    fragment.requireContext(),
                    app.map2.MapControllerListener(fragment),
                    OverlayAction(fragment, 3) as (nl.talririx.parking.domain.model.Parking4411Location?) -> Unit
                )
            }

            8 -> {
                val activity = target as SettingsActivity
                run {
                    // Opens the pricing screen from the settings activity; run only scopes the
                    // call.
                    activity.startActivity(Intent(activity, ProPricingActivity::class.java))
                }
                return Unit
            }

            9 -> {
                val earlyWarningService = target as EarlyWarningService
                // Gets the notification service instance for the service's context and delegates
                // the decision to vibrate to vibrateIfNeeded.
                AppNotificationService.FACTORY
                    .getInstance(earlyWarningService.context)
                    .vibrateIfNeeded()
                return Unit
            }

            10 -> {
                val vm = target as DriveReportViewModel
                // A non-null current report is passed to the notification service with false
                // before being cleared. The clear on the next line runs either way, so a null
                // report only resets state.
                vm.currentReport.value?.let { report ->
                    AppNotificationService.FACTORY
                        .getInstance(vm.getApplication<Application>())
                        .updateReport(report, false)
                }
                vm.setCurrentReport(null)
                return Unit
            }

            11 -> {
                val vm = target as ConfirmationDialogViewModel
                vm.hideDialog()
                return Unit
            }

            else -> {
                // Fallback for every other kind: returns the Boolean the state holds at invoke
                // time.
                val state = target as MutableState<Boolean>
                return state.value
            }
        }
    }
}
