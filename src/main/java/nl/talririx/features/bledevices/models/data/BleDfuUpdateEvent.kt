/*
 * Holds a DFU progress event that reports a percent, the current part number and the total number
 * of parts.
 */
package nl.talririx.features.bledevices.models.data

import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.bledevices.models.enums.UpdateReason

class BleDfuUpdateEvent(macAddress: String, val percent: Int, val currentPart: Int, val partsTotal: Int, update: BleDeviceUpdate?, updateReason: UpdateReason) : BleDfuEvent(macAddress, update, updateReason)
