package nl.talririx.models.data.ble;

import logging2.AppLogger;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs characteristic reads and writes one at a time in the order they were added. An operation
 * stays at the head of the queue until it succeeds or fails a second time, and only then is it
 * removed and the next one started.
 */
public final class BleReadWriteQueue {

  private static final String TAG = "[FM ONE] [Operations queue]";
  public static final Companion Companion = new Companion();

  private final RxBleConnection rxBleConnection;
  private final Callback callback;
  private final LinkedBlockingQueue<BleOperation> operationsQueue;

  /**
   * Set on the first enqueue and cleared when processing finds the queue empty or operations are stopped, so an
   * operation added mid-run waits instead of starting alongside the current one.
   */
  private boolean isProcessingQueue;
  private Disposable currentOperationDisposable;

  public BleReadWriteQueue(RxBleConnection rxBleConnection, Callback callback) {
    this.rxBleConnection = rxBleConnection;
    this.callback = callback;
    operationsQueue = new LinkedBlockingQueue<>();
  }

  private void addOperationToQueue(BleOperation operation) {
    operationsQueue.add(operation);

    startProcessingOperationsQueue();
  }

  private void dequeueOperation() {
    //noinspection ResultOfMethodCallIgnored
    operationsQueue.poll();
  }

  /**
   * The operation passed in is always the queue head; its success and error handlers are what
   * advance or repeat the queue.
   */
  private void executeOperation(final BleOperation operation) {
    if (operation instanceof ReadCharacteristicOperation) {
      currentOperationDisposable = rxBleConnection.readCharacteristic(((ReadCharacteristicOperation) operation).getUuid())
          .subscribe(new Consumer<byte[]>() {
            @Override public void accept(byte[] bytes) {
              callback.onCharacteristicRead(((ReadCharacteristicOperation) operation).getUuid(), bytes);

              //Remove the operation and proceed with the next one
              dequeueOperation();
              processOperationsQueue();
            }
          }, new Consumer<Throwable>() {
            // A failing operation is rerun once, at once; a second failure drops it.
            @Override public void accept(Throwable throwable) {
              AppLogger.reportError(AppLogger.getDefaultLogger(), "[FM ONE] [Operations queue] error while processing read characteristic operation " + ((ReadCharacteristicOperation) operation).getPropertyName() + (operation.isRetry ? ", operation dequeued: " : ", trying again: ") + throwable.toString(), throwable);

              //Keep the operation in queue and retry it once
              if (operation.isRetry) {
                dequeueOperation();
              }
              operation.isRetry = true;
              processOperationsQueue();
            }
          });
    } else if (operation instanceof WriteCharacteristicOperation) {
      currentOperationDisposable = rxBleConnection.writeCharacteristic(((WriteCharacteristicOperation) operation).getUuid(), ((WriteCharacteristicOperation) operation).getValue())
          .subscribe(new Consumer<byte[]>() {
            @Override public void accept(byte[] bytes) {
              //Remove the operation and proceed with the next one
              dequeueOperation();
              processOperationsQueue();
            }
          }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) {
              AppLogger.reportError(AppLogger.getDefaultLogger(), "[FM ONE] [Operations queue] error while processing write characteristic operation " + ((WriteCharacteristicOperation) operation).getPropertyName() + (operation.isRetry ? ", operation dequeued: " : ", trying again: ") + throwable.toString(), throwable);

              //Keep the operation in queue and retry it once
              if (operation.isRetry) {
                dequeueOperation();
              }
              operation.isRetry = true;
              processOperationsQueue();
            }
          });
    }
  }

  /**
   * Uses peek rather than poll so a failed operation is still at the head when it is retried.
   */
  private void processOperationsQueue() {
    if (operationsQueue.isEmpty()) {
      isProcessingQueue = false;
    } else {
      BleOperation operation = operationsQueue.peek();
      executeOperation(operation);
    }
  }

  private void startProcessingOperationsQueue() {
    if(isProcessingQueue) {
      return;
    }

    isProcessingQueue = true;

    processOperationsQueue();
  }

  public void readCharacteristic(String name, UUID uuid) {
    addOperationToQueue(new ReadCharacteristicOperation(name, uuid));
  }

  /**
   * Empties the queue, including the head whose operation may still be in flight.
   */
  public void stopOperations() {
    if(currentOperationDisposable != null) {
      currentOperationDisposable.dispose();
    }

    operationsQueue.clear();
    isProcessingQueue = false;
  }

  public void writeCharacteristic(String name, UUID uuid, byte[] value) {
    addOperationToQueue(new WriteCharacteristicOperation(name, uuid, value));
  }

  public abstract class BleOperation {
    /** Set when the operation has failed once; a second failure drops it. */
    boolean isRetry;
  }

  public interface Callback {
    void onCharacteristicRead(UUID uuid, byte[] values);
  }

  public final class ReadCharacteristicOperation extends BleOperation {
    private final String propertyName;
    private final UUID uuid;

    public ReadCharacteristicOperation(String propertyName, UUID uuid) {
      super();

      this.propertyName = propertyName;
      this.uuid = uuid;
    }

    public final String getPropertyName() {
      return propertyName;
    }

    public final UUID getUuid() {
      return uuid;
    }
  }

  public final class WriteCharacteristicOperation extends BleOperation {
    private final String propertyName;
    private final UUID uuid;
    private final byte[] value;

    public WriteCharacteristicOperation(String propertyName, UUID uuid, byte[] value) {
      super();

      this.propertyName = propertyName;
      this.uuid = uuid;
      this.value = value;
    }

    public final String getPropertyName() {
      return propertyName;
    }

    public final UUID getUuid() {
      return uuid;
    }

    public final byte[] getValue() {
      return value;
    }
  }

  public static final class Companion {
    private Companion() {}
  }
}
