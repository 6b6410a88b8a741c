package nl.talririx.features.bledevices.models.data

import android.bluetooth.BluetoothGattDescriptor
import io.reactivex.disposables.Disposable
import app.geo.BitMath.Companion.disposeQuietly
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.observers.ConsumerSingleObserver
import logging2.AppLogger
import com.polidea.rxandroidble2.RxBleConnection
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

/**
 * Queues read/write operations on a connection so that they execute one after another, in order.
 * Values read from characteristics are handed to the [Callback].
 */
class BleReadWriteQueue(private val rxBleConnection: RxBleConnection, private val callback: Callback) {

    companion object {
        private const val TAG = "[FM DEVICE] [Operations queue]"

        /** The descriptor-write failure as the compiled lambda (WriteDescriptorFailureAction) hands it on. */
        @JvmStatic
        fun onWriteDescriptorError(operation: WriteDescriptorOperation, queue: BleReadWriteQueue, it: Throwable): Any {
            queue.onWriteDescriptorError(operation, it)
            return Unit
        }
    }

    /**
     * Notified with the value of a characteristic once it has been read.
     */
    interface Callback {

        /**
         * When the characteristic with [uuid] is read, it returns its value in [value].
         */
        fun onCharacteristicRead(uuid: UUID, value: ByteArray)
    }

    /**
     * An operation waiting in or being processed by the queue.
     * [isRetry] determines if this is a new attempt for the operation.
     */
    abstract inner class BleOperation(var isRetry: Boolean = false)
    inner class ReadCharacteristicOperation(val propertyName: String, val uuid: UUID) :
        BleOperation()
    inner class WriteDescriptorOperation(val descriptor: BluetoothGattDescriptor, val value: ByteArray) :
        BleOperation()
    inner class WriteCharacteristicOperation(
        val propertyName: String,
        val uuid: UUID,
        val value: ByteArray
    ) : BleOperation()

    /**
     * True from the first enqueue until processOperationsQueue finds the queue empty or
     * stopOperations runs; it keeps a
     * second operation from starting while one is in flight.
     */
    private var isProcessingQueue = false
    /**
     * The running operation stays at the head until it finally succeeds or fails twice, so the
     * head is always the operation in flight.
     */
    private val operationsQueue = LinkedBlockingQueue<BleOperation>()

    /**
     * Holds the in-flight operation's observer so stopOperations can dispose it.
     */
    private var currentOperationDisposable: Disposable? = null

    /**
     * When a read characteristic operation is enqueued and its result is successful, dequeue this
     * operation and read in the next one.
     */
    private fun onReadCharacteristicResult(
        operation: ReadCharacteristicOperation,
        bytes: ByteArray
    ) {
        AppLogger.logStub("$TAG onReadCharacteristic ${operation.propertyName} ${operation.uuid} $bytes")
        // The callback runs before the dequeue. Anything it enqueues only joins the tail, because
        // isProcessingQueue is still true.
        callback.onCharacteristicRead(operation.uuid, bytes)
        dequeueOperation()
        processOperationsQueue()
    }

    /**
     * When a read characteristic operation is enqueued, it fails:
     *  - if this is the first issue, retry it
     *  - otherwise, dequeue the operation and process the next one
     */
    private fun onReadCharacteristicError(operation: ReadCharacteristicOperation, it: Throwable) {
        // The operation was not dequeued, so processing again reruns this same operation. isRetry
        // stays set, so a second failure drops it and there is at most one retry.
        if (!operation.isRetry) {
            operation.isRetry = true
            AppLogger.reportError(
                    AppLogger.getDeviceLogger(),
                "$TAG error while processing read characteristic operation ${operation.propertyName}, trying again: $it",
                it)
            processOperationsQueue()
        } else {
            AppLogger.reportError(
                    AppLogger.getDeviceLogger(),
                "$TAG error while processing read characteristic operation ${operation.propertyName}. Operation dequeued.",
                it)
            dequeueOperation()
            processOperationsQueue()
        }
    }

    /**
     * When a write characteristic operation is enqueued and its result is successful, dequeue this
     * operation and read in the next one.
     */
    private fun onWriteCharacteristicResult(
        operation: WriteCharacteristicOperation,
        bytes: ByteArray
    ) {
        // A write result is only logged; only reads reach the callback.
        AppLogger.logStub("$TAG onWriteCharacteristic ${operation.propertyName} ${operation.uuid} $bytes")
        dequeueOperation()
        processOperationsQueue()
    }

    /**
     * When a write characteristic operation is enqueued, it fails:
     *  - if this is the first issue, retry it
     *  - otherwise, dequeue the operation and process the next one
     */
    private fun onWriteCharacteristicError(operation: WriteCharacteristicOperation, it: Throwable) {
        // As with reads, the head is rerun once, and a second failure drops it.
        if (!operation.isRetry) {
            operation.isRetry = true
            AppLogger.reportError(
                    AppLogger.getDeviceLogger(),
                "$TAG error while processing write characteristic operation ${operation.propertyName}, trying again: $it",
                it)
            processOperationsQueue()
        } else {
            AppLogger.reportError(
                    AppLogger.getDeviceLogger(),
                "$TAG error while processing write characteristic operation ${operation.propertyName}. Operation dequeued.",
                it)
            dequeueOperation()
            processOperationsQueue()
        }
    }

