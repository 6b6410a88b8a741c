/*
 * Merges the given flows into one auto-start screen state and emits again whenever any of them
 * emits. At least fourteen flows are needed, each at a fixed position whose type is checked by a
 * cast. A mismatch throws ClassCastException during collection.
 */
package app.autostart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import nl.talririx.features.bledevices.models.data.BleDeviceInformation

internal class AutoStartStateFlow(
    private val wallHeight: Array<out Flow<*>>,
) : Flow<AutoStartViewModel.AutoStartState> {
    override suspend fun collect(collector: FlowCollector<AutoStartViewModel.AutoStartState>) {
        combine(*wallHeight) { input ->
            val autoStartEnabled = input[0] as Boolean
            val hasProElement = input[1] as Boolean
            val showPro = input[2] as Boolean
            val bLoading = input[3] as Boolean
            val settings = input[4] as HashMap<String, String>
            val settingUI = input[5] as Boolean
            // Indices are not read in order: position 8 feeds hasPro, 9 the location-permission
            // loading flag, 6 the permission itself and 7 the rationale flag.
            val hasPro = input[8] as Boolean
            val bLocationPermissionLoading = input[9] as Boolean
            val bLocationPermission = input[6] as Boolean
            val showPermissionRationale = input[7] as Boolean
            val bluetoothPermission = input[10] as Boolean
            val autoStartState = input[13] as AutoStartViewModel.AutoStartState
            val autoStartDeviceState = input[11] as AutoStartViewModel.AutoStartDeviceState
            val bleDevices = input[12] as List<BleDeviceInformation>
            // The constructor order differs from the index order. For example, hasPro from
            // position 8 is passed seventh, ahead of the permission value from position 6.
            AutoStartViewModel.AutoStartState(autoStartEnabled, hasProElement, showPro, bLoading, settings, settingUI, hasPro, bLocationPermission, showPermissionRationale, bLocationPermissionLoading, bluetoothPermission, autoStartDeviceState, bleDevices)
        }.collect(collector)
    }
}
