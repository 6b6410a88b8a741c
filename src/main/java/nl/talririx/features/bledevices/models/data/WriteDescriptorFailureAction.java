/*
 * Forwards a failed descriptor write to BleReadWriteQueue.onWriteDescriptorError, together with
 * the captured operation and queue.
 */
package nl.talririx.features.bledevices.models.data;

import kotlin.jvm.functions.Function1;

public final class WriteDescriptorFailureAction implements Function1 {
    public final BleReadWriteQueue.WriteDescriptorOperation operation;
    public final BleReadWriteQueue queue;

    public WriteDescriptorFailureAction(BleReadWriteQueue.WriteDescriptorOperation writeDescriptorOperation, BleReadWriteQueue bleReadWriteQueue) {
        this.operation = writeDescriptorOperation;
        this.queue = bleReadWriteQueue;
    }

    @Override
    public final Object invoke(Object error) {
        // A non-Throwable argument throws ClassCastException here.
        return BleReadWriteQueue.onWriteDescriptorError(this.operation, this.queue, (Throwable) error);
    }
}
