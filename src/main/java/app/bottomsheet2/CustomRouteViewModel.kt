package app.bottomsheet2

import android.app.Application
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CustomRouteViewModel @Inject constructor(
    val application: Application
) : ViewModel() {

    sealed class CustomRouteSheetState {
        object CustomRouteHiddenState : CustomRouteSheetState()
        object CustomRouteVisibleState : CustomRouteSheetState()
        object CustomRouteExpandedState : CustomRouteSheetState()
    }

    data class CustomRouteBottomSheetStatus(
        val state: CustomRouteSheetState,
        val onCloseCallback: () -> Unit
    )

    /**
     * The sheet starts Visible, with a callback that does nothing.
     */
    private val mutableState: MutableStateFlow<CustomRouteBottomSheetStatus> = MutableStateFlow(CustomRouteBottomSheetStatus(
        state = CustomRouteSheetState.CustomRouteVisibleState,
        onCloseCallback = { }
    ))
    val uiState = mutableState.asStateFlow()

    init {
        mutableState.value = mutableState.value.copy(
            state = CustomRouteSheetState.CustomRouteVisibleState
        )
    }

    /** Opens the sheet expanded; [onClose] runs when it is closed again ([closeCustomRoute]). */
    fun showCustomRoute(onClose: () -> Unit) {
        mutableState.value = CustomRouteBottomSheetStatus(CustomRouteSheetState.CustomRouteExpandedState, onClose)
    }

    /**
     * The callback runs before the state becomes Hidden, so it still sees the Visible or Expanded
     * state. showCustomRoute replaces the initial no-op callback.
     */
    fun closeCustomRoute() {
        mutableState.value.onCloseCallback.invoke()
        mutableState.value = mutableState.value.copy(
            state = CustomRouteSheetState.CustomRouteHiddenState
        )
    }
}
