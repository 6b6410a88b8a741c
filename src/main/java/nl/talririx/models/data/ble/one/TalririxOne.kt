/*
 * Drives one BLE alarm device through RxAndroidBle. connect() opens a GATT connection and watches
 * its state; once connected, the services are discovered, a BleReadWriteQueue is built on that
 * connection, the stored volume is written, button, watchdog and motion notifications are
 * subscribed, and device information, battery voltage and motion are read through the queue.
 * Values read come back through onCharacteristicRead, which fills a BleDeviceInformation,
 * publishes battery and motion states on event buses and persists the information once it is
 * complete. The motion state lives in the companion object, so all instances share it. Connection
 * changes reach the registered BleDeviceStatusListener through updateConnectionStatus, and
 * disconnect() reports a final status before disposing every subscription and stopping the queue.
 */
package nl.talririx.models.data.ble.one

import android.bluetooth.BluetoothGattService
import android.content.Context
import android.preference.PreferenceManager

import com.google.gson.Gson
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

import app.preferences2.AppPreferences
import core.common.domain.functional.helpers.safety.NullSafety
import text.Analytics
import core.common.domain.util.logging.ApiLogger

import io.reactivex.disposables.Disposable

import java.util.UUID

import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.models.data.ble.BleDeviceInformation
import nl.talririx.models.data.ble.BleDeviceStatusListener
import nl.talririx.models.data.ble.BleReadWriteQueue
import nl.talririx.models.data.ble.TalririxDevice
import nl.talririx.models.enums.TalririxDeviceVolume
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.enums.TalririxDeviceConnectionStatus
import nl.talririx.models.enums.TalririxDeviceMotionStatus
import nl.talririx.models.eventbuses.busDeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceButton
import nl.talririx.models.eventbuses.busDeviceMotionStatus


/**
 * Implements BleReadWriteQueue.Callback so that the queue built in discoverServices can hand read
 * values back to onCharacteristicRead.
 */
class TalririxOne(val context: Context, val rxBleDevice: RxBleDevice) : TalririxDevice, BleReadWriteQueue.Callback {

    companion object {
        /**
         * The five short four-digit ids below are formatted into BASE_UUID to form full 128-bit
         * UUIDs, for example "180A" becomes 0000180A-0000-1000-8000-00805F9B34FB.
         */
        private const val DEVICE_INFORMATION_SERVICE = "180A"
        /**
         * The Bluetooth base UUID, with a %s slot for a 16-bit short id.
         */
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805F9B34FB"
        private const val DEVICE_INFORMATION_MANUFACTURER_NAME = "2A29"
        private const val DEVICE_INFORMATION_MODEL_NUMBER = "2A24"
        private const val DEVICE_INFORMATION_SERIAL_NUMBER = "2A25"
        private const val DEVICE_INFORMATION_FIRMWARE_REVISION = "2A26"
        private const val DEVICE_INFORMATION_SOFTWARE_REVISION = "2A28"
        /**
         * Each full 128-bit service UUID below is followed by its characteristics, and the
         * trailing notes mark how each characteristic is used here.
         */
        private const val CONNECTION_SERVICE_UUID = "27831530-33EE-9B9C-124D-109D6B0C0A91"
        private const val WATCHDOG_UUID = "27831533-33EE-9B9C-124D-109D6B0C0A91" // NOTIFY
        private const val RA_SERVICE_UUID = "278315A0-33EE-9B9C-124D-109D6B0C0A91"
        private const val CONFIG_UUID = "278315A1-33EE-9B9C-124D-109D6B0C0A91" // WRITE
        private const val BUTTON_UUID = "278315A2-33EE-9B9C-124D-109D6B0C0A91" // NOTIFY
        private const val ALARM_UUID = "278315A3-33EE-9B9C-124D-109D6B0C0A91" // WRITE
        private const val BATTERY_SERVICE_UUID = "27831570-33EE-9B9C-124D-109D6B0C0A91"
        private const val VOLTAGE_UUID = "27831571-33EE-9B9C-124D-109D6B0C0A91" // READ
        private const val MOTION_SERVICE_UUID = "27831580-33EE-9B9C-124D-109D6B0C0A91"
        private const val MOTION_UUID = "27831581-33EE-9B9C-124D-109D6B0C0A91" // NOTIFY

        // Publishes the new motion state on the bus only when it changed
        @JvmStatic
        var latestDrivingState: TalririxDeviceMotionStatus? = null
            set(value) {
                // The comparison uses enum equality, so setting DRIVING twice in a row publishes
                // only once, and the initial null means the first state set is always published.
                if (field != value) {
                    field = value
                    val busDeviceMotionStatus = nl.talririx.models.eventbuses.busDeviceMotionStatus
                    busDeviceMotionStatus.relay.c(field)
                }
            }

        /**
         * Thresholds in volts. A voltage below 2.6 is LOW, a voltage above 2.7 is FULL, and 2.6
         * through 2.7 inclusive is HALF.
         */
        private const val LOW_BATTERY_THRESHOLD = 2.6f
        private const val FULL_BATTERY_THRESHOLD = 2.7f

        private const val LOG_TAG = "[FM ONE]"

        /**
         * Volume levels that getVolumeLevel maps to. Each must fit the 0..15 range that sendConfig
         * requires, because the level occupies the low four bits of the config byte.
         */
        const val SILENT_VOLUME_LEVEL = 0
        const val LOW_VOLUME_LEVEL = 5
        const val NORMAL_VOLUME_LEVEL = 10
        const val HARD_VOLUME_LEVEL = 15
    }

