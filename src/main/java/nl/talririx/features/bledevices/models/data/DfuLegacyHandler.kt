/*
 * Two-argument function object switched by selector: 0 casts its arguments and returns the result
 * of TalririxOne.setupServiceAndQueue, and any other selector returns Unit.
 */
package nl.talririx.features.bledevices.models.data

import android.bluetooth.BluetoothGattService
import nl.talririx.models.enums.SignalScreens

class DfuLegacyHandler(val selector: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (selector) {
            0 -> TalririxOne.setupServiceAndQueue(p0 as BluetoothGattService, p1 as BleReadWriteQueue)
            else -> {
                // Both arguments are ignored
                p0 as SignalScreens
                p1 as Boolean
                Unit
            }
        }
    }
}
