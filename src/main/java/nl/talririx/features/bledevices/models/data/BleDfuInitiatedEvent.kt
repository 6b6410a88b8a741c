/*
 * Marks an initiated DFU run; it accepts a null MAC address, which reaches the base event as an
 * empty string.
 */
package nl.talririx.features.bledevices.models.data

import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.bledevices.models.enums.UpdateReason

class BleDfuInitiatedEvent(macAddress: String?, update: BleDeviceUpdate?, updateReason: UpdateReason) : BleDfuEvent(macAddress?: "", update, updateReason)
