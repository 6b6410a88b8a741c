package app.bottomsheet2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.ui.components.Banner
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The main screen's bottom sheet that asks to turn on auto start: the sheet shows and hides on
 * [UiState.action]; declining shows a banner on [bannerState].
 */
@HiltViewModel
class AutoStartPermissionState @Inject constructor(app: Application) : AndroidViewModel(app) {

    /** What the sheet is asked to do; NONE until it is first shown. */
    enum class Action { NONE, SHOW, HIDE }

    data class UiState(val action: Action = Action.NONE)

    @JvmField
    val application: Application = app

    /** The app's banner, which tells the user that auto start stays off. */
    @JvmField
    val bannerState: Banner = Banner.getInstance(app)

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state.asStateFlow()

    fun onAction(action: Action) {
        state.value = UiState(action)
    }

    /** The sheet was closed (or is asked to close). */
    fun hideBottomSheet() = onAction(Action.HIDE)

    /** After the permission answer or a change of the auto-start settings: the sheet closes. */
    fun refresh() = hideBottomSheet()
}
