/*
 * A BleDfuEvent subtype for an aborted DFU, which passes its three arguments unchanged to the
 * parent constructor.
 */
package nl.talririx.features.bledevices.models.data

import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.bledevices.models.enums.UpdateReason

class BleDfuAbortedEvent(
    macAddress: String,
    update: BleDeviceUpdate?,
    updateReason: UpdateReason
) : BleDfuEvent(macAddress, update, updateReason)
