/*
 * Function object that queues one four-byte write to a fixed alarm characteristic from the counts
 * and values given at construction, then reports true.
 */
package nl.talririx.models.data.ble.one

import android.bluetooth.BluetoothGattService
import java.util.UUID
import nl.talririx.models.data.ble.BleReadWriteQueue

class SendRaLambda(private val toneCount: Int, private val tone: Int, private val lightCount: Int, private val light: Int) : (BluetoothGattService, BleReadWriteQueue) -> Boolean {

        override operator fun invoke(service:BluetoothGattService, bleReadWriteQueue:BleReadWriteQueue):Boolean {
            // Bytes go in the order toneCount, tone, lightCount, light. Each value keeps only its
            // low 8 bits, so 256 is sent as 0.
            bleReadWriteQueue.writeCharacteristic("Alarm", UUID.fromString("278315A3-33EE-9B9C-124D-109D6B0C0A91"), byteArrayOf(
                toneCount.toByte(),
                tone.toByte(),
                lightCount.toByte(),
                light.toByte()))

           // Returns true whatever the queued write does.
           return true
        }
}
