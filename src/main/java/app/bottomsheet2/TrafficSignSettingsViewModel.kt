/*
 * Holds the traffic sign settings sheet's visibility status and its three preference switches.
 * Visibility lives in a StateFlow of a status that pairs a TrafficSignSheetState with a close
 * callback; dismiss and showSheet replace only the state part. The switches are read as LiveData
 * from the preferences' flows and written back through suspend setters that save to the same
 * preferences.
 */
package app.bottomsheet2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.preferences2.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TrafficSignSettingsViewModel @Inject constructor(
    val repository: AppPreferences
): ViewModel() {
    /**
     * The status starts as Active with a no-op close callback, which dismiss and showSheet carry
     * over unchanged.
     */
    private val mutableState = MutableStateFlow(
        SettingsTrafficSignBottomSheetStatus(
            state = TrafficSignSheetState.Active,
            onCloseCallback = {}
        )
    )

    /**
     * This is a read-only view for the UI; within this class, updates come only through dismiss
     * and showSheet.
     */
    val state = mutableState.asStateFlow()

    // The sheet hides on Idle and shows on Dismissed (SettingsTrafficSignBottomSheet); the close
    // callback stays.
    fun dismiss() {
        mutableState.value = mutableState.value.withState(TrafficSignSheetState.Idle)
    }

    fun showSheet() {
        mutableState.value = mutableState.value.withState(TrafficSignSheetState.Dismissed)
    }

    data class SettingsTrafficSignBottomSheetStatus(
        val state: TrafficSignSheetState,
        val onCloseCallback: () -> Unit,
    ) {
        /**
         * Returns a new status and leaves the receiver unchanged.
         */
        fun withState(state: TrafficSignSheetState): SettingsTrafficSignBottomSheetStatus {
            return copy(
                state = state
            )
        }
    }

    /** The sheet's three switches, each read from its own preference. */
    class Settings(val inArea: LiveData<Boolean>, val noAccess: LiveData<Boolean>, val other: LiveData<Boolean>)

    /**
     * asLiveData collects each preference flow only while its LiveData has active observers.
     */
    val settings = Settings(
        repository.jalleZaInAreaEnabled.flow.asLiveData(),
        repository.jalleZaNoAccessEnabled.flow.asLiveData(),
        repository.jalleZaOtherEnabled.flow.asLiveData(),
    )

    /**
     * Each setter suspends until the preference is saved, so callers need a coroutine.
     */
    suspend fun setInAreaEnabled(enabled: Boolean) = repository.jalleZaInAreaEnabled.save(enabled)

    suspend fun setNoAccessEnabled(enabled: Boolean) = repository.jalleZaNoAccessEnabled.save(enabled)

    suspend fun setOtherEnabled(enabled: Boolean) = repository.jalleZaOtherEnabled.save(enabled)

    sealed class TrafficSignSheetState {
        data object Idle : TrafficSignSheetState()
        data object Active : TrafficSignSheetState()
        data object Dismissed : TrafficSignSheetState()
    }

}
