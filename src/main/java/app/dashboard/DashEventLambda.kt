/*
 * Routes one-argument callbacks to different receivers. The constructor's kind picks a branch,
 * which casts the stored target and the argument to the types that branch expects, then forwards
 * the value: a drive state, a parking update, a sheet value, a device button event and so on. Kind
 * 6 returns true and every other branch returns Unit. If the target or argument does not match the
 * kind's types, the cast throws ClassCastException. Only the two constructor values are kept.
 */
package app.dashboard

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.IntSize
import features.onboarding.AccountViewModel
import app.bottomsheet2.CustomRouteBottomSheetViewModel
import kotlinx.coroutines.ensureActive
import app.features.shared.LicensePlate4411ViewModel
import app.report.RateReportManager
import di.ColorScheme
import app.talvera.ui.ManualTripDialog
import overlays.parking.ParkingPinOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.views.Parking4411DashboardView
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator
import nl.talririx.views.parking.Parking4411MapButton
import nl.talririx.R
import org.joda.time.DateTime

class DashEventLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val target = this.target
        when (kind) {
            0 -> {
                val driveState = p1 as DriveState
                // Only a driving state starts a timer. Each driving event launches its own
                // coroutine on the task's scope, so several events in a row give several timers,
                // all of which end with the flag at true.
                if (driveState.isDriving) (target as DashNotificationVisibilityTask).apply {
                    scope.launch {
                        // Mark the delay as elapsed 10 seconds after driving starts.
                        delay(10.seconds)
                        // The check skips the write when an earlier timer has already set the
                        // flag.
                        if (!delayElapsed.value) {
                            delayElapsed.value = true
                        }
                    }
                }
            }
            1 -> (target as LicensePlate4411ViewModel).deleteLicensePlate(p1 as LicensePlate4411ViewModel.LicensePlate4411Item)
            2 -> {
                p1 as Parking4411Update
                (target as Parking4411DashboardView).apply {
                    // Entering a zone starts the subscription and leaving stops it.
                    // updateVisibility is called last, after parkingUpdate has been replaced with
                    // the new update.
                    if (p1.isInParkingZone) { subscription.start() } else { subscription.stop() }
                    parkingUpdate = p1
                    updateVisibility()
                }
            }
            3 -> (target as ManualTripDialog).updateStartTime(p1 as DateTime)
            4 -> (target as NightmodeCirclePageIndicator).applyColors(p1 as Boolean)
            5 -> {
                p1 as Parking4411Update
                (target as Parking4411MapButton).apply {
                    activeSession = p1.activeParkingSession
                    inParkingZone = p1.isInParkingZone
                    p1.currentParkingZone
                    // The icon follows the activeSession assigned just above: a running session
                    // gives the active icon, and no session gives the in-area icon.
                    setImageResource(
                        if (activeSession != null) {
                            R.drawable.parking_map_active
                        } else {
                            R.drawable.parking_map_in_area
                        }
                    )
                    updateVisibility()
                }
            }
            6 -> {
                // When the sheet gets hidden, move the sheet state to Hiding
                if (p1 as ModalBottomSheetValue == ModalBottomSheetValue.Hidden) {
                    target as CustomRouteBottomSheetViewModel
                    // copy keeps the other fields of the current value and replaces only its state
                    // field.
                    target.state.value = target.state.value.copy(
                        state = CustomRouteBottomSheetViewModel.SheetState2.Hiding
                    )
                }
                return true
            }
            7 -> (target as AccountViewModel).updateEmail(p1 as String)
            // The argument is ignored; the captured scope itself is cancelled.
            8 -> (target as CoroutineScope).cancel()
            9 -> (target as MainViewModel).colorScheme.value = p1 as ColorScheme
            // Here the target is itself a function taking IntSize, and the branch calls it with
            // the unwrapped argument.
            10 -> (target as (IntSize) -> Unit).invoke(p1 as IntSize)
            11 -> {
                val buttonEvent = p1 as TalririxDeviceButtonEvent
                val activity = target as HUDActivity
                val report = activity.viewModel.currentReport.value
                // A button press rates the current report only when three things hold: a report is
                // shown, no rating for it is pending, and the report is rateable. The event's
                // isBlueButton flag is passed to rateReport.
                if (report != null && !RateReportManager.getInstance(activity).isRatingPending(report)) {
                    if (report.isReportRateable()) {
                        activity.viewModel.rateReport(buttonEvent.isBlueButton)
                        // The sound plays only for events whose isFmTwo flag is false, and its
                        // completion callback is empty.
                        if (!buttonEvent.isFmTwo) {
                            BleDeviceManager.getInstance(activity).playSound(AlarmSounds.CLUSTER_H) {
                            }
                        }
                    }
                }
            }
            else -> {
                val overlay = target as ParkingPinOverlay
                // ensureActive throws CancellationException once the overlay's location scope has
                // been cancelled, so no camera move is launched after that.
                overlay.locationScope.coroutineContext.ensureActive()
                overlay.locationScope.launch {
                    overlay.moveCameraToCurrentLocation()
                }
            }
        }
        return Unit
    }
}
