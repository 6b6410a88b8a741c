/*
 * Provides a one-argument function whose behaviour is chosen by mask: invoke casts the argument to
 * the type that mask expects and hands it to one private handler, which casts target to its own
 * expected type. Handlers act on view models, views, draw scopes and managers, and invoke yields
 * Unit for them. Both casts happen at call time, so a wrong target or argument type throws
 * ClassCastException there. Mask 9 holds the most logic: it reads and edits the route manager's
 * recent directions list under a lock on the manager, and gets the route's last point through
 * ActionSupplier mask 8.
 */
package app.pro.pricing

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.routing.NavigationDirection
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import account2.SignInAction
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import app.parking.notification.TopNotificationManager
import app.parking3.ParkingLogUtils
import settings.general.SettingsHomeViewModel
import app.countries.Country2 as Country
import nl.talririx.features.hud.views.activities.HUDActivity
import app.callbacks2.CaseLambda
import nl.talririx.features.talvera.main.settings.TalveRaLicensePlateSettingsFragment
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.enums.NavigationDirectionType
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.parking.domain.util.LicensePlateUtil
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.views.HmpView
import app.account.AccountManager
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.notification.PreferenceKeys
import app.ble.warnings.DeviceSettingsViewModel
import app.settings.advanced.AdvancedSettingsViewModel
import app.settings.advanced.OnExitDialogSettingChanged
import alerts.sound.SoundAlertManager
import di.ColorScheme
import app.navigation5.RouteRequestManager
import rennorel.RennoRelLevel
import app.flow.combine.AppTopContentViewModel
import app.drive.report.DriveReportViewModel
import app.confirmation.ConfirmationBottomSheet
import app.features.shared.LicensePlate4411ViewModel

