/*
 * Packs several settings and screen callbacks into one (Any?) -> Any? function, choosing the
 * branch by kind and casting target and input to the types that branch needs. A mismatched type
 * throws ClassCastException. Branches that only cause side effects return Unit, while kinds 3, 4
 * and 6 return what they compute; for example, 3 and 6 return a Boolean.
 */
package app.talvera.settings

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.callbacks.FailureCallback
import app.car.screens.CarMapScreen
import app.ui.ActionDialog as DispatchingAction
import app.notification.AppPrefs
import app.routing.NavigationDirection
import settings.general.SettingsHomeViewModel
import settings.general.SettingsParkingViewModel
import settings.warnings.WarningsSettingsViewModel
import kotlinx.coroutines.launch
import nl.talririx.features.bledevices.models.data.TalririxDevice
import nl.talririx.features.talvera.main.settings.TalveRaVehicleSettingsFragment
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.SignalScreens
import nl.talririx.services.parking.Parking4411Service

// Shared callback: [kind] selects the action, [target] is the object it acts on.
class SettingsActionHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val type = input as String
                val viewModel = (target as TalveRaVehicleSettingsFragment).vehicleSettingsViewModel
                val profile = viewModel.profile
                // Only a different model is written, and the profile is changed before the launch
                // so updateCarModel saves the new value.
                if (type != profile.model) {
                    profile.model = type
                    viewModel.viewModelScope.launch {
                        updateCarModel(viewModel, profile)
                    }
                }
                Unit
            }
            1 -> {
                val enabled = input as Boolean
                val settings = target as SettingsParkingViewModel
                val preference = AppPrefs.alarmReminderEnabled
                val context = settings.application
                // The preference and the LiveData are both updated whether or not exact alarms are
                // allowed.
                AppPrefs.setValue(context, preference, enabled)
                settings.parkingNotificationEnabled.value = enabled
                // Because of lazy, the service is fetched only when the condition reaches
                // canScheduleExactAlarms, so never when the setting is disabled or below Android
                // 12.
                val alarmManager by lazy { settings.application.getSystemService(AlarmManager::class.java) }
                if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && !alarmManager.canScheduleExactAlarms()
                ) {
                    val intent = Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + context.packageName)
                    )
                    // NEW_TASK is needed because the context is the Application, not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                Unit
            }
            2 -> {
                val direction = input as NavigationDirection<*, *, *>
                val screen = target as CarMapScreen
                screen.navigationDirection = direction
                // Called after the direction is set so the screen shows the new direction.
                screen.invalidate()
                Unit
            }
            3 -> BleDeviceManager.isSameDevice(target as TalririxDevice, input as TalririxDevice)
            4 -> Parking4411Service.handleAction(target as Context, input as DispatchingAction)
            5 -> {
                val enabled = input as Boolean
                (target as SettingsHomeViewModel).setBannerVisible(enabled)
                Unit
            }
            6 -> {
                val check = input as AvgSpeedCheck
                val roadType = check.roadType
                // Passes when the check has no road type or its road type equals the target
                // string; a null road type passes for any target.
                roadType == null || roadType == target as String
            }
            7 -> {
                val enabled = input as Boolean
                val callback = target as (SignalScreens, Boolean) -> Any?
                callback.invoke(SignalScreens.TRAFFIC_CAMERAS, enabled)
                Unit
            }
            8 -> {
                val enabled = input as Boolean
                val screenType = SignalScreens.AVG_SPEED_CHECKS
                val settings = target as WarningsSettingsViewModel
                // screenType is fixed, so the preference here always resolves to
                // avgSpeedChecksScreen.
                val preference = when (screenType) {
                    SignalScreens.AVG_SPEED_CHECKS -> AppPrefs.avgSpeedChecksScreen
                    else -> null
                }
                AppPrefs.setValue(settings.application, preference, enabled)
                settings.refreshUiState()
                Unit
            }
            else -> {
                // The throwable is not used; the cast only requires input to be one before the
                // failure callback runs.
                input as Throwable
                (target as FailureCallback).invoke()
                Unit
            }
        }
    }
}
