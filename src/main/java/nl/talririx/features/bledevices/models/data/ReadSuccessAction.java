/*
 * Forwards a successful characteristic read to the queue. The bytes the callback receives are
 * passed, with the captured operation and queue, to BleReadWriteQueue.onReadCharacteristicResult,
 * whose result is returned unchanged.
 */
package nl.talririx.features.bledevices.models.data;

import kotlin.jvm.functions.Function1;

public final class ReadSuccessAction implements Function1 {
    public final BleReadWriteQueue.ReadCharacteristicOperation operation;
    public final BleReadWriteQueue queue;

    public ReadSuccessAction(BleReadWriteQueue.ReadCharacteristicOperation readCharacteristicOperation, BleReadWriteQueue bleReadWriteQueue) {
        this.operation = readCharacteristicOperation;
        this.queue = bleReadWriteQueue;
    }

    @Override
    public final Object invoke(Object obj) {
        BleReadWriteQueue.ReadCharacteristicOperation readCharacteristicOperation = this.operation;
        BleReadWriteQueue bleReadWriteQueue = this.queue;
        // The callback value must be a byte array; anything else fails at this cast.
        return BleReadWriteQueue.onReadCharacteristicResult(readCharacteristicOperation, bleReadWriteQueue, (byte[]) obj);
    }
}
