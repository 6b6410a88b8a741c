/*
 * Marks a finished DFU run and adds no fields to the base event's MAC address, update and reason.
 */
package nl.talririx.features.bledevices.models.data

import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.bledevices.models.enums.UpdateReason

class BleDfuFinishedEvent(macAddress: String, update: BleDeviceUpdate?, updateReason: UpdateReason) : BleDfuEvent(macAddress , update, updateReason)
