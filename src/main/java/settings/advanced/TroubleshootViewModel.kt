/*
 * Checks three device conditions the app may need fixing, and publishes for each whether a
 * troubleshooting hint should be shown. Each value is read from the system once when the view
 * model is created and again only when refresh() is called; nothing here watches for changes. The
 * three flags are combined into one TroubleshootUIState flow for the UI, while a fourth flow
 * carries the alternative location provider preference on its own. Callers must call refresh() to
 * pick up changes the user makes elsewhere, such as in system settings.
 */
package settings.advanced

import android.Manifest
import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.permissions.PermissionChecker as PermissionUtils
import app.core.AppPrefs
import app.util.getPowerManager
import javax.inject.Inject

@HiltViewModel
class TroubleshootViewModel
    @Inject
    constructor(
        internal val application: Application,
    ) : ViewModel() {
        private val notificationsEnabled: MutableStateFlow<Boolean>
        private val backgroundLocationGranted: MutableStateFlow<Boolean>
        private val batteryOptimizationIgnored: MutableStateFlow<Boolean>
        internal val alarmPermissionGranted: MutableStateFlow<Boolean>
        val alarmPermissionFlow: StateFlow<Boolean>

        // Alert notification warning
        private val showAlertNotifications: Boolean
            get() {
                // True only when the channel exists and its importance is not high; a missing
                // channel gives false, so no hint is shown for it.
                val manager = NotificationManagerCompat.from(application)

                // High importance category ID
                val channelID = "FMCore-Alerts"
                val category = manager.getNotificationChannel(channelID)

                return category != null && category.importance != NotificationManagerCompat.IMPORTANCE_HIGH
            }

        // Background location permission
        private val showAlwaysLocationPermission
            get() = !PermissionUtils.hasPermission(application, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        // Allow background usage
        private val showAllowBackgroundUsage
            get() = !application.getPowerManager().isIgnoringBatteryOptimizations(application.packageName)

        // UIState
        val uiState: StateFlow<TroubleshootUIState>

        init {
            // Each of these flows holds a "show hint" flag: true means the problem is present,
            // whatever the field name says.
            notificationsEnabled = MutableStateFlow(showAlertNotifications)
            backgroundLocationGranted = MutableStateFlow(showAlwaysLocationPermission)
            batteryOptimizationIgnored = MutableStateFlow(showAllowBackgroundUsage)
            // Holds the useAltLocationProvider preference read through AppPrefs, and is not part
            // of uiState.
            alarmPermissionGranted = MutableStateFlow(AppPrefs.useAltLocationProvider.isEnabled(application))
            alarmPermissionFlow = alarmPermissionGranted.asStateFlow()
            // Never written after this, so it only supplies the base object for copy and the first
            // value of uiState; the other three flows decide every field.
            val initialState = MutableStateFlow(TroubleshootUIState(false, false, false))
            uiState =
                combine(
                    notificationsEnabled,
                    backgroundLocationGranted,
                    batteryOptimizationIgnored,
                    initialState,
                ) { showAlertNotification,
                    showAlwaysLocationPermission,
                    showAllowBackgroundUsage,
                    state,
                    ->
                    state.copy(
                        showAlertNotification = showAlertNotification,
                        showAlwaysLocationPermission = showAlwaysLocationPermission,
                        showAllowBackgroundUsage = showAllowBackgroundUsage,
                    )
                }.stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(2000L),
                    initialValue = initialState.value,
                )
        }

        /**
         * Notify all permissions
         */
        fun refresh() {
            // A MutableStateFlow emits only when its value changes, so uiState updates only for
            // flags that changed since the last read.
            notificationsEnabled.value = showAlertNotifications
            backgroundLocationGranted.value = showAlwaysLocationPermission
            batteryOptimizationIgnored.value = showAllowBackgroundUsage
            alarmPermissionGranted.value = AppPrefs.useAltLocationProvider.isEnabled(application)
        }

        /**
         * UIState
         */
        data class TroubleshootUIState(
            val showAlertNotification: Boolean = false,
            val showAlwaysLocationPermission: Boolean = false,
            val showAllowBackgroundUsage: Boolean = false,
        )
    }
