/*
 * Base class for a BLE device on RxAndroidBle: subclasses supply connecting, service discovery,
 * status reporting, sounds and device info, and this class owns the connection subscription and
 * the switch into DFU mode. establishConnection subscribes to the device's connection stream,
 * keeps the emitted connection and hands it to discoverServices. On an error it logs, reports
 * CONNECTION_FAILED and then calls disconnect. enableDfuState needs dfuService and
 * bleReadWriteQueue to be assigned first. isDfuAllowed gates DFU on the battery status reported by
 * deviceInfo.
 */
package nl.talririx.features.bledevices.models.data

import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import java.util.UUID
import logging2.AppLogger
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.enums.TalririxDeviceConnectionStatus
import nl.talririx.models.enums.TalririxDeviceVolume

abstract class TalririxDevice(
    val context: Context,
    val rxBleDevice: RxBleDevice
) {
    companion object {
        /**
         * Public, unlike dfuUUID, which only enableDfuState uses.
         */
        const val DFU_SERVICE_UUID = "0000FE59-0000-1000-8000-00805F9B34FB"
        /**
         * Used by enableDfuState as the UUID for the indication setup, for the characteristic
         * lookup and for the command write.
         */
        private const val dfuUUID = "8EC90003-F315-4F60-9FB8-838830DAEA50"

        /** establishConnection's error step (MultiActionFunction kind 8): logged, reported as CONNECTION_FAILED, then disconnected. */
        @JvmStatic
        fun handleError(device: TalririxDevice, error: Throwable): Any {
            // Same order as the error branch of establishConnection: log, then report the status,
            // and disconnect last. It returns Unit so it fits a function type that returns Any.
            device.logToFile("Error occurred while establishing a connection: $error")
            device.updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTION_FAILED)
            device.disconnect()
            return Unit
        }
    }

    /**
     * Disposed at the start of each establishConnection call, so at most one connection
     * subscription is held here at a time.
     */
    protected var connectionDisposable: io.reactivex.disposables.Disposable? = null
    var rxBleConnection: RxBleConnection? = null
    /**
     * This class only sets it to true, and does so when a connection is emitted.
     */
    protected var wasConnectedBeforeDisconnecting: Boolean = false
    /**
     * If this is null, enableDfuState returns false without writing anything.
     */
    var bleReadWriteQueue: BleReadWriteQueue? = null
    /**
     * If this is null, enableDfuState returns false before any indication setup or write.
     */
    var dfuService: BluetoothGattService? = null

    abstract fun setStatusListener(statusListener: BleDeviceStatusListener)

    abstract val analyticsPrefix: String

    abstract val logTag: String

    abstract fun macAddress(): String

    // Writes the message to the device log file and to the crash reporter log
    private fun logToFile(msg: String) {
        val message = "$logTag [${macAddress()}] $msg"
        AppLogger.deviceLogger?.info(message)
        try {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
        } catch (exception: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
        }
    }

    abstract fun setVolume(talririxDeviceVolume: TalririxDeviceVolume, playAlarm: Boolean = false)

    abstract fun playSound(alarmSound: AlarmSounds): Boolean

    abstract fun playAlarm(baseReport: BaseReport, start: Boolean = true): Boolean

    abstract fun playConfirmationTone()

    abstract fun playConnectTone()

    abstract fun connect()

    abstract fun disconnect()

    abstract fun isConnected(): Boolean

    // Subscribes to the connection; on success the services are discovered, on failure the device disconnects
    fun establishConnection() {
        connectionDisposable?.dispose()
        // false requests a direct connection attempt, not auto-connect.
        val connectionObservable = rxBleDevice.establishConnection(false)
        val observer = connectionObservable.subscribe(
            { connection ->
                wasConnectedBeforeDisconnecting = true
                rxBleConnection = connection
                // The connection is stored before discovery starts, so subclasses can read
                // rxBleConnection during discoverServices.
                discoverServices(connection)
            },
            { err ->
                logToFile("Error occurred while establishing a connection: $err")
                updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTION_FAILED)
                disconnect()
            }
        )
        connectionDisposable = observer
    }

    abstract fun discoverServices(rxBleConnection: RxBleConnection)

    abstract fun updateConnectionStatus(connectionStatus: TalririxDeviceConnectionStatus)

    abstract fun checkBatteryVoltage()

    abstract fun deviceInfo(): BleDeviceInformation?

    fun getIntFromBoolean(value: Boolean) = if (value) 1 else 0

    // Enables indications on the DFU characteristic and switches the device into DFU mode
    fun enableDfuState(): Boolean {
        val safeDfuService = dfuService
        val queue = bleReadWriteQueue
        if (safeDfuService == null || queue == null) {
            return false
        }
        rxBleConnection?.setupIndication(UUID.fromString(dfuUUID))
        // If no characteristic has that UUID, the descriptor writes are skipped but the command
        // write below is still queued.
        val characteristic = safeDfuService.characteristics.firstOrNull {
            it.uuid == UUID.fromString(dfuUUID)
        }
        // Every descriptor of the characteristic gets the indication-enable value, and these
        // writes are queued before the command.
        characteristic?.descriptors?.forEach { descriptor ->
            queue.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
        }
        // The payload is one byte of value 1 (getIntFromBoolean(true)).
        queue.writeCharacteristic(
            "DFU",
            UUID.fromString(dfuUUID),
            byteArrayOf(getIntFromBoolean(true).toByte())
        )
        // true means only that the writes were queued, not that the device confirmed DFU mode.
        return true
    }

    fun isDfuAllowed(): Boolean {
        // A null deviceInfo or a null battery status both give false.
        val batteryStatus = deviceInfo()?.batteryStatus ?: return false
        // Any status other than LOW or EMPTY permits DFU.
        return batteryStatus != DeviceBatteryStatus.LOW && batteryStatus != DeviceBatteryStatus.EMPTY
    }
}
