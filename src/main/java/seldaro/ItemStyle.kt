/*
 * Top-level helpers that each carry out one action on a view model, a fragment or a screen. The
 * longest one sets whether a report's warning is disabled. For incidents it updates a stored id
 * list in preferences, and for speed cameras it goes through setSpeedCamSaved. It then shows a
 * short banner with the new state. The others update a vehicle profile's make, invalidate a car
 * screen, store a measured size, compare BLE devices, forward a device event into a view model
 * channel and toggle average speed check warnings.
 */
package seldaro

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import app.ble.pairing.TalririxDevicePairingErrorViewModel
import app.car.screens.CarMapScreen
import app.notification.AppPrefs
import app.notification.AppPrefs.getStringPref
import app.notification.AppPrefs.setStringPref
import app.notification.StringParser
import app.report.sheet.ReportBottomSheetViewModel
import app.ui.components.Banner
import app.ui2.setSpeedCamSaved
import app.util.getWrappedContext
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.TalririxDevice
import nl.talririx.features.talvera.main.settings.TalveRaVehicleSettingsFragment
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.SignalScreens
import nl.talririx.models.enums.ble.BleDeviceEvent
import settings.warnings.WarningsSettingsViewModel

/**
 * When checked is true, the report's warning is being disabled. A null report, or one that is
 * neither an Incident nor a SpeedCam, changes nothing stored but still gets the banner.
 */
fun setReasonToNulDisabledState(viewModel: ReportBottomSheetViewModel, checked: Boolean) {
    val viewModelState = viewModel.state.value
    when (val report = viewModelState.report?.originalReport) {
        is Incident -> {
            // Disabled incidents are stored as a "~"-separated list of ids
            val incidentFilterStr = getStringPref(viewModel.application, AppPrefs.incidentFilterId)
            // The parsed list is edited in place and then joined back, so it has to be mutable.
            val incidentFilterList = StringParser.splitTokens(incidentFilterStr)
            // gmpId and id go into the same list, and either one is skipped when null. Adding
            // checks for the id first, so disabling twice still stores each id once.
            report.gmpId?.let { gmpId ->
                if (checked && !incidentFilterList.contains(gmpId)) {
                    incidentFilterList.add(gmpId)
                } else if (!checked) {
                    // Removing drops one matching entry, and an id that is absent is ignored.
                    incidentFilterList.remove(gmpId)
                }
            }
            report.id?.let { id ->
                if (checked && !incidentFilterList.contains(id)) {
                    incidentFilterList.add(id)
                } else if (!checked) {
                    incidentFilterList.remove(id)
                }
            }
            // Rebuilds the preference by joining with "~" and no trailing separator. For example,
            // the list [x, a, b] becomes "x~a~b". An empty list writes an empty value.
            val newPrefIncidentFilter = StringBuffer()
            if (!incidentFilterList.isEmpty()) {
                newPrefIncidentFilter.append(incidentFilterList.get(0))
                for (i in 1 until incidentFilterList.size) {
                    newPrefIncidentFilter.append("~")
                    newPrefIncidentFilter.append(incidentFilterList[i])
                }
            }
            setStringPref(viewModel.application, AppPrefs.incidentFilterId, newPrefIncidentFilter.toString())
        }

        is SpeedCam -> {
            report.setSpeedCamSaved(viewModel.application, checked)
        }
    }
    // The word is the reverse of the switch: checked gives the lowercased common_disabled text and
    // unchecked gives common_enabled. That word then fills the warning_is format string.
    val enabled = if (checked) viewModel.application.getString(R.string.common_disabled).lowercase() else viewModel.application.getString(R.string.common_enabled).lowercase()
    viewModel.banners.show(Banner.Message(getWrappedContext(viewModel.application).getString(R.string.warning_is, enabled), Banner.Duration.SHORT))
}

/**
 * Stores the selected brand on the vehicle profile when it differs from the current one.
 */
fun updateCarMake(fragment: TalveRaVehicleSettingsFragment, brand: String) {
    val settingsViewModel = fragment.vehicleSettingsViewModel
    val profile = settingsViewModel.getProfile()
    // An equal brand returns early, so no save is launched. The profile object is changed
    // synchronously, before the save coroutine starts.
    if (brand != profile.make) {
        profile.make = brand
        settingsViewModel.viewModelScope.launch {
            // Fully qualified so that it calls the save function in app.talvera.settings, not this
            // file's updateCarMake.
            app.talvera.settings.updateCarMake(settingsViewModel, profile)
        }
    }
}

fun invalidateIfChanged(screen: CarMapScreen, changed: Boolean) {
    // The screen is redrawn only when the caller reports a change.
    if (changed) {
        screen.invalidate()
    }
}

fun updateSize(sizeState: MutableState<IntSize>, size: IntSize) {
    sizeState.value = size
}

fun isSameDeviceAs(device: TalririxDevice, other: TalririxDevice) = BleDeviceManager.isSameDevice(device, other)

fun onDeviceEvent(viewModel: TalririxDevicePairingErrorViewModel, deviceEvent: BleDeviceEvent) {
    // send is a suspending call, so it runs in a coroutine on the view model's scope and the
    // caller returns at once.
    viewModel.viewModelScope.launch {
        viewModel.eventChannel.send(deviceEvent)
    }
}

fun setAvgSpeedChecksEnabled(viewModel: WarningsSettingsViewModel, enabled: Boolean) {
    viewModel.toggleWarningEnabled(SignalScreens.AVG_SPEED_CHECKS, enabled)
}
