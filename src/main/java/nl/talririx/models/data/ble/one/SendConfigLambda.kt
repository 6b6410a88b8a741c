/*
 * Function object that queues a single-byte write of the current config value to a fixed
 * characteristic. The value is read from the shared ref when the object is invoked, not when it is
 * built.
 */
package nl.talririx.models.data.ble.one

import android.bluetooth.BluetoothGattService
import java.util.UUID
import kotlin.jvm.internal.Ref
import nl.talririx.models.data.ble.BleReadWriteQueue

class SendConfigLambda(private val newConfig: Ref.IntRef) : (BluetoothGattService, BleReadWriteQueue) -> Unit {

    override operator fun invoke(service:BluetoothGattService, bleReadWriteQueue:BleReadWriteQueue) {
        // toByte keeps only the low 8 bits, so 300 is sent as 44. The service argument is not
        // used.
        bleReadWriteQueue.writeCharacteristic("Config", UUID.fromString("278315A1-33EE-9B9C-124D-109D6B0C0A91"), byteArrayOf(newConfig.element.toByte()))
    }
}
