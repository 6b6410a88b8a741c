/*
 * Forwards a failed characteristic read to the queue. The operation and queue captured at
 * construction, plus the Throwable the callback receives, are passed to
 * BleReadWriteQueue.onReadCharacteristicError. Whatever that method returns becomes the callback's
 * result.
 */
package nl.talririx.features.bledevices.models.data;

import kotlin.jvm.functions.Function1;

public final class ReadCharacteristicFailureAction implements Function1 {
    public final BleReadWriteQueue.ReadCharacteristicOperation operation;
    public final BleReadWriteQueue queue;

    public ReadCharacteristicFailureAction(BleReadWriteQueue.ReadCharacteristicOperation readCharacteristicOperation, BleReadWriteQueue bleReadWriteQueue) {
        this.operation = readCharacteristicOperation;
        this.queue = bleReadWriteQueue;
    }

    @Override
    public final Object invoke(Object obj) {
        BleReadWriteQueue.ReadCharacteristicOperation readCharacteristicOperation = this.operation;
        BleReadWriteQueue bleReadWriteQueue = this.queue;
        // The argument must be a Throwable; any other non-null type throws ClassCastException
        // before the queue is reached.
        return BleReadWriteQueue.onReadCharacteristicError(readCharacteristicOperation, bleReadWriteQueue, (Throwable) obj);
    }
}
