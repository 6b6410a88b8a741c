/*
 * Holds a failed DFU event that carries an error code, an error type and an optional message.
 */
package nl.talririx.features.bledevices.models.data

import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.bledevices.models.enums.UpdateReason

class BleDfuErrorEvent(macAddress: String, val error: Int, val errorType: Int, val message: String?, update: BleDeviceUpdate?, updateReason: UpdateReason) : BleDfuEvent(macAddress , update, updateReason)
