/*
 * Implements one Function1 whose caseIndex picks which of eleven branches runs on receiver and
 * param1. Each branch casts both values to the types it expects, so a wrong pairing throws
 * ClassCastException. Branches doing side effects return Unit, while cases 2, 4, 5 and 6 return
 * whatever their call yields.
 */
package vehicletype

import android.app.TimePickerDialog
import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.IntSize
import androidx.sqlite.SQLiteConnection
import app.map2.MapFragment
import app.navigation3.ResetOnboardingDisposable
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.data.database.location.location.LocationDao_Impl
import features.onboarding.AccountViewModel
import org.joda.time.DateTime
import overlays.parking.ParkingPinOverlay
import app.core.AppPrefs
import receivers.DataReceiver
import settings.alerts.SettingsViewModel
import app.talvera.ui.ManualTripDialog

// Shared callback; caseIndex selects which action runs on the receiver.
class DispatchLambda(
    private val receiver: Any,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(param1: Any?): Any? =
        when (caseIndex) {
            0 -> {
                // The cast rejects non-Boolean input, but the value is then discarded.
                param1 as Boolean
                (receiver as (VehicleType) -> Unit).invoke(CarVehicleProfile().vehicleType)
                kotlin.Unit
            }
            1 -> {
                val millis = param1 as Long
                (receiver as ManualTripDialog).run {
                    // The chosen millis minus its own hour-of-day hours, so 14:30 on a day becomes
                    // 00:30 that day.
                    viewModel.startTime = DateTime.now().withMillis(millis).run {
                        minusHours(hourOfDay)
                    }
                    val now = DateTime()
                    // The picker starts at the current time in 24-hour mode and reports the pick
                    // to timeSetListener.
                    TimePickerDialog(context, nl.talririx.R.style.Theme_Default_Dialog_TimePicker, viewModel.timeSetListener, now.hourOfDay, now.minuteOfHour, true).show()
                }
                kotlin.Unit
            }
            2 -> LocationDao_Impl.executeQuery(receiver as String, param1 as SQLiteConnection)

            3 -> {
                val checked = param1 as Boolean
                (receiver as SettingsViewModel).run {
                    // The switch value goes to both the in-memory state and the stored preference.
                    scope.value = checked
                    AppPrefs.achievementNotificationsEnabled.set(application, checked)
                }
                kotlin.Unit
            }
            // Builds the disposable and returns it instead of Unit.
            4 -> ResetOnboardingDisposable(receiver as AccountViewModel)
            5 -> DataReceiver.receive(receiver as DataReceiver, param1)
            6 -> EventsAheadService.onLocationReceived(receiver as EventsAheadService, param1 as Location)
            7 -> {
                val selected = param1 as Int
                (receiver as MainViewModel).run {
                    // The old selection is copied before overwriting, so with selectedIcons at 2
                    // and selected 4, selectedIconHome becomes 2 and selectedIcons 4.
                    selectedIconHome.value = selectedIcons.value
                    selectedIcons.value = selected
                }
                kotlin.Unit
            }
            8 -> {
                val size = param1 as IntSize
                (receiver as MutableState<IntSize>).value = size
                kotlin.Unit
            }
            9 -> {
                param1 as Throwable?
                ParkingPinOverlay.handleError((receiver as MapFragment).trafficLayerLazy.value as ParkingPinOverlay)
                kotlin.Unit
            }
            else -> {
                (receiver as FocusManager).moveFocus(FocusDirection.Next)
                // Reached by any caseIndex outside 0 to 9, including negatives, so receiver must
                // then be a FocusManager.
                kotlin.Unit
            }
        }
}
