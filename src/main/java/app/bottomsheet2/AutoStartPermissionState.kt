package app.bottomsheet2

import android.app.Application
import androidx.lifecycle.ViewModel
import app.ui.components.Banner
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the sheet that asks to turn auto start on: the last action sent to it (show or hide),
 * which ActivateAutoStartBottomSheet follows, and the toast that tells where to change it.
 */
class AutoStartPermissionState @Inject constructor(
    @JvmField val application: Application
) : ViewModel() {

    enum class Action { SHOW, HIDE }

    /** The sheet's state; no action until the first show. */
    data class UiState(val action: Action? = null)

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /** The app's toast, which says where auto start can be turned on again. */
    @JvmField
    val bannerState: Banner = Banner.getInstance(application)

    fun onAction(action: Action) {
        mutableUiState.value = UiState(action)
    }

    /** The sheet is closing (a swipe, a tap outside or a button). */
    fun hideBottomSheet() {
        onAction(Action.HIDE)
    }
}
