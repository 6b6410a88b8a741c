/*
 * Sealed base for every DFU event, holding a non-null MAC address, an optional update and the
 * update reason.
 */
package nl.talririx.features.bledevices.models.data

import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.bledevices.models.enums.UpdateReason

sealed class BleDfuEvent(val macAddress: String, val update: BleDeviceUpdate?, val updateReason: UpdateReason)
