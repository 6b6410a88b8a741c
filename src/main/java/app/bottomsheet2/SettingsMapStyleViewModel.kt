/*
 * Keeps the map style sheet's state and close callback in a state flow, and passes map options to
 * and from AppPreferences. showSheet, hideSheet and changeState only swap the state and keep the
 * callback, while onClose hides the sheet and then runs the callback. Each option is read as a
 * preference flow and written by a suspend save. The map style is the one option saved in
 * viewModelScope: it is stored by its prefName and read back through MapLibreStyle.fromName.
 */
package app.bottomsheet2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences2.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.enums.MapLibreStyle

class SettingsMapStyleViewModel @Inject constructor(
    val appPreferences: AppPreferences
) : ViewModel() {

    sealed class SheetState2 {
        object Hidden : SheetState2()
        object Visible : SheetState2()
        object Expanded : SheetState2()
    }

    data class SettingsMapStyleBottomSheetStatus(
        val state: SheetState2,
        val onCloseCallback: (() -> Unit)
    )

    /**
     * Starts as Visible with a no-op callback, so calling onClose before anything else only hides
     * the sheet.
     */
    private val mutableState: MutableStateFlow<SettingsMapStyleBottomSheetStatus> = MutableStateFlow(SettingsMapStyleBottomSheetStatus(
        state = SheetState2.Visible,
        onCloseCallback = { }
    ))
    val uiState = mutableState.asStateFlow()

    val mapStyle = appPreferences.overrideMapStyle.flow.map {MapLibreStyle.fromName(it)}

    fun showSheet() {
        mutableState.value = mutableState.value.copy(state = SheetState2.Expanded)
    }

    fun hideSheet() {
        mutableState.value = mutableState.value.copy(state = SheetState2.Hidden)
    }

    fun setSelectedMapStyle(mapStyle: MapLibreStyle) {
        viewModelScope.launch {
            appPreferences.overrideMapStyle.save(mapStyle.prefName)
        }
    }

    val isAutoMode = appPreferences.mapShowZoomLevel.flow

    val isTrafficVisible = appPreferences.mapShowTraceLines.flow

    val isSatelliteEnabled = appPreferences.mapShowTfpLines.flow

    val isCompactMode = appPreferences.mapShowDaltaRio.flow

    val isOfflineMode = appPreferences.mapShowLegacyDaltaRio.flow

    /** The map layers the sheet's switches turn on and off, each kept in its own preference. */
    enum class ProjectionType { TRACE_LINES, STANDARD, LEGACY_TRAFFIC_PALETTE }

    /** Follows the sheet's own moves (a drag or a tap outside hides it). */
    @OptIn(ExperimentalMaterialApi::class)
    fun changeState(value: ModalBottomSheetValue) {
        // Hidden maps to Hidden, and any other value, such as HalfExpanded, maps to Expanded.
        if (value == ModalBottomSheetValue.Hidden) hideSheet() else showSheet()
    }

    fun onClose() {
        hideSheet()
        // Reads uiState after hideSheet, so the callback already sees the Hidden state.
        uiState.value.onCloseCallback()
    }

    suspend fun onAutoStyle(enabled: Boolean) = appPreferences.mapShowZoomLevel.save(enabled)

    suspend fun toggleTrafficScale(enabled: Boolean) = appPreferences.mapShowTfpLines.save(enabled)

    /**
     * The when picks the preference and the result is saved. For example, STANDARD with true
     * stores true in mapShowDaltaRio, which isCompactMode reads.
     */
    suspend fun onSwitchChange(type: ProjectionType, isChecked: Boolean) = when (type) {
        ProjectionType.TRACE_LINES -> appPreferences.mapShowTraceLines
        ProjectionType.STANDARD -> appPreferences.mapShowDaltaRio
        ProjectionType.LEGACY_TRAFFIC_PALETTE -> appPreferences.mapShowLegacyDaltaRio
    }.save(isChecked)
}
