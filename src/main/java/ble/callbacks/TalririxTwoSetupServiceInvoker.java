/*
 * Exposes TalririxTwo.setupService as a Function2 and returns its result unchanged.
 */
package ble.callbacks;

import android.bluetooth.BluetoothGattService;

import kotlin.jvm.functions.Function2;

import nl.talririx.features.bledevices.models.data.BleReadWriteQueue;
import nl.talririx.features.bledevices.models.data.two.TalririxTwo;

public final class TalririxTwoSetupServiceInvoker implements Function2 {

    @Override
    public final Object invoke(Object value1, Object value2) {
        // The first argument must be a BluetoothGattService and the second a BleReadWriteQueue;
        // other types throw ClassCastException.
        return TalririxTwo.setupService((BluetoothGattService) value1, (BleReadWriteQueue) value2);
    }
}
