/*
 * Dispatches a single incoming value to one of fifteen actions on a stored target, with the action
 * fixed by the integer kind given at construction. Each branch casts both the target and the
 * argument to the types its kind expects, so a mismatched pairing fails with a ClassCastException
 * when invoked, not when constructed. Most branches return Unit, but kind 4 returns true and kind
 * 8 returns whatever the device error handler gives back. Kinds 0 to 13 are explicit, and every
 * other value falls into the phone number branch.
 */
package app.callbacks5

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.ble.warnings.DeviceSettingsViewModel
import app.car.screens.CarMapScreen
import app.countries.Country2 as Country
import app.earlywarning.EarlyWarningService
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.model.levels.FuelType
import app.roadinfo.RoadInfoService
import bottomsheet.SheetDismissHandler
import car.maprenderer.CarMapLibreMapRenderer
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.controllers.activities.fuel.FuelViewModel
import nl.talririx.features.bledevices.models.data.TalririxDevice
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.models.eventbuses.car.BusCarMapEvent
import nl.talririx.parking.domain.model.ParkingException
import nl.talririx.services.car.BaseCarAppService
import settings.general.SettingsHomeViewModel

/** One-argument callback acting on [target]; the action is selected by [kind]. */
class MultiActionFunction(
    val target: Any,
    val kind: Int,
) :
    Function1<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            (target as LicensePlate4411ViewModel).setCountry(p1 as Country)
            Unit
        }
        1 -> {
            // The argument is only type-checked here, because updateMaxSpeed takes no input.
            p1 as BaseVehicleProfile
            (target as RoadInfoService).updateMaxSpeed()
            Unit
        }
        2 -> {
            val roadInfoBundle = p1 as RoadInfoBundle
            val road = roadInfoBundle.road
            val service = target as BaseCarAppService
            // The road is stored before updateTrip so that the trip shows the new value.
            service.currentRoad = road
            service.updateTrip()
            Unit
        }
        3 -> {
            // The fraction is truncated toward zero before the target function receives it, so
            // 49.9f is passed as 49 and -0.5f as 0.
            val speed = (p1 as Float).toInt()
            (target as (Any) -> Any).invoke(speed)
            Unit
        }
        4 -> {
            val sheetValue = p1 as ModalBottomSheetValue
            // Only the Hidden state notifies the dismiss handler, but the branch returns true for
            // every state, including states that trigger nothing.
            if (sheetValue == ModalBottomSheetValue.Hidden) {
                (target as SheetDismissHandler).onHidden()
            }
            true
        }
        5 -> {
            (target as CarMapLibreMapRenderer).driveState = p1 as DriveState
            Unit
        }
        6 -> {
            val fuelType = p1 as FuelType
            // Reading value creates the view model on first use, and the search runs in its scope,
            // so it is cancelled when that view model is cleared.
            val viewModel = (target as ViewModelLazy<FuelViewModel>).value
            viewModel.viewModelScope.launch {
                viewModel.searchStations(fuelType)
            }
            Unit
        }
        7 -> {
            p1 as BusCarMapEvent.CarMapEvent
            val screen = target as CarMapScreen
            // Nothing is refreshed before the screen has started, or when the renderer has no map
            // controller.
            if (screen.started) {
                screen.mapRenderer.getMapController()?.refresh()
            }
            Unit
        }
        8 -> {
            TalririxDevice.handleError(target as TalririxDevice, p1 as Throwable)
        }
        9 -> {
            (target as SettingsHomeViewModel).setBannerVisible(p1 as Boolean)
            Unit
        }
        10 -> {
            val visible = p1 as Boolean
            val viewModel = target as MainViewModel
            // The visibility state is written first, so it already holds the new value when
            // refresh runs.
            viewModel.isVisible.value = visible
            viewModel.refresh()
            Unit
        }
        11 -> {
            (target as DeviceSettingsViewModel).setCallOutVisible(p1 as Boolean)
            Unit
        }
        12 -> {
            (target as MutableState<Any?>).value = p1 as ParkingException
            Unit
        }
        13 -> {
            (target as EarlyWarningService).level = p1 as Int
            (target as EarlyWarningService).updateService()
            Unit
        }
        else -> {
            val phoneNumber = p1 as String
            // Each changed number is logged before it is pushed into the flow.
            AppLogger.debug("verifyPhone", "onPhoneNumberChanged: $phoneNumber")
            (target as Activate4411ViewModel).phoneNumberFlow.value = phoneNumber
            Unit
        }
    }
}
