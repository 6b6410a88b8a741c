package app.bottomsheet2

import androidx.lifecycle.ViewModel
import app.preferences2.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TrafficSignSettingsViewModel @Inject constructor(
    private val repository: AppPreferences
): ViewModel() {
    /**
     * The sheet starts Active with a no-op close callback, so collectors see an open sheet before
     * any update.
     */
    private val mutableState = MutableStateFlow(
        SettingsTrafficSignBottomSheetStatus(
            state = TrafficSignSheetState.Active,
            onCloseCallback = {}
        )
    )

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
        // Keeps the existing onCloseCallback; only the sheet state is replaced.
        fun withState(state: TrafficSignSheetState): SettingsTrafficSignBottomSheetStatus {
            return copy(
                state = state
            )
        }
    }

    sealed class TrafficSignSheetState {
        data object Idle : TrafficSignSheetState()
        data object Active : TrafficSignSheetState()
        data object Dismissed : TrafficSignSheetState()
    }

}
