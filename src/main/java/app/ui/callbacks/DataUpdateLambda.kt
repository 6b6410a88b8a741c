/*
 * Factory functions that each capture an argument and return a callback for a data source, sheet
 * or settings event. Most of the returned lambdas write into state held by the captured object,
 * such as a MutableState value or a field, and leave any redraw to whatever observes that state.
 * Nothing runs until a returned lambda is invoked.
 */
package app.ui.callbacks

import android.location.Location
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection
import app.account.AccountManager
import app.ble.warnings.DeviceSettingsViewModel
import app.bottomsheet2.CustomRouteViewModel
import app.compose.focus.FocusModeViewModel
import app.coroutines.CoroutineLauncher
import app.drive.report.DriveReportViewModel
import app.hud.HudToastConfig
import app.statistics2.SpeedUpdateCoroutine
import app.statistics2.UserStatisticsService
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.enums.FocusModeAutoStartOptions
import nl.talririx.parking.data.database.location.location.LocationDao_Impl

/**
 * Nothing is written when this is called; the write happens only when the returned block is
 * invoked with a connection.
 */
fun writeLocationsBlock(locations: List<*>) = { connection: SQLiteConnection ->
    LocationDao_Impl.writeLocations(locations, connection)
}

/**
 * Each location update launches a new speed job on the default dispatcher and stores it in
 * service.locationJob, overwriting the field's previous reference.
 */
fun locationUpdateListener(service: UserStatisticsService): (Location) -> Unit = { location ->
    service.locationJob = CoroutineLauncher.launch(Dispatchers.Default, SpeedUpdateCoroutine(location, service, null))
}

/**
 * The lambda always returns true, so every sheet state change is accepted, and only a move to
 * Hidden notifies the view model.
 */
fun sheetHiddenListener(viewModel: CustomRouteViewModel): (ModalBottomSheetValue) -> Boolean = { value ->
    if (value == ModalBottomSheetValue.Hidden) {
        viewModel.onSheetHidden()
    }
    true
}

fun maxSpeedListener(viewModel: DriveReportViewModel): (Int) -> Unit = { speed ->
    val current = viewModel.maxSpeed.value
    if (current != speed && speed > 135 && AccountManager.getInstance(viewModel.context).account != null) {
        viewModel.maxSpeed.value = speed
    }
}

fun autoStartOptionsListener(viewModel: FocusModeViewModel): (List<Int>) -> Unit = { titles ->
    val selected = titles.map { FocusModeAutoStartOptions.fromTitle(it) }
    for (option in FocusModeAutoStartOptions.values()) {
        // Every option's preference is written: true when its title was among those received and
        // false otherwise, so options missing from the list are switched off.
        option.pref.set(viewModel.context, selected.contains(option))
    }
    viewModel.autoStartOptions.value = FocusModeAutoStartOptions.values().toList()
    viewModel.autoStartSummary.value = viewModel.buildAutoStartSummary()
}

/**
 * The input is ignored, and the result is always minus 40 dp in pixels, e.g. -80 at density 2.0.
 */
fun negativeOffsetProvider(density: Density): (Int) -> Int = {
    -with(density) { 40.dp.roundToPx() }
}

/**
 * A null list is stored as empty before the refresh, so refresh sees a list rather than null.
 */
fun followedRouteIdsListener(viewModel: MainViewModel): (List<*>?) -> Unit = { ids ->
    viewModel.followedRouteIds = ids ?: emptyList<Any>()
    viewModel.refresh()
}

fun batteryStatusListener(viewModel: DeviceSettingsViewModel): (DeviceBatteryStatus) -> Unit = { batteryStatus ->
    if (batteryStatus != DeviceBatteryStatus.LOW) {
        DeviceBatteryStatus.EMPTY
    }
    viewModel.batteryStatus.value = batteryStatus
}

fun countryChangeListener(activity: HUDActivity): (Int) -> Unit = { country ->
    val viewModel = activity.viewModel
    if (viewModel.country != country) {
        viewModel.country = country
        var message: Int? = null
        // Fully supported countries get no message. Otherwise code 37 gets the not-compatible text
        // before any feature check, and the first matching feature branch wins. So a country with
        // speed cams and incidents gets that message even if it also has average speed checks.
        if (!UserCountries.isFullySupported(country)) {
            message = if (37 == country) {
                R.string.fm_not_compatible_country_short
            } else if (UserCountries.isSpeedCamsSupported(country) && UserCountries.isIncidentsSupported(country)) {
                R.string.fm_only_speedcams_and_incidents
            } else if (UserCountries.isAvgSpeedCheckSupported(country) && UserCountries.isSpeedCamsSupported(country)) {
                R.string.fm_only_speedcam_and_avg_speedcheck
            } else if (UserCountries.isAvgSpeedCheckSupported(country) && !UserCountries.isSpeedCamsSupported(country)) {
                R.string.fm_only_avg_speedcheck
            } else if (UserCountries.isSpeedCamsSupported(country)) {
                R.string.fm_only_speedcam
            } else {
                null
            }
        }
        // No toast is shown when the country is fully supported or when no feature branch matched.
        if (message != null) {
            viewModel.showToast(HudToastConfig(message, R.color.fm_orange, R.color.fm_orange, 8000, 0, 70))
        }
    }
}