    /**
     * Subscriptions for this connection, all released in cleanUpDisposables.
     */
    private var buttonEventDisposable: Disposable? = null
    private var connectionDisposable: Disposable? = null
    private var connectionService: BluetoothGattService? = null
    private var connectionStateDisposable: Disposable? = null
    private var deviceInformationService: BluetoothGattService? = null
    private var discoverServicesDisposable: Disposable? = null
    private var drivingStateDisposable: Disposable? = null
    /**
     * Holds the last status given to updateConnectionStatus, so that repeated statuses can be
     * suppressed. It is updated even when nothing is reported.
     */
    private var lastConnectionStatus: TalririxDeviceConnectionStatus? = null
    private var motionService: BluetoothGattService? = null
    private var raService: BluetoothGattService? = null
    /**
     * Set when establishConnection emits, and used by the notification setups that run after
     * service discovery.
     */
    private var rxBleConnection: RxBleConnection? = null
    /**
     * Set true when a connection is established, and it decides whether disconnect reports
     * DISCONNECTED or CONNECTION_CLOSED. It is reset to false on every disconnect.
     */
    private var wasConnectedBeforeDisconnecting = false
    private var watchDogDisposable: Disposable? = null
    /**
     * Null until services are discovered. Every read and write goes through it via safeLet.
     */
    private var bleReadWriteQueue: BleReadWriteQueue? = null
    /**
     * Created lazily by the first characteristic read, so it stays null until a value arrives.
     */
    internal var deviceInformation: BleDeviceInformation? = null
    private var batteryService: BluetoothGattService? = null
    private var statusListener: BleDeviceStatusListener? = null

    /**
     * Equality and hash both come from the MAC address alone, so two instances for the same device
     * count as equal in sets and map keys.
     */
    override fun hashCode(): Int {
        return macAddress().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return (other as? TalririxOne)?.macAddress() == macAddress()
    }

    override fun macAddress(): String {
        return rxBleDevice.getMacAddress()
    }

    override fun deviceInfo(): BleDeviceInformation? {
        return deviceInformation
    }

    /**
     * Reads the live state from RxBleDevice rather than lastConnectionStatus.
     */
    override fun isConnected(): Boolean {
        return rxBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED
    }

    /**
     * The state listener is subscribed after the connect request, so state changes from
     * RxBleDevice are reported to the status listener from then on.
     */
    override fun connect() {
        logToFile("Connecting device")
        establishConnection()
        startListeningToConnectionState()
    }

    /**
     * The status is reported before cleanUpDisposables clears statusListener, so the listener
     * still receives this final update.
     */
    override fun disconnect() {
        updateDisconnectStatus()
        cleanUpDisposables()
    }

