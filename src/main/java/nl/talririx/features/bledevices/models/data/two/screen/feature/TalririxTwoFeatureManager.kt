/*
 * Decides per device whether the smiley max-speed feature can be used by comparing the connected
 * device's reported software revision with a minimum firmware version.
 */
package nl.talririx.features.bledevices.models.data.two.screen.feature

import app.ble.BleDeviceHelper

import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.models.data.two.TalririxTwo

/**
 * Feature manager, requires the device to check which features are available for their Talririx Two.
 */
object TalririxTwoFeatureManager {

    fun isSmileyMaxSpeedEnabled(fmTwo: TalririxTwo): Boolean {
        val firmwareMinimum = ""
        // Without device information or a software revision, the feature counts as unavailable.
        val information: BleDeviceInformation = fmTwo.deviceInfo() ?: return false
        val connectionFirmwareVersion = information.softwareRevision ?: return false

        val firmwareResult = BleDeviceHelper.compareVersions(connectionFirmwareVersion, firmwareMinimum)
        // Only a negative comparison result disables the feature; zero or positive enables it.
        if(firmwareResult < 0)
            return false

        return true
    }
}
