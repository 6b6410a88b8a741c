/*
 * Keeps the display settings screen's state. Two mutable flows are read once from the application
 * at creation and refreshed by DisplayCallbacks on resume, then merged into one DisplayUIState
 * flow that the screen collects.
 */
package nightmode.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.talririx.models.enums.NightModeTypes
import app.featureflags.FeatureAccessChecker as ProRepository

@HiltViewModel
class DisplayViewModel @Inject constructor(
    val application: Application,
    val proRepository: ProRepository,
) : ViewModel() {

    data class DisplayUIState(
        val isPro: Boolean = false,
        val nightModeTypes: NightModeTypes = NightModeTypes.AUTOMATIC
    )

    val isPro =
        MutableStateFlow(
            proRepository
                .hasPremiumAccess(application)
        )

    val nightModeType =
        MutableStateFlow(
            NightModeTypes
                .getCurrentNightmodeType(application)
        )

    /**
     * Rebuilds the state on every change to either flow. The upstream stays active for 5000 ms
     * after the last collector leaves, and until the first merge emits, readers see the defaults
     * false and AUTOMATIC.
     */
    val uiState: StateFlow<DisplayUIState> = combine(
        isPro,
        nightModeType,
        transform = { isPro, nightModeType ->
            DisplayUIState(
                isPro = isPro,
                nightModeTypes = nightModeType
            )
        }).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = DisplayUIState()
    )
}
