/*
 * Keeps the parking settings: three flows are seeded once from AppPrefs at construction and
 * combined into a ParkingUIState for the screen, and the two switch handlers write a preference
 * and then its flow. The interval flow has no setter here, so it keeps the value read at start.
 */
package settings.general

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.AppPrefs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.talririx.models.enums.ActiveParkingNotificationTimes

class SettingsParkingViewModel @Inject constructor(val application: Application) : ViewModel() {
    val parkingSuggestionEnabled: MutableStateFlow<Boolean> =
        MutableStateFlow(
            AppPrefs.getBooleanPref(
                application,
                AppPrefs.parkingActiveSessionSuggestionEnabled
            )
        )
    val parkingNotificationEnabled: MutableStateFlow<Boolean> = MutableStateFlow(
        AppPrefs.getBooleanPref(
            application,
            AppPrefs.parkingActiveSessionNotificationEnabled
        )
    )
    /**
     * Read as a long preference and turned into an enum value through fromTime; changing the
     * stored interval later does not reach this flow.
     */
    val parkingInterval: MutableStateFlow<ActiveParkingNotificationTimes> =
        MutableStateFlow(
            ActiveParkingNotificationTimes.fromTime(
                AppPrefs.getLongPref(
                    application,
                    AppPrefs.parkingActiveSessionNotificationInterval
                )
            )
        )

    // The default state is both the fourth combined source and the initial value.
    val uiState: StateFlow<ParkingUIState> = MutableStateFlow(ParkingUIState()).let { defaultState ->
        combine(
            parkingSuggestionEnabled,
            parkingNotificationEnabled,
            parkingInterval,
            defaultState
        ) { suggestionEnabled, notificationEnabled, interval, currentState ->
            currentState.copy(
                parkingNotificationEnabled = notificationEnabled,
                parkingInterval = interval,
                parkingSuggestionEnabled = suggestionEnabled
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            defaultState.value
        )
    }

    /** The active-session notification switch: stored, and the screen follows it. */
    fun onParkingNotificationChanged(enabled: Boolean) {
        // The write is what keeps the choice: the flows above read AppPrefs only when a view model
        // is created, so a new instance would otherwise start from the old stored value.
        AppPrefs.setBooleanPref(application, AppPrefs.parkingActiveSessionNotificationEnabled, enabled)
        parkingNotificationEnabled.value = enabled
    }

    /** The parking suggestion switch: stored, and the screen follows it. */
    fun setParkingSuggestionEnabled(enabled: Boolean) {
        AppPrefs.setBooleanPref(application, AppPrefs.parkingActiveSessionSuggestionEnabled, enabled)
        // Setting the flow makes combine emit, so the screen sees the new value without rereading
        // preferences.
        parkingSuggestionEnabled.value = enabled
    }

    /**
     * Defaults here are what collectors get before the first combine emission; after that every
     * field is overwritten from the three flows.
     */
    data class ParkingUIState(
        val parkingNotificationEnabled: Boolean = false,
        val parkingInterval: ActiveParkingNotificationTimes = ActiveParkingNotificationTimes.HOUR,
        val parkingSuggestionEnabled: Boolean = false
    )
}
