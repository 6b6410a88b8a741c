/*
 * A single function object that chooses one of several unrelated callbacks by kind. Each branch
 * casts receiver and the incoming value to the types it expects. Because kind is fixed at
 * construction, the caller must pair it with a matching receiver; a mismatch throws
 * ClassCastException on the first invoke. Most branches return Unit, but branch 4 returns a new
 * LocationEffectDisposer and branch 5 returns the result of onAlertedReportsChanged.
 */
package app.pro.navigation

import app.coroutines.CoroutineLauncher

import android.app.TimePickerDialog
import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.car.callbacks.ParkingStartCallback
import app.dash.DashViewModel
import app.dash.ToggleAllWarningsAction
import app.fuel.LocationEffectDisposer
import app.map.controller.MapController
import app.talvera.ui.ManualTripDialog
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.RoadClosureValidationBus
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.models.enums.ParkingSessionActionResponseState
import org.joda.time.DateTime
import caltavio.ValidateCaltaVioTask
import kotlinx.coroutines.Dispatchers

class ProPricingCallbacks(private val receiver: Any, private val kind: Int) : (Any?) -> Any? {

    /**
     * Any kind outside 0 to 8 falls to the last branch, which treats receiver as a FocusManager,
     * ignores value and moves focus right.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Navigates to the compare route built from the plan's key; for example, key
            // "pro_plus" gives "compare/pro_plus".
            val type = value as ProType
            (receiver as NavHostController).navigate("compare/${type.key}")
        }

        1 -> {
            val roadClosure = value as RoadClosureValidationBus.Event
            val task = receiver as ValidateCaltaVioTask
            // Validation of the road closure event is handed to CoroutineLauncher on
            // Dispatchers.Default, not run on the calling thread.
            CoroutineLauncher.launch(Dispatchers.Default, ValidateCaltaVioTask.RoadClosureEventHandler(task, roadClosure, null))
            Unit
        }

        2 -> {
            val milliseconds = value as Long
            val manualTripDialog = receiver as ManualTripDialog
            val viewModel = manualTripDialog.viewModel
            val currentDateTime =
                DateTime.now().withMillis(milliseconds)
                    .let {
                        // Subtracts the hour of day from the picked instant while keeping minutes
                        // and seconds, so 14:30 on the picked day becomes 00:30 that day.
                        val durationHours = it.hourOfDay
                        it.minusHours(durationHours)
                    }
            // The end time is stored before the picker opens; the picked time itself goes to the
            // view model's dateSetListener.
            viewModel.endTime = currentDateTime
            val viewModelValue = manualTripDialog.viewModel.dateSetListener
            val newCurrentDateTime = DateTime()
            // The picker opens in 24-hour view at the current wall-clock hour and minute, not at
            // the picked date's time.
            TimePickerDialog(
                /* context = */ manualTripDialog.context,
                /* themeResId = */
                R.style.Theme_Default_Dialog_TimePicker,
                /* listener = */ viewModelValue,
                /* hourOfDay = */ newCurrentDateTime.hourOfDay,
                /* minute = */ newCurrentDateTime.minuteOfHour,
                /* is24HourView = */ true
            ).show()
        }

        3 -> {
            val actionResponseState = value as ParkingSessionActionResponseState
            // Any response other than ACTION_SUCCESS reaches the parking callback as false.
            val isSuccess = actionResponseState == ParkingSessionActionResponseState.ACTION_SUCCESS
            (receiver as ParkingStartCallback).invoke(isSuccess)
            Unit
        }

        // Ignores value and wraps the map controller in a new disposer, which becomes the return
        // value.
        4 -> LocationEffectDisposer(receiver as MapController)

        5 -> {
            val alertReports = value as Collection<*>
            // The alerted reports are passed on as an untyped collection; their element types are
            // not checked here.
            EventsAheadService.onAlertedReportsChanged(receiver as EventsAheadService, alertReports)
        }

        6 -> {
            val location = value as Location
            val viewModel = (receiver as MainViewModel).locationFlow
            // Pushes the new location into MainViewModel's locationFlow by setting its value.
            viewModel.value = location
            Unit
        }

        // Ignores value and launches ToggleAllWarningsAction in viewModelScope, so the action is
        // cancelled when the view model is cleared.
        7 -> {
            (receiver as DashViewModel).viewModelScope.launch(
                block = ToggleAllWarningsAction(
                    receiver, null
                )
            )
            Unit
        }

        // Stores the measured IntSize; the unchecked cast of receiver to MutableState<IntSize> is
        // not verified at runtime.
        8 -> {
            (receiver as MutableState<IntSize>).value = value as IntSize
            Unit
        }

        else -> {
            (receiver as FocusManager).moveFocus(FocusDirection.Right)
            Unit
        }
    }
}
