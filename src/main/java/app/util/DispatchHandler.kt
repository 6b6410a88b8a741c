/*
 * Packs many unrelated one-argument callbacks into one callable: kind picks a branch, which casts
 * the constructor's target and the invoke argument to the types it needs and acts on them. Kind 0
 * returns a Boolean, kind 9 returns whatever the target function returns, and all the others
 * return Unit after changing the target, the value or shared objects such as RoadInfo and the HUD
 * view model. Any kind from 13 up takes the last branch, which counts trip reports. A target or
 * value of the wrong type throws ClassCastException.
 */
package app.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.fragment.app.FragmentActivity
import app.binding.ActionGridBinding
import app.confirmation.ConfirmationBottomSheet
import app.ble.warnings.BleDeviceInfoViewModel
import app.features.shared.Activate4411ViewModel
import app.location.cache.RoadInfo
import app.roadinfo.RoadInfoService
import app.talvera.ui.ManualTripDialog
import java.util.HashSet
import kotlin.jvm.internal.Ref
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import nl.talririx.fmcore.models.data.tripdata.TripUserReportData
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.views.nightmode.NightmodeChronometer
import nl.talririx.views.parking.Parking4411MapButton
import settings.general.SettingsHomeViewModel
import views.reportsahead.ReportsAheadViewController

/**
 * One-argument callback whose action is chosen by [kind].
 */