// One lambda class shared by several call sites; `mask` selects the behaviour
class DispatchingLambda(
    private val target: Any,
    private val mask: Int,
) : (Any?) -> Any? {
    /**
     * Masks 0 to 12 each have a case; any other mask falls to the ColorScheme case, so it fails
     * its cast unless the argument is a ColorScheme.
     */
    override fun invoke(value: Any?): Any = when (this.mask) {
        12 -> this.invoke((value as Country))
        11 -> this.invoke(value as ConfirmationBottomSheet)
        10 -> this.updateNavigationDirection((value as NavigationDirection<*, *, *>?))
        9 -> this.announceDirection((value as NavigationDirection<*, *, *>?))
        8 -> this.drawMasked(value as ContentDrawScope)
        7 -> this.invoke(value as BleDeviceEvent)
        6 -> this.setBannerVisible((value as Boolean))
        5 -> this.invoke((value as Long))
        4 -> this.changeExitDialogSetting((value as Boolean))
        3 -> this.invoke(value as BaseVehicleProfile)
        2 -> this.drawIfVisible(value as ContentDrawScope)
        1 -> this.invalidateView(value as Boolean)
        0 -> this.invoke(value as Placeable.PlacementScope)
        else -> this.invoke((value as ColorScheme))
    }

    /**
     * Places the target Placeable at the layout origin; with() supplies the PlacementScope that
     * place needs as its receiver.
     */
    private fun invoke(placementScopeVar: Placeable.PlacementScope) {
        with(placementScopeVar) {
            (target as Placeable).place(0, 0)
        }
    }

    /**
     * The Boolean is not read; every call invalidates the view so it redraws.
     */
    private fun invalidateView(changed: Boolean) {
        (target as HmpView).invalidate()
    }

    /**
     * Draws the content only while the state holds true; when it is false this node draws nothing
     * at all.
     */
    private fun drawIfVisible(scope: ContentDrawScope) {
        if ((target as MutableState<Boolean>).value) {
            scope.drawContent()
        }
    }

    private fun invoke(licensePart: BaseVehicleProfile) {
        // Does nothing when the fragment's binding is null.
        val binding = (target as TalveRaLicensePlateSettingsFragment).binding ?: return
        val country = licensePart.licensePlateCountry
        with(binding.countryPicker) {
            selectedCountry = country
            // This runs after the selection, so the plate is formatted for the country the picker
            // actually selected.
            val formatLicensePlateString = LicensePlateUtil.formatLicensePlateString(licensePart.licensePlate, selectedCountry)
            editText.setText(formatLicensePlateString)
            // Puts the cursor at the end of the formatted plate text.
            editText.setSelection(editText.length())
        }
    }

    private fun changeExitDialogSetting(enabled: Boolean) {
        // The setting change runs in a coroutine on the view model scope, so this returns before
        // it is applied, and it never runs if that scope is already cancelled.
        val viewModelScope = (target as AdvancedSettingsViewModel).viewModelScope
        viewModelScope.launch { OnExitDialogSettingChanged(target, enabled).invoke() }
    }

    private fun invoke(j2: Long) {
        with(target as TopNotificationManager) {
            // Stores the value only if it differs from the current one, is above zero and the
            // account manager has a user; for example 0 or -5 is ignored, and so is 42 while there
            // is no user.
            if ((zeroToHundredState.value != j2) && ((j2.compareTo(0L) > 0) && (AccountManager.getInstance(context).user != null))) {
                zeroToHundredState.value = j2
            }
        }
    }

    private fun setBannerVisible(visible: Boolean) {
        (target as SettingsHomeViewModel).setBannerVisible(visible)
    }

    private fun invoke(bleListener: BleDeviceEvent) {
        val application = (target as DeviceSettingsViewModel).application
        // Only ordinals 1 and 2 do extra work: 1 refreshes, 2 reloads the last connected device
        // version from preferences, falling back to the key's default serialized with Gson, and
        // clears the pending update. Every event then refreshes the connection flag.
        when (bleListener.ordinal) {
            1 -> (target).refresh()
            2 -> {
                (target).deviceVersion.value = Gson().fromJson(
                    PreferenceManager.getDefaultSharedPreferences(application).getString(PreferenceKeys.lastConnectedDeviceVersion.key, Gson().toJson(PreferenceKeys.lastConnectedDeviceVersion.defaultValue)),
                    FMDeviceVersion::class.java,
                )
                (target).deviceUpdate.value = null
            }

            else -> {}
        }
        (target).isDeviceConnected.value = (BleDeviceManager.getInstance(application).isDeviceConnected)
    }

    private fun drawMasked(scope: ContentDrawScope) {
        scope.drawContent()
        // DstIn keeps the content already drawn only where the brush has alpha, so the brush acts
        // as a mask over it.
        scope.drawRect(brush = (target as Brush), blendMode = BlendMode.DstIn)
    }

    private fun announceDirection(instruction: NavigationDirection<*, *, *>?) {
        val requestManager = (target as RouteRequestManager)
        val guidance = instruction as? MapLibreNavigationDirection ?: return
        // Locking on the manager makes the check, announce and add sequence one step for callers
        // that lock the same object, so a direction is not announced twice at once.
        synchronized(requestManager) {
            // A direction already in the recent list is not announced again.
            if (requestManager.directions.contains(guidance)) return@synchronized
            if (!PreferenceKeys.customSpokenNavigationInstructions.getBoolean(requestManager.context)) return@synchronized
            val location = LocationCache.lastLocation
            if (location != null) {
                val speed = location.speed
                // Lazy, and the && below reads it only for START directions, so the route lookup
                // is skipped for the others.
                val latLng = lazy(ActionSupplier(requestManager, 8))
                // A START direction is announced at once when the route's last point differs from
                // the one stored at the previous start; the new point is stored, so a repeated
                // start for the same point falls through to the distance check.
                if ((guidance.navigationDirectionType == NavigationDirectionType.START) && ((latLng.value as LatLng?) != requestManager.lastPosition)) {
                    requestManager.lastPosition = latLng.value as LatLng?
                    SoundAlertManager.getInstance(requestManager.context).announceNavigationDirection(guidance, requestManager.directions.lastOrNull())
                    requestManager.directions.add(guidance)
                } else {
                    val currentRoad = RoadInfo.currentRoad
                    val hasRoadPrefix = currentRoad?.startsWith('A') == true || currentRoad?.startsWith('E') == true
                    val ms = if (hasRoadPrefix) 20 else 7
                    // The threshold is speed times 20 on roads whose name starts with A or E, else
                    // speed times 7, kept between 600 or 50 and 2000. Speed 10 on an A road gives
                    // 200, raised to 600; speed 10 elsewhere gives 70; speed 150 on an A road
                    // gives 3000, cut to 2000.
                    val step: Float = if (ms == 0) 0.0f else min(max((ms * speed), (if (hasRoadPrefix) 600.0f else 50.0f)), 2000.0f)
                    // Announces only once the remaining distance is at or below the threshold; a
                    // farther direction is skipped now and can pass on a later call.
                    if (guidance.directionDistance <= step) {
                        SoundAlertManager.getInstance(requestManager.context).announceNavigationDirection(guidance, requestManager.directions.lastOrNull())
                        requestManager.directions.add(guidance)
                    }
                }
            }
            // Removes one oldest entry when the list holds more than five; this runs even when no
            // location was known.
            if (requestManager.directions.size > 5) requestManager.directions.removeAt(0)
        }
    }

    /**
     * Any direction that is not a MapLibreNavigationDirection, null included, clears the state.
     */
    private fun updateNavigationDirection(direction: NavigationDirection<*, *, *>?) {
        (target as AppTopContentViewModel).navigationDirectionState.value = (direction as? MapLibreNavigationDirection)
    }

    private fun invoke(bottomSheet: ConfirmationBottomSheet) {
        ParkingLogUtils.logParkingButtonPressed("\ud83d\uded1 focus mode stop parking session \ud83d\uded1")
        // The button is set to loading before the stop request starts; this handler does not reset
        // it.
        bottomSheet.primaryButton?.setLoading(true)
        val viewModel = target as DriveReportViewModel
        val application = viewModel.getApplication<Application>()
        // The stop request gets the view model's forceStop flag and reports back through a
        // SignInAction callback.
        Parking4411Service.Companion.getInstance(application).stopCurrentParkingSessionFM(application, viewModel.forceStop, callback = SignInAction(1, viewModel, application))
    }

    private fun invoke(country: Country) {
        (target as LicensePlate4411ViewModel).setCountry(country)
    }

    private fun invoke(sourceVar: ColorScheme) {
        with((target as HUDActivity).viewModel) {
            // Setting the same source again returns early, so warnings change only when the source
            // changes.
            if (gpsSource == sourceVar) return
            gpsSource = sourceVar
            when (sourceVar) {
                ColorScheme.GPS -> {
                    val levels = arrayOf(RennoRelLevel.BAD_GPS, RennoRelLevel.NO_GPS)
                    val currentWarnings = warnings
                    for (level in levels) {
                        // Clears both GPS warning levels from the current list, then hands that
                        // same list back to setWarnings.
                        currentWarnings.removeAll(CaseLambda(level, 7))
                    }
                    setWarnings(currentWarnings)
                }

                ColorScheme.BAD_GPS -> showWarning(RennoRelLevel.BAD_GPS)
                ColorScheme.NO_GPS -> showWarning(RennoRelLevel.NO_GPS)
            }
        }
    }
}
