/*
 * Reads a LatLngBounds Parcelable with the typed Parcel.readParcelable overload, and writes a
 * value to a GATT descriptor with the overload taking the bytes directly.
 */
package androidx.compose.foundation.text.input.internal;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcel;

import org.maplibre.android.geometry.LatLngBounds;

public final class j {
    public static Object b(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, LatLngBounds.class);
    }

    public static void c(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, byte[] bArr) {
        bluetoothGatt.writeDescriptor(bluetoothGattDescriptor, bArr);
    }
}