    /**
     * When a write descriptor operation is enqueued, it fails:
     *  - if this is the first issue, retry it
     *  - otherwise, dequeue the operation and process the next one
     */
    private fun onWriteDescriptorError(operation: WriteDescriptorOperation, it: Throwable) {
        // As with reads, the head is rerun once, and a second failure drops it.
        if (!operation.isRetry) {
            operation.isRetry = true
            AppLogger.reportError(
                    AppLogger.getDeviceLogger(), "$TAG error while writing descriptor, trying again: $it", it)
            processOperationsQueue()
        } else {
            AppLogger.reportError(
                    AppLogger.getDeviceLogger(),
                "$TAG error while writing descriptor. Operation dequeued.",
                it)
            dequeueOperation()
            processOperationsQueue()
        }
    }

    /**
     * Given an operation, add it to the queue and start the queue processing if it hasn't already been done.
     */
    private fun addOperationToQueue(operation: BleOperation) {
        operationsQueue.add(operation)
        // An operation added while another is running waits; the running one's result handler
        // picks up the next.
        startProcessingOperationsQueue()
    }

    /**
     * Stop all the queue processing.
     */
    fun stopOperations() {
        currentOperationDisposable?.disposeQuietly()
        operationsQueue.clear()
        isProcessingQueue = false
    }

    /**
     * Dequeues an operation.
     */
    private fun dequeueOperation() {
        // Removes the head, which is the operation that has just finished, because execution only
        // peeks.
        operationsQueue.poll()
    }

    /**
     * Executes the operation at the head of the queue, or marks the processing as stopped when the queue is empty.
     */
    private fun processOperationsQueue() {
        if (operationsQueue.isEmpty()) {
            isProcessingQueue = false
            return
        }
        // peek, not poll, so a retry can rerun this operation and new additions queue behind it.
        val operation = operationsQueue.peek()
        executeOperation(operation)
    }

    /**
     * Execute an [operation]. Due to the underlying implementation, the executed operations callbacks must be routed
     * accordingly, when they either succeed or fail.
     */
    private fun executeOperation(operation: BleOperation) {
        when (operation) {
            is ReadCharacteristicOperation -> {
                currentOperationDisposable =
                    operation.let { o ->
                        val read = rxBleConnection.readCharacteristic(o.uuid)
                        val observer = ConsumerSingleObserver<ByteArray>(
                            { onReadCharacteristicResult(o, it) },
                            { onReadCharacteristicError(o, it) }
                        )
                        read.subscribe(observer)
                        observer
                    }
            }
            is WriteCharacteristicOperation -> {
                currentOperationDisposable =
                    operation.let { o ->
                        val write = rxBleConnection.writeCharacteristic(o.uuid, o.value)
                        val observer = ConsumerSingleObserver<ByteArray>(
                            { onWriteCharacteristicResult(o, it) },
                            { onWriteCharacteristicError(o, it) }
                        )
                        write.subscribe(observer)
                        observer
                    }
            }
            is WriteDescriptorOperation -> {
                currentOperationDisposable =
                    operation.let { o ->
                        val write = rxBleConnection.writeDescriptor(o.descriptor, o.value)
                        // Unlike the observers for reads and characteristic writes, this one takes
                        // the error handler first and the success handler second.
                        val observer = CallbackCompletableObserver(
                            { onWriteDescriptorError(o, it) },
                            {
                                // A descriptor write delivers no value, so success is only logged
                                // before moving on.
                                AppLogger.logStub("$TAG descriptor written ${o.descriptor.uuid}")
                                dequeueOperation()
                                processOperationsQueue()
                            }
                        )
                        write.subscribe(observer)
                        observer
                    }
            }
        }
    }

    /**
     * When we start processing operations, mark the queue as currently being processed and start the processing.
     */
    private fun startProcessingOperationsQueue() {
        // Adding an operation while the queue is being processed must not start a parallel
        // execution.
        if (isProcessingQueue) return
        isProcessingQueue = true
        processOperationsQueue()
    }

    /**
     * Read a characteristic.
     */
    fun readCharacteristic(name: String, uuid: UUID) {
        addOperationToQueue(ReadCharacteristicOperation(name, uuid))
    }

    /**
     * Write a characteristic with a value.
     */
    fun writeCharacteristic(name: String, uuid: UUID, value: ByteArray) {
        addOperationToQueue(
            WriteCharacteristicOperation(
                name,
                uuid,
                value
            )
        )
    }

    /**
     * Write a descriptor with a value.
     */
    fun writeDescriptor(descriptor: BluetoothGattDescriptor, value: ByteArray) {
        addOperationToQueue(WriteDescriptorOperation(descriptor, value))
    }
}
