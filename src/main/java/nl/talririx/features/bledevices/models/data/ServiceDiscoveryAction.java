/*
 * Stateless two-argument callback that casts its arguments to a discovered GATT service and the
 * queue, then returns the result of TalririxOne.onServiceDiscovered for them.
 */
package nl.talririx.features.bledevices.models.data;

import android.bluetooth.BluetoothGattService;

import kotlin.jvm.functions.Function2;

public final class ServiceDiscoveryAction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        BluetoothGattService bluetoothGattService = (BluetoothGattService) obj;
        return TalririxOne.onServiceDiscovered(bluetoothGattService, (BleReadWriteQueue) obj2);
    }
}
