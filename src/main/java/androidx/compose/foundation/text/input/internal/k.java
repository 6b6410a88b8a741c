/*
 * Casts an Object to the accessibility services state listener, and writes a GATT characteristic
 * with write type 2, WRITE_TYPE_DEFAULT, which asks the remote device to acknowledge.
 */
package androidx.compose.foundation.text.input.internal;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.view.accessibility.AccessibilityManager.AccessibilityServicesStateChangeListener;

public final class k {
    public static AccessibilityServicesStateChangeListener a(Object obj) {
        return (AccessibilityServicesStateChangeListener) obj;
    }

    public static void c(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bArr) {
        bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic, bArr, 2);
    }
}
