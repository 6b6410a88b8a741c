package nl.talririx.managers.ble

import nl.talririx.fmcore.data.enums.FMDeviceVersion

/**
 * Tells which kinds of device the user has paired.
 */
interface BlePairedDevicesManager {
    val pairedTypes: List<FMDeviceVersion>
}
