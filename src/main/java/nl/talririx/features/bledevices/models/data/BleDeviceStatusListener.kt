package nl.talririx.features.bledevices.models.data

import nl.talririx.models.enums.TalririxDeviceConnectionStatus

/**
 * Receives connection status changes for a TalririxDevice.
 */
interface BleDeviceStatusListener {

    fun onConnectionStatusChanged(device: TalririxDevice, connectionStatus: TalririxDeviceConnectionStatus)
}
