/*
 * Writes a value to a GATT characteristic with write type 1,
 * BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, so the remote device sends no
 * acknowledgement.
 */
package androidx.compose.foundation.text.input.internal;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class GattNoResponseWriter {
    public static void writeCharacteristic(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bArr) {
        bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic, bArr, 1);
    }
}