class DispatchHandler(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Kind 0: returns true when the alerted report's inner report is already in the target
            // set.
            0 -> {
                var alreadyAlerted: Boolean
                // Bare casts like this one throw on a wrong type and smart-cast target and value
                // for the rest of the branch.
                this.target as HashSet<Any>
                value as AlertedReport
                alreadyAlerted = (target).contains(value.report)
                return alreadyAlerted
            }
            // Kind 1: copies the web service result into the shared RoadInfo fields, tags the
            // source, then has the service update its max speed.
            1 -> {
                value as RoadInfoResult
                RoadInfo.currentSpeed = value.maxSpeed
                RoadInfo.hasSpeedLimit = value.noLimit
                with(target as RoadInfoService) {
                    maxSpeedSource = "webserviceMaxSpeed"

                    updateMaxSpeed()
                }
            }
            // Kind 2: a null destination does nothing. Otherwise the save button is refreshed and
            // the third tile shows the location name; binding!! throws when the dialog has no
            // binding.
            2 -> {
                (value as Destination?)?.let { destination ->
                    (target as ManualTripDialog)
                        .run {
                            updateSaveButton()

                            with(binding!! as ActionGridBinding) {
                                thirdTile.textView.showColoredText(destination.locationName)
                            }
                        }
                }
            }
            // Kind 3: true picks the night text color and false the day color.
            3 -> {
                var blinkTextColor: Int
                value as Boolean
                this.target as NightmodeChronometer
                blinkTextColor = if (value) {
                    target.nightTextColor
                } else {
                    target.dayTextColor
                }
                target.setTextColor((blinkTextColor))
            }
            4 -> {
                this.target as Parking4411MapButton
                value as Boolean
                // Kind 4: the permission is stored before updateVisibility runs, so the update
                // sees the new value.
                target.hasLocationPermission = value
                target.updateVisibility()
            }
            // Kind 5: stores the event's route as the controller's pending job, then fires its
            // settings-click callback.
            5 -> {
                this.target as ReportsAheadViewController
                value as RouteEvent

                val route = value.talririxRoute
                this.target.pendingJob = route
                this.target.onSettingsClick.invoke()
            }
            6 -> {
                this.target as BleDeviceInfoViewModel
                value as String
                val context = target.application
                @Suppress("UNCHECKED_CAST")
                val deviceInfo = target.deviceInfoState as MutableStateFlow<BleDeviceInformation>

                // Kind 6: an empty name resets the nickname to the placeholder text and is not
                // persisted; any other name is set and saved. Both change the object already held
                // by the flow and assign no new value to it.
                if (value.isEmpty()) {
                    deviceInfo.value.nickname = deviceInfo.value.getPlaceholderText(context)
                } else {
                    deviceInfo.value.nickname = value.toString()
                    BleDeviceInformation.persistDeviceInfo(context, deviceInfo.value)
                }
            }
            // Kind 7: forwards the Boolean as the banner's visibility.
            7 -> {
                this.target as SettingsHomeViewModel
                value as Boolean
                target.setBannerVisible(visible = value)
            }
            // Kind 8: the rate model's contents are never read; any such event refreshes the
            // fullscreen state.
            8 -> {
                this.target as MainActivity
                value as SignalViewModel.RateModel
                this.target.updateFullscreenState()
            }
            // Kind 9: ignores the argument and returns the target function's result.
            9 -> return (target as () -> Any?)()
            // Kind 10: stores the measured size into the target state.
            10 -> {
                value as IntSize
                (target as MutableState<Any>).value = (value)
            }
            // Kind 11: pushes the entered code into the view model's verification code flow.
            11 -> {
                value as String
                val viewState = target as Activate4411ViewModel

                val updatedCode = viewState.verificationCodeFlow

                updatedCode.value = (value)
            }
            // Kind 12: may show the parking confirmation sheet, then records the new drive state
            // on the HUD view model.
            12 -> {
                this.target as HUDActivity
                value as DriveState

                with(this.target.viewModel) {
                    // Read before driveState is overwritten at the end of the branch, so it
                    // describes the previous state.
                    val justExitingVehicle = driveState != DriveState.DRIVING

                    // A mutable box, so the nested lambdas below can set the flag.
                    val closeToParking = Ref.BooleanRef()

                    val currentLoc = app.location.cache.LocationCache.lastLocation
                    // The flag turns true only when both the active session location and the
                    // cached last location exist and lie within a distance of 1000 of each other.
                    Parking4411Service.getInstance(getApplication()).getActiveParkingSessionLocation()?.let {
                        currentLoc?.let { location ->
                            if (LocationUtil.isWithinDistance(location, it.location, 1000)) {
                                closeToParking.element = true
                            }
                        }
                    }
                    // The sheet shows only when a session exists, the new state is driving, the
                    // previous state was not DRIVING, the user is close to the session location
                    // and the sheet is not already showing.
                    if (parkingSession != null && value.isDriving) {
                        if (justExitingVehicle && closeToParking.element) {
                            if (!(locationWatcher as ConfirmationBottomSheet).isShowing) {
                                (TalririxApplication.getCurrentActivity() as? FragmentActivity)
                                    ?.let {activity ->
                                        (locationWatcher as ConfirmationBottomSheet).apply {
                                            titleResId = R.string.parking_driving_detected
                                            showSafely(activity)
                                        }
                                    }
                            }
                        }
                    }

                    driveState = value
                }
            }
            else -> {
                // Any other kind: adds one to the trip counter for the target report type. Speed
                // traps, speed cams, traffic jams, max speed and traffic cams have their own
                // counters; the rest are counted under incidents.
                value as TripUserReportData
                val type = target as ReportType

                when (type) {
                    ReportType.SPEED_TRAP -> value.speedtraps += 1
                    ReportType.SPEED_CAM -> value.speedcams += 1
                    ReportType.ACCIDENT -> value.incidents.accident += 1
                    ReportType.TRAFFIC_JAM -> value.trafficJams += 1
                    ReportType.STATIONARY_VEHICLE -> value.incidents.stationaryVehicle += 1
                    ReportType.ROADWORKS -> value.incidents.roadworks += 1
                    ReportType.OBSTACLE -> value.incidents.obstacle += 1
                    ReportType.SLIPPERY_ROAD -> value.incidents.slipperyRoad += 1
                    ReportType.BUMPY_ROAD -> value.incidents.bumpyRoad += 1
                    ReportType.MAX_SPEED -> value.maxSpeed += 1
                    ReportType.ANIMAL_ON_ROAD -> value.incidents.animalOnRoad += 1
                    ReportType.DANGEROUS_SITUATION -> value.incidents.dangerousSituation += 1
                    ReportType.PERSON_ON_ROAD -> value.incidents.personOnRoad += 1
                    // GHOST_DRIVER reports are counted as wrongWayDriver.
                    ReportType.GHOST_DRIVER -> value.incidents.wrongWayDriver += 1
                    ReportType.OTHER -> value.incidents.other += 1
                    // Report types not listed here only log a stub message and change no counter.
                    ReportType.TRAFFIC_CAM -> value.trafficCams += 1
                    else -> AppLogger.logStub("[TripStatistics] Unsupported reportType reported: $type")
                }
            }
        }
        return Unit
    }
}
