/*
 * Forwards a failed characteristic write to the queue. The operation and queue fixed at
 * construction travel with the received Throwable into
 * BleReadWriteQueue.onWriteCharacteristicError. That method's return value is passed back to the
 * caller.
 */
package nl.talririx.features.bledevices.models.data;

import kotlin.jvm.functions.Function1;

public final class WriteCharacteristicFailureAction implements Function1 {
    public final BleReadWriteQueue.WriteCharacteristicOperation operation;
    public final BleReadWriteQueue queue;

    public WriteCharacteristicFailureAction(BleReadWriteQueue.WriteCharacteristicOperation writeCharacteristicOperation, BleReadWriteQueue bleReadWriteQueue) {
        this.operation = writeCharacteristicOperation;
        this.queue = bleReadWriteQueue;
    }

    @Override
    public final Object invoke(Object obj) {
        BleReadWriteQueue.WriteCharacteristicOperation writeCharacteristicOperation = this.operation;
        BleReadWriteQueue bleReadWriteQueue = this.queue;
        // Argument order matters: the operation comes first, then the queue, then the error.
        return BleReadWriteQueue.onWriteCharacteristicError(writeCharacteristicOperation, bleReadWriteQueue, (Throwable) obj);
    }
}
