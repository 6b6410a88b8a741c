/*
 * Forwards a completed characteristic write to the queue. The byte array handed to the callback is
 * passed, along with the captured operation and queue, to
 * BleReadWriteQueue.onWriteCharacteristicResult, and its return value is returned.
 */
package nl.talririx.features.bledevices.models.data;

import kotlin.jvm.functions.Function1;

public final class WriteCharacteristicSuccessAction implements Function1 {
    public final BleReadWriteQueue.WriteCharacteristicOperation operation;
    public final BleReadWriteQueue queue;

    public WriteCharacteristicSuccessAction(BleReadWriteQueue.WriteCharacteristicOperation writeCharacteristicOperation, BleReadWriteQueue bleReadWriteQueue) {
        this.operation = writeCharacteristicOperation;
        this.queue = bleReadWriteQueue;
    }

    @Override
    public final Object invoke(Object obj) {
        BleReadWriteQueue.WriteCharacteristicOperation writeCharacteristicOperation = this.operation;
        BleReadWriteQueue bleReadWriteQueue = this.queue;
        // The callback value must be a byte array, or this cast throws.
        return BleReadWriteQueue.onWriteCharacteristicResult(writeCharacteristicOperation, bleReadWriteQueue, (byte[]) obj);
    }
}
