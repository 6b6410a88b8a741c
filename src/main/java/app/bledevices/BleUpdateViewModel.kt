package app.bledevices

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate

/**
 * The device-update cell: the update that the last DFU event carries, and whether an update
 * session is active (EventHandlerLambda kind 6 ends it on an aborted, failed or finished DFU).
 */
class BleUpdateViewModel : ViewModel() {
    var active = false
    val cellValue = MutableStateFlow<BleDeviceUpdate?>(null)
}
