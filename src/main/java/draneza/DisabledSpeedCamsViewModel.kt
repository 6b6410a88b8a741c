/*
 * Holds the state for a screen that lists muted speed cameras, recently seen cameras and two
 * per-category mute switches. Four source flows (the muted list, a snapshot of recent cameras and
 * the two category flags) are combined into one immutable UI state, which is shared while
 * collected. The muted list starts empty and is filled once, asynchronously, from the IDs stored
 * in a preference. The public methods write the persistent setting first and then update the
 * matching flow, so the combined state follows without further calls.
 */
package draneza

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.coroutines.CoroutineLauncher
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import app.notification.AppPrefs
import app.notification.StringParser
import app.location.cache.RoadWarningState
import app.ui2.setSpeedCamSaved

class DisabledSpeedCamsViewModel @Inject constructor(internal val application: Application): ViewModel() {

    /**
     * Immutable snapshot handed to the UI; the two Boolean fields hold whether each category is
     * muted, and the toggle methods invert them.
     */
    data class DisabledSpeedCamsUIState(
        val disabledSpeedCams: List<SpeedCam> = emptyList(),
        val recentSpeedCams: List<SpeedCam> = emptyList(),
        val speedCamsTraffic: Boolean = false,
        val speedCamsTruckers: Boolean = false
    )

    val disabledSpeedCams: MutableStateFlow<List<SpeedCam>> = MutableStateFlow(emptyList())

    val speedCamsTrafficMuted: MutableStateFlow<Boolean>
    val speedCamsTruckersMuted: MutableStateFlow<Boolean>

    val uiState: StateFlow<DisabledSpeedCamsUIState>

    init {
        /**
         * Copied once from the shared map at construction, so later changes to that map do not
         * reach this flow.
         */
        val recentSpeedCams: MutableStateFlow<List<SpeedCam>> =
            MutableStateFlow(RoadWarningState.speedCamsById.values.toList())

        speedCamsTrafficMuted = MutableStateFlow(
            SpeedCamType.isMutedCategory(application, 0)
        )
        speedCamsTruckersMuted = MutableStateFlow(
            SpeedCamType.isMutedCategory(application, 1)
        )

        val _uiState = MutableStateFlow(
            DisabledSpeedCamsUIState(
                disabledSpeedCams = disabledSpeedCams.value,
                recentSpeedCams = recentSpeedCams.value,
                speedCamsTraffic = speedCamsTrafficMuted.value,
                speedCamsTruckers = speedCamsTruckersMuted.value
            )
        )
        /**
         * WhileSubscribed(5_000) keeps the combine running for five seconds after the last
         * collector leaves, so a brief gap between collectors does not restart it.
         */
        uiState = combine(
            disabledSpeedCams,
            recentSpeedCams,
            speedCamsTrafficMuted,
            speedCamsTruckersMuted,
            _uiState
        ) { disabledSpCam, recentSpCam, trfMuted, treckMuted, _ ->
            DisabledSpeedCamsUIState(
                disabledSpeedCams = disabledSpCam,
                recentSpeedCams = recentSpCam,
                speedCamsTraffic = trfMuted,
                speedCamsTruckers = treckMuted
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = _uiState.value
        )

        CoroutineLauncher.launch(Dispatchers.Main) {
            // Until this assignment runs, the UI state shows an empty muted list; the stored
            // preference string is split into ID tokens and resolved by the repository.
            disabledSpeedCams.value = SpeedCamRepository.getSpeedCamsById(application,
                StringParser.splitTokens(
                    AppPrefs.getStringPref(application, AppPrefs.flitspaalFilterId)
            ))
        }
    }

    /** Takes the camera off the muted list: it warns again. */
    fun enableSpeedCam(speedCam: SpeedCam) {
        speedCam.setSpeedCamSaved(application, false)
        // Filtering by id removes every entry with that id, and leaves the list unchanged if the
        // camera was not in it.
        disabledSpeedCams.value = disabledSpeedCams.value.filter { it.id != speedCam.id }
    }

    /** Puts the camera on the muted list: it no longer warns. */
    fun disableSpeedCam(speedCam: SpeedCam) {
        speedCam.setSpeedCamSaved(application, true)
        // The id check keeps the list free of duplicates when the same camera is disabled twice.
        if (disabledSpeedCams.value.none { it.id == speedCam.id }) disabledSpeedCams.value = disabledSpeedCams.value + speedCam
    }

    /** Mutes or unmutes the traffic-filter cameras (category 0), the opposite of the state shown. */
    fun toggleTraffic(state: DisabledSpeedCamsUIState) {
        SpeedCamType.muteCategory(application, SpeedCamType.CATEGORY_TRAFFIC_FILTERS, !state.speedCamsTraffic)
        // The flag is read back from storage rather than set to the negated value, so the flow
        // mirrors what was actually saved.
        speedCamsTrafficMuted.value = SpeedCamType.isMutedCategory(application, SpeedCamType.CATEGORY_TRAFFIC_FILTERS)
    }

    /** Mutes or unmutes the truck cameras (category 1), the opposite of the state shown. */
    fun toggleTruckers(state: DisabledSpeedCamsUIState) {
        SpeedCamType.muteCategory(application, SpeedCamType.CATEGORY_TRUCKS, !state.speedCamsTruckers)
        speedCamsTruckersMuted.value = SpeedCamType.isMutedCategory(application, SpeedCamType.CATEGORY_TRUCKS)
    }
}
