package nl.talririx.features.bledevices.models.data;

import android.bluetooth.BluetoothGattService;

import za.p_2;

public final class ServiceDiscoveryAction implements p_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        BluetoothGattService bluetoothGattService = (BluetoothGattService) obj;
        return TalririxOne.onServiceDiscovered(bluetoothGattService, (BleReadWriteQueue) obj2);
    }
}