    private fun persistFMDevice(fmDeviceInformation: BleDeviceInformation) {
        BleDeviceInformation.persistDeviceInfo(context, fmDeviceInformation)
    }

    override fun onCharacteristicRead(characteristicUuid: UUID, value: ByteArray) {
        if (deviceInformation == null) {
            deviceInformation = BleDeviceInformation(macAddress())
            // A device that delivers a read value is treated as connected.
            deviceInformation?.connected = true
        }
        // Each branch builds its UUID again and compares it by value. A motion read is handled the
        // same way as a motion notification, and device-information values are decoded as UTF-8
        // text.
        when (characteristicUuid) {
            UUID.fromString(VOLTAGE_UUID) -> processBatteryStatus(value)
            UUID.fromString(MOTION_UUID) -> processMotionStatus(value)
            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_MANUFACTURER_NAME)) -> {
                deviceInformation?.manufacturerName = value.toString(Charsets.UTF_8)
            }
            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_MODEL_NUMBER)) -> {
                deviceInformation?.modelNumber = value.toString(Charsets.UTF_8)
            }
            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_SERIAL_NUMBER)) -> {
                deviceInformation?.serialNumber = value.toString(Charsets.UTF_8)
            }
            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_FIRMWARE_REVISION)) -> {
                deviceInformation?.firmwareRevision = value.toString(Charsets.UTF_8)
            }
            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_SOFTWARE_REVISION)) -> {
                deviceInformation?.softwareRevision = value.toString(Charsets.UTF_8)
            }
        }

        // Persist only once all device information fields have been read
        deviceInformation?.let { information ->
            NullSafety.safeLet5(information.manufacturerName, information.modelNumber, information.serialNumber,
                    information.firmwareRevision, information.softwareRevision) { _, _, _, _, _ ->
                persistFMDevice(information)
            }
        }
    }

    override fun setStatusListener(statusListener: BleDeviceStatusListener?) {
        this.statusListener = statusListener
    }

    override fun checkBatteryVoltage() {
        readBatteryVoltage()
    }

    override fun playConnectTone() {
        playSound(AlarmSounds.CLUSTER_I)
    }

    override fun playConfirmationTone() {
        playSound(AlarmSounds.CLUSTER_H)
    }

    /**
     * Volume is sent with both connect-tone flags off, so the config byte equals the bare level.
     * For NORMAL that is 10.
     */
    override fun setVolume(volume: TalririxDeviceVolume, isConfirmation: Boolean) {
        sendConfig(getVolumeLevel(volume), false, false)
        if (isConfirmation)
            playSound(AlarmSounds.CLUSTER_A)
    }

    override fun playSound(alarmSound: AlarmSounds): Boolean {
        logToFile("playSound($alarmSound)")
        // The four sound fields become the four bytes written by sendRA.
        return sendRA(alarmSound.toneCount, alarmSound.tone, alarmSound.lightCount, alarmSound.light)
    }

    override fun playAlarm(baseReport: BaseReport, isReport: Boolean): Boolean {
        val alarmSounds = AlarmSounds.getAlarmSoundForBaseReport(baseReport, isReport)
        // Returns false when no sound list exists for the report. An empty list returns true,
        // because allPlayed starts as true.
        alarmSounds?.let {
            // Every sound is played, even after one has failed
            var allPlayed = true
            for (alarmSound in it) {
                allPlayed = allPlayed and playSound(alarmSound)
            }
            return allPlayed
        } ?: return false
    }

    private fun establishConnection() {
        // The argument false requests a direct connection without auto-connect. The subscription
        // keeps the connection open until connectionDisposable is disposed.
        connectionDisposable = rxBleDevice.establishConnection(false)
                .subscribe({ rxBleConnection ->
                    wasConnectedBeforeDisconnecting = true
                    this.rxBleConnection = rxBleConnection
                    discoverServices(rxBleConnection)
                }, {
                    logToFile("Error occurred while establishing a connection: $it")
                    // CONNECTION_FAILED is reported first. The following disconnect then reports
                    // CONNECTION_CLOSED, because wasConnectedBeforeDisconnecting is still false,
                    // and releases all subscriptions.
                    updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTION_FAILED)
                    disconnect()
                })
    }

    private fun discoverServices(rxBleConnection: RxBleConnection) {
        discoverServicesDisposable = rxBleConnection.discoverServices().subscribe({ rxBleDeviceServices ->
            logDebug("onServicesDiscovered")
            // Services missing from the device stay null, which makes the safeLet calls that need
            // them do nothing.
            connectionService = rxBleDeviceServices.bluetoothGattServices.find { it.uuid == UUID.fromString(CONNECTION_SERVICE_UUID) }
            raService = rxBleDeviceServices.bluetoothGattServices.find { it.uuid == UUID.fromString(RA_SERVICE_UUID) }
            batteryService = rxBleDeviceServices.bluetoothGattServices.find { it.uuid == UUID.fromString(BATTERY_SERVICE_UUID) }
            motionService = rxBleDeviceServices.bluetoothGattServices.find { it.uuid == UUID.fromString(MOTION_SERVICE_UUID) }
            deviceInformationService = rxBleDeviceServices.bluetoothGattServices.find { it.uuid == UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_SERVICE)) }

            // The queue must exist before the volume write and the reads below, since each of them
            // goes through bleReadWriteQueue.
            bleReadWriteQueue = BleReadWriteQueue(rxBleConnection, this)

            // Restore the volume stored in the preferences
            val volumePreference = AppPreferences.talririxDeviceVolume
            // The preference is stored as JSON. When it is absent, the JSON of the default value
            // is parsed, so the default volume is applied.
            setVolume(Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(volumePreference.key, Gson().toJson(volumePreference.defaultValue)),
                    TalririxDeviceVolume::class.java))

            // Notification subscriptions and initial reads run only after the services and queue
            // are set up.
            listenForButtons()
            listenToWatchdog()
            readDeviceInformation()
            readBatteryVoltage()
            listenForDrivingState()
        }, {
            logToFile("Error while discovering services: $it")
        })
    }

    private fun listenToWatchdog() {
        val watchdogService = rxBleConnection?.setupNotification(UUID.fromString(WATCHDOG_UUID))
        // flatMap flattens the notification setup observable into a stream of values, and empty
        // payloads are dropped.
        watchDogDisposable = watchdogService?.flatMap { it }?.filter { it.isNotEmpty() }?.subscribe({
            logDebug("[FM ONE] WOOF!")
            // Each watchdog ping also queues a read of the watchdog characteristic.
            NullSafety.safeLet(connectionService, bleReadWriteQueue) { service, queue ->
                queue.read(service.getCharacteristic(UUID.fromString(WATCHDOG_UUID)))
            }
            // CONNECTED_WOOF is forwarded on every ping, even when repeated, because
            // updateConnectionStatus exempts it from the repeat check.
            updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTED_WOOF)
        }, {
            logToFile("Error while listening to watchdog service: $it")
        })
    }

    private fun readDeviceInformation() {
        NullSafety.safeLet(deviceInformationService, bleReadWriteQueue) { service, queue ->
            listOf(DEVICE_INFORMATION_MANUFACTURER_NAME, DEVICE_INFORMATION_MODEL_NUMBER, DEVICE_INFORMATION_SERIAL_NUMBER,
                    DEVICE_INFORMATION_FIRMWARE_REVISION, DEVICE_INFORMATION_SOFTWARE_REVISION).forEach {
                // Queues five reads whose values arrive one by one in onCharacteristicRead.
                queue.read(service.getCharacteristic(UUID.fromString(String.format(BASE_UUID, it))))
            }
        }
    }

    private fun readBatteryVoltage() {
        NullSafety.safeLet(batteryService, bleReadWriteQueue) { service, queue ->
            queue.read(service.getCharacteristic(UUID.fromString(VOLTAGE_UUID)))
        }
    }

    private fun listenForDrivingState() {
        val listenMotion = rxBleConnection?.setupNotification(UUID.fromString(MOTION_UUID))
        // Only non-empty notifications reach processMotionStatus, which reads the first byte.
        drivingStateDisposable = listenMotion?.flatMap { it }?.filter { it.isNotEmpty() }?.subscribe(
                {
                    processMotionStatus(it)
                },
                {
                    logToFile("Error while listening to driving state: $it")
                }
        )

        // An explicit read fetches the current motion state, so it is known before any
        // notification arrives.
        NullSafety.safeLet(motionService, bleReadWriteQueue) { service, queue ->
            queue.read(service.getCharacteristic(UUID.fromString(MOTION_UUID)))
        }
    }

    private fun listenForButtons() {
        val listenButtons = rxBleConnection?.setupNotification(UUID.fromString(BUTTON_UUID))
        buttonEventDisposable = listenButtons?.flatMap { it }?.filter { it.isNotEmpty() }?.subscribe({
            // The low nibble and the high nibble of the first byte become the two event fields.
            // Example: 0x23 gives 3 and 2. Bytes of 0x80 and above are read as unsigned before the
            // shift, so their high part is 8 to 15.
            val event = TalririxOneButtonEvent((it[0].toInt() and 0x0f).toByte(), ((it.get(0).toInt() and 0xff) shr 4).toByte(), System.currentTimeMillis())
            logToFile("ButtonEvent= $event")
            // Publishes each button event on the shared button bus.
            busDeviceButton.relay.c(event)
        }, {
            logToFile("Error while listening to button events: $it")
        })
    }

    private fun processBatteryStatus(value: ByteArray) {
        // Little-endian unsigned 16-bit value in millivolts
        val voltage = ((value[1].toInt() and 0xFF) shl 8) + (value[0].toInt() and 0xFF).toFloat()
        val batteryVoltage = voltage / 1000
        logDebug("[FM ONE] battery: $batteryVoltage")

        val currentBatteryStatus = when {
            batteryVoltage < LOW_BATTERY_THRESHOLD -> {
                DeviceBatteryStatus.LOW
            }
            batteryVoltage > FULL_BATTERY_THRESHOLD -> {
                DeviceBatteryStatus.FULL
            }
            else -> {
                DeviceBatteryStatus.HALF
            }
        }
        // The status is published on every read, even when it has not changed.
        busDeviceBatteryStatus.relay.c(currentBatteryStatus)
        logToFile("processBatteryStatus() batteryVoltage= $batteryVoltage")
        deviceInformation?.batteryStatus = currentBatteryStatus
    }

    private fun processMotionStatus(value: ByteArray) {
        // Bytes other than 0, 1 or 2 leave the shared state unchanged but are still logged.
        when (value.first()) {
            0.toByte() -> latestDrivingState = TalririxDeviceMotionStatus.PARKED
            1.toByte() -> latestDrivingState = TalririxDeviceMotionStatus.STOPPED
            2.toByte() -> latestDrivingState = TalririxDeviceMotionStatus.DRIVING
        }
        logToFile("processMotionStatus() motionState = ${value.first()}")
    }

    private fun startListeningToConnectionState() {
        connectionStateDisposable = rxBleDevice.observeConnectionStateChanges().subscribe({ connectionState ->
            connectionState?.let {
                // Only CONNECTED and DISCONNECTED are forwarded. The transitional states are
                // ignored.
                when (it) {
                    RxBleConnection.RxBleConnectionState.CONNECTED -> {
                        updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTED)
                    }
                    RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                        updateConnectionStatus(TalririxDeviceConnectionStatus.DISCONNECTED)
                    }
                    RxBleConnection.RxBleConnectionState.CONNECTING -> {
                        // empty
                    }
                    RxBleConnection.RxBleConnectionState.DISCONNECTING -> {
                        // empty
                    }
                }
            }
        })
    }

    private fun updateConnectionStatus(newConnectionStatus: TalririxDeviceConnectionStatus) {

        // Other statuses are reported only when they differ from the previous one. For example,
        // DISCONNECTED followed by DISCONNECTED reports once, while CONNECTED_WOOF twice reports
        // twice.
        if (newConnectionStatus != lastConnectionStatus || newConnectionStatus == TalririxDeviceConnectionStatus.CONNECTED_WOOF) {
            statusListener?.onConnectionStatusChanged(this, newConnectionStatus)
            logToFile("Updated connection status: $newConnectionStatus")
        }

        this.lastConnectionStatus = newConnectionStatus
    }

    private fun getVolumeLevel(volume: TalririxDeviceVolume): Int {
        // Every lookup also logs an analytics event. The let discards the event result and yields
        // the level constant.
        return when (volume) {
            TalririxDeviceVolume.SILENT -> Analytics.logEvent("Talririx - Current volume", StringParam("value", "silent")).let { SILENT_VOLUME_LEVEL }
            TalririxDeviceVolume.LOW -> Analytics.logEvent("Talririx - Current volume", StringParam("value", "low")).let { LOW_VOLUME_LEVEL }
            TalririxDeviceVolume.NORMAL -> Analytics.logEvent("Talririx - Current volume", StringParam("value", "normal")).let { NORMAL_VOLUME_LEVEL }
            TalririxDeviceVolume.HARD -> Analytics.logEvent("Talririx - Current volume", StringParam("value", "hard")).let { HARD_VOLUME_LEVEL }
        }
    }

    private fun sendRA(toneCount: Int, tone: Int, lightCount: Int, light: Int): Boolean {
        // The result of the write is returned. The elvis makes it false whenever safeLet returns
        // null instead of that result.
        return NullSafety.safeLet(raService, bleReadWriteQueue) { service, queue ->
            queue.write(service.getCharacteristic(UUID.fromString(ALARM_UUID)),
                    byteArrayOf(toneCount.toByte(), tone.toByte(), lightCount.toByte(), light.toByte()))
        } ?: false
    }

    private fun sendConfig(volume: Int, enableConnectTone: Boolean, enableConnectFailedTone: Boolean) {
        // Levels outside 0..15 throw IllegalArgumentException before anything is written.
        require(volume in 0..15) { "volume must be between 0 and 15 (default 12)" }
        val v = if (enableConnectTone) {
            // Bit 4 enables the connect tone and bit 5 the connect-failed tone. For example,
            // volume 10 with both flags gives 10 + 0x10 + 0x20 = 0x3A.
            volume + 0x10
        } else {
            volume
        }

        val p = if (enableConnectFailedTone) {
            v + 0x20
        } else {
            v
        }

        NullSafety.safeLet(raService, bleReadWriteQueue) { service, queue ->
            queue.write(service.getCharacteristic(UUID.fromString(CONFIG_UUID)), byteArrayOf(p.toByte()))
        }
        logToFile("sendConfig(volume= $volume, enableConnectTone= $enableConnectTone, enableConnectFailedTone= $enableConnectFailedTone")
    }

    private fun logDebug(message: String) {
        val logMessage = "$LOG_TAG [${macAddress()}] $message"
    }

    private fun updateDisconnectStatus() {
        // Reports DISCONNECTED only if a connection had been established since the last
        // disconnect, and CONNECTION_CLOSED if the attempt never succeeded.
        if (wasConnectedBeforeDisconnecting) {
            logToFile("Disconnecting connected device")
            updateConnectionStatus(TalririxDeviceConnectionStatus.DISCONNECTED)
        } else {
            logToFile("Device wasn't connected, stop connecting")
            updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTION_CLOSED)
        }
        wasConnectedBeforeDisconnecting = false
    }

    /**
     * Disposing connectionDisposable releases the RxAndroidBle connection itself, and the other
     * disposals stop the notification and state streams.
     */
    private fun cleanUpDisposables() {
        discoverServicesDisposable?.let { it.dispose() }
        connectionStateDisposable?.let { it.dispose() }
        connectionDisposable?.let { it.dispose() }
        buttonEventDisposable?.let { it.dispose() }
        watchDogDisposable?.let { it.dispose() }
        drivingStateDisposable?.let { it.dispose() }

        bleReadWriteQueue?.stopOperations()
        // After cleanup no further status callbacks arrive. A new listener must be set through
        // setStatusListener before reconnecting.
        statusListener = null
    }

    internal fun logToFile(text: String) {
        // Every entry is prefixed with the tag and MAC address, so entries from several devices
        // can be told apart.
        ApiLogger.log(ApiLogger.getInstance(), "$LOG_TAG [${macAddress()}] $text")
    }
}
