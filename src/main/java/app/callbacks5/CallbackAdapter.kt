/*
 * Routes one callback to one of twelve branches chosen by kind, and each branch casts target and
 * the argument to the types it expects before passing the value to a view model, view, service or
 * holder. Kinds 0 to 10 each have their own branch, and every other kind, negatives included,
 * falls to the HUD indicator branch. Kind 4 returns true and kind 7 returns whatever the alert
 * model's handler returns; every other branch returns Unit. If a kind is paired with a target or
 * argument of another type, the cast throws ClassCastException.
 */
package app.callbacks5

import android.location.Location
import androidx.compose.material.ModalBottomSheetValue
import androidx.lifecycle.MediatorLiveData
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.bottomsheet2.AppIconViewModel
import app.cits3.CitsServiceImpl
import coroutines.launchOn
import activities.NorsavexHistoryViewModel
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.tracking.TrackingHolder
import kotlinx.coroutines.Dispatchers
import nl.talririx.features.bledevices.models.data.two.screen.states.AlertStateScreenModel
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.views.nightmode.NightmodeNestedScrollView
import nl.talririx.views.UsersAheadView
import settings.advanced.ExtraSettingsViewModel
import settings.general.SettingsParkingViewModel
import settings.warnings.WarningsSettingsViewModel
import quaradex.QuaraDexFragment

class CallbackAdapter(
    val target: Any?, 
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val model = target as NorsavexHistoryViewModel
                val loading = p0 as Boolean
                model.setLoading(loading)
                return Unit
            }
            1 -> {
                val dismissed = target as UsersAheadView
                val safe = p0 as Boolean
                // The flag is inverted: a true argument clears parkingZoneDismissed and false sets
                // it. updateVisibility runs after the write, so it sees the new value.
                val hidden = !safe
                dismissed.parkingZoneDismissed = hidden
                dismissed.updateVisibility()
                return Unit
            }
            2 -> {
                val enabled = p0 as Boolean
                val bus = target as ExtraSettingsViewModel
                // The preference is written first, so it is already stored when the restart is
                // launched and when the UI state is refreshed.
                PreferenceKeys.extraSmartTrafficLights.putBoolean2(bus.application, enabled)
                val service = CitsServiceImpl.getInstance(bus.application)
                // Restart the service on the main dispatcher
                launchOn(Dispatchers.Main) { service.restart() }
                bus.updateUIState()
                return Unit
            }
            3 -> {
                val bus2 = target as QuaraDexFragment
                bus2.clearPendingTrips()
                return Unit
            }
            4 -> {
                val state = p0 as ModalBottomSheetValue
                // Only the Hidden state triggers dismiss; any other sheet state is accepted with
                // no action.
                if (state == ModalBottomSheetValue.Hidden) {
                    val bus3 = target as AppIconViewModel
                    bus3.dismiss()
                }
                // Returns true for every state, not only for Hidden.
                return true
            }
            5 -> {
                val nightMode = p0 as Boolean
                val target2 = target as NightmodeNestedScrollView
                target2.updateBackground(nightMode)
                return Unit
            }
            6 -> {
                val suggestion = p0 as Boolean
                val model2 = target as SettingsParkingViewModel
                val parkingActiveSessionSuggestionEnabled = AppPrefs.parkingActiveSessionSuggestionEnabled
                // The stored preference and the observable value get the same flag, with the
                // preference written first.
                AppPrefs.setBooleanPref(model2.application, parkingActiveSessionSuggestionEnabled, suggestion)
                val parkingSuggestionEnabled = model2.parkingSuggestionEnabled
                parkingSuggestionEnabled.value = suggestion
                return Unit
            }
            7 -> {
                val screenModel = target as AlertStateScreenModel
                val reports = p0 as Collection<*>
                // The result of the model's handler goes back to the caller unchanged.
                return AlertStateScreenModel.onAlertedReportsChanged(screenModel, reports)
            }
            8 -> {
                val bus4 = target as MediatorLiveData<MotorcycleVehicleProfile>
                val vehicle = p0 as MotorcycleVehicleProfile?
                if (vehicle != null) {
                    bus4.setValue(vehicle)
                }
                return Unit
            }
            9 -> {
                val holder = target as TrackingHolder
                val location = p0 as Location
                val time = System.currentTimeMillis()
                // Only locations from the last 30 seconds are used
                var z = true
                // Age is the current time minus the fix time, in milliseconds. With now at 100000
                // and a fix at 65000, the age is 35000, which is over the limit, so the fix is
                // skipped. An age of exactly 30000 still passes, and so does a fix stamped in the
                // future, because its age is negative.
                if (time - location.getTime() > 30000L) {
                    z = false
                }
                if (z) {
                    // Locking on the holder keeps both writes together for any thread that also
                    // synchronizes on it. firstLocation is set only once, and later fixes only
                    // replace lastLocation.
                    synchronized(holder) {
                        holder.lastLocation = location
                        if (holder.firstLocation == null) {
                            holder.firstLocation = location
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val warnings = p0 as Boolean
                val model3 = target as WarningsSettingsViewModel
                val serviceVehicleWarningsEnabled = PreferenceKeys.commonServiceVehicleWarningsEnabled
                serviceVehicleWarningsEnabled.putBoolean2(model3.application, warnings)
                model3.refreshUiState()
                return Unit
            }
            else -> {
                // The nullable Int is passed through as is, so a null reaches both indicators.
                val state2 = p0 as Int?
                val hudActivity = target as HUDActivity
                val binding = hudActivity.binding
                val binding2 = binding as HudBindingHolder
                val speedIndicator = binding2.speedIndicator
                // The speed indicator and the limit indicator get the same state, the speed
                // indicator first.
                speedIndicator.indicatorView.bind(state2)
                val limitIndicator = binding2.limitIndicator
                limitIndicator.indicatorView.bind(state2)
                return Unit
            }
        }
    }
    
}
