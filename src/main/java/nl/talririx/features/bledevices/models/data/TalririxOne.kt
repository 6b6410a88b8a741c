/*
 * Drives one Bluetooth LE alarm device over an RxAndroidBle connection. Once services are
 * discovered, it looks up the GATT services by UUID, creates a read/write queue, sends the stored
 * volume, subscribes to button, watchdog and motion notifications, and queues reads for device
 * information and battery voltage. Read results come back through onCharacteristicRead, which
 * sends each value to the battery, motion or device-information handler by its characteristic
 * UUID; results leave the class through event buses, BleDeviceHelper and persisted device
 * information. Connection changes, watchdog pings and disconnects all go through
 * updateConnectionStatus to the status listener. The disposables, services and queue are shared
 * state: connect and discoverServices set them up, and disconnect tears them down.
 */
package nl.talririx.features.bledevices.models.data

import analytics.AnalyticsTracker
import android.bluetooth.BluetoothGattService
import android.content.Context
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import app.ble.BleDeviceHelper
import io.reactivex.disposables.Disposable
import logging2.AppLogger
import permissions.PermissionHost
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.enums.TalririxDeviceConnectionStatus
import nl.talririx.models.enums.TalririxDeviceMotionStatus
import nl.talririx.models.enums.TalririxDeviceVolume
import nl.talririx.models.eventbuses.busDeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceButton
import nl.talririx.models.eventbuses.busDeviceInformationUpdated
import app.notification.PreferenceKeys
import app.geo.BitMath.Companion.disposeQuietly
import utils.appendToList
import java.util.UUID

/**
 * Passes itself as the callback of the BleReadWriteQueue it creates in discoverServices, so queued
 * reads report back to this instance.
 */
class TalririxOne(
    context: Context,
    rxBleDevice: RxBleDevice
) : TalririxDevice(
    context, rxBleDevice
), BleReadWriteQueue.Callback {

    override val logTag = "[FM ONE]"
    override val analyticsPrefix: String = "fm one"

    /**
     * Each handle is kept so that cleanUpDisposables can end its stream on disconnect.
     */
    private var discoverServicesDisposable: Disposable? = null
    private var connectionStateDisposable: Disposable? = null
    private var buttonEventDisposable: Disposable? = null
    private var watchDogDisposable: Disposable? = null
    private var drivingStateDisposable: Disposable? = null

    /**
     * Set by setStatusListener and cleared by cleanUpDisposables; while it is null, statuses are
     * still recorded in lastConnectionStatus but reach no one.
     */
    private var statusListener: BleDeviceStatusListener? = null
    /**
     * Created by the first characteristic read and then filled in field by field, so deviceInfo()
     * returns null until some read has arrived.
     */
    private var deviceInformation: BleDeviceInformation? = null
    /**
     * Starts as null, so the first status reported always differs from it and is forwarded.
     */
    private var lastConnectionStatus: TalririxDeviceConnectionStatus? = null

    /**
     * Filled in by discoverServices; each one stays null when the device does not list that
     * service, and the reads and writes that need it are then skipped or handed a null service.
     */
    private var connectionService: BluetoothGattService? = null
    private var raService: BluetoothGattService? = null
    private var batteryService: BluetoothGattService? = null
    private var motionService: BluetoothGattService? = null
    private var deviceInformationService: BluetoothGattService? = null


    /**
     * Two instances are equal when they wrap the same MAC address, whatever their connection
     * state; hashCode hashes the same address, so the pair stays consistent in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? TalririxOne)?.macAddress() == macAddress()
    }

    override fun hashCode(): Int {
        return macAddress().hashCode()
    }

    override fun macAddress(): String {
        return rxBleDevice.macAddress
    }


    /**
     * Ends every stream this class opened plus the base connection, and stops the queue; it also
     * drops the listener, which is why disconnect reports its status before calling this.
     */
    private fun cleanUpDisposables() {
        discoverServicesDisposable?.disposeQuietly()
        connectionStateDisposable?.disposeQuietly()
        connectionDisposable?.disposeQuietly()
        buttonEventDisposable?.disposeQuietly()
        watchDogDisposable?.disposeQuietly()
        drivingStateDisposable?.disposeQuietly()
        bleReadWriteQueue?.stopOperations()
        this.statusListener = null
    }

    private fun discoverServices(rxBleConnection: RxBleConnection, services: RxBleDeviceServices) {
        logDebug("onServicesDiscovered")
        // Each lookup takes the first service with a matching UUID, so a duplicate entry is
        // ignored and a missing service leaves the field null.
        val discoveredServices = services.bluetoothGattServices
        connectionService =
            discoveredServices.firstOrNull { it.uuid == UUID.fromString(CONNECTION_SERVICE_UUID) }
        raService = discoveredServices.firstOrNull { it.uuid == UUID.fromString(RA_SERVICE_UUID) }
        batteryService =
            discoveredServices.firstOrNull { it.uuid == UUID.fromString(BATTERY_SERVICE_UUID) }
        motionService =
            discoveredServices.firstOrNull { it.uuid == UUID.fromString(MOTION_SERVICE_UUID) }
        deviceInformationService = discoveredServices.firstOrNull {
            // With DEVICE_INFORMATION_SERVICE filled into BASE_UUID, the match string is
            // "0000180A-0000-1000-8000-00805F9B34FB"; it is rebuilt for each service checked.
            val uuid = String.format(BASE_UUID, DEVICE_INFORMATION_SERVICE)
            val uuidService = UUID.fromString(uuid)
            it.uuid == uuidService
        }

        dfuService =
            discoveredServices.firstOrNull { it.uuid == UUID.fromString("0000FE59-0000-1000-8000-00805F9B34FB") }

        // The queue must exist before setVolume and the reads below, because they all write
        // through bleReadWriteQueue. setVolume is called without playAlarm, so the default
        // inherited from the base declaration applies. When no volume is stored, the default value
        // is serialised to JSON, so both cases go through the same Gson parse.
        bleReadWriteQueue = BleReadWriteQueue(rxBleConnection, this)

        // The stored volume is kept as JSON
        setVolume(
            Gson().fromJson(
                PreferenceManager.getDefaultSharedPreferences(context).getString(
                    PreferenceKeys.TALRIRIX_DEVICE_VOLUME.key,
                    Gson().toJson(PreferenceKeys.TALRIRIX_DEVICE_VOLUME.defaultValue)
                ),
                TalririxDeviceVolume::class.java
            )
        )

        // Notifications are subscribed before the reads are queued. listenForDrivingState also
        // queues one motion read of its own.
        listenForButtons()
        listenToWatchdog()
        readDeviceInformation()
        readBatteryVoltage()
        listenForDrivingState()
    }

    /**
     * Maps each volume setting to the level sendConfig expects and records an analytics event
     * named after the setting. Every result (0, 5, 10 or 15) lies inside sendConfig's accepted
     * range of 0 to 15.
     */
    private fun getVolumeLevel(volume: TalririxDeviceVolume): Int {
        return when (volume) {
            TalririxDeviceVolume.SILENT -> {
                AnalyticsTracker.trackEvent(
                    context,
                    "Talririx_Current_volume",
                    StringParam("value", "silent")
                )
                SILENT_VOLUME_LEVEL
            }

            TalririxDeviceVolume.LOW -> {
                AnalyticsTracker.trackEvent(
                    context,
                    "Talririx_Current_volume",
                    StringParam("value", "low")
                )
                LOW_VOLUME_LEVEL
            }

            TalririxDeviceVolume.NORMAL -> {
                AnalyticsTracker.trackEvent(
                    context,
                    "Talririx_Current_volume",
                    StringParam("value", "normal")
                )
                NORMAL_VOLUME_LEVEL
            }

            TalririxDeviceVolume.HARD -> {
                AnalyticsTracker.trackEvent(
                    context,
                    "Talririx_Current_volume",
                    StringParam("value", "hard")
                )
                HARD_VOLUME_LEVEL
            }
        }
    }

    /**
     * setupNotification emits an inner Observable of values; flatMap flattens it so each
     * notification's bytes reach handleButtonEvent. An error ends the subscription and is only
     * logged. If rxBleConnection is null, the whole chain is skipped and the disposable stays
     * null.
     */
    private fun listenForButtons() {

        buttonEventDisposable =
            rxBleConnection
                ?.setupNotification(
                    UUID.fromString(BUTTON_UUID)
                )
                ?.doOnNext { }
                ?.flatMap { it }
                ?.subscribe(
                    { buttonEventEncoded ->
                        handleButtonEvent(buttonEventEncoded)
                    }, {
                        logToFile("Error while listening to button events: $it")
                    }
                )
    }

    /**
     * Reads only the first byte: the low nibble becomes the volume-up event and the high nibble
     * the volume-down event, stamped with the phone's clock. For example, 0x21 gives up = 1 and
     * down = 2. Masking before the shift stops a negative byte from sign-extending: 0xF3 gives up
     * = 0x03 and down = 0x0F. A notification must carry at least one byte.
     */
    private fun handleButtonEvent(buttonEventEncoded: ByteArray) {

        val volumeButtons = buttonEventEncoded[0]

        val volumeUpEvent = (volumeButtons.toInt() and 0x0F).toByte()
        val volumeDownEvent = ((volumeButtons.toInt() and 0xF0) shr 4).toByte()
        val timeStamp = System.currentTimeMillis()
        val buttonEvent = TalririxDeviceButtonEvent(
            volumeUpEvent,
            volumeDownEvent,
            timeStamp
        )
        logToFile("ButtonEvent= $buttonEvent")
        busDeviceButton.post(buttonEvent)
    }

    /**
     * Uses the same notification pattern as the buttons. It then queues one explicit read, whose
     * value returns through onCharacteristicRead to processMotionStatus, so the current state is
     * known before any change is notified.
     */
    private fun listenForDrivingState() {
        drivingStateDisposable =
            rxBleConnection
                ?.setupNotification(
                    UUID.fromString(MOTION_UUID)
                )
                ?.doOnNext { }
                ?.flatMap { it }
                ?.subscribe(
                    { motionStatusEncoded ->
                        processMotionStatus(motionStatusEncoded)
                    }, {
                        logToFile("Error while listening to driving state: $it")
                    }
                )

        // The read is queued only when the motion service was found during discovery.
        with(motionService) {
            if (this != null) {
                bleReadWriteQueue?.readCharacteristic(
                    "MotionState",
                    UUID.fromString(MOTION_UUID)
                )
            }
        }
    }

    /**
     * Subscribes to watchdog pings with the same flattening pattern; an error ends the stream and
     * is only logged.
     */
    private fun listenToWatchdog() {
        watchDogDisposable =
            rxBleConnection
                ?.setupNotification(
                    UUID.fromString(WATCHDOG_UUID)
                )
                ?.doOnNext { }
                ?.flatMap { it }
                ?.subscribe(
                    { watchdogResponseEncoded ->
                        handleWatchdogPing(watchdogResponseEncoded)
                    }, {
                        logToFile("Error while listening to watchdog service: $it")
                    }
                )
    }

    /**
     * The ping's content is not inspected. Each ping is answered with a single 0x02 byte on the
     * watchdog characteristic, through appendToList with the connection service and queue.
     * CONNECTED_WOOF is then reported, and updateConnectionStatus forwards it on every ping, even
     * when it repeats.
     */
    private fun handleWatchdogPing(watchdogResponseEncoded: ByteArray) {
        logDebug("$logTag WOOF!")

        // Respond to the watchdog ping
        connectionService.appendToList(
            bleReadWriteQueue
        ) { _, queue ->

            queue.writeCharacteristic(
                "Watchdog",
                UUID.fromString(WATCHDOG_UUID),
                byteArrayOf(0x02.toByte())
            )
        }

        updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTED_WOOF)
    }

    private fun logDebug(string: String) {
        AppLogger.debug("$logTag [${macAddress()}] $string")
    }

    /**
     * Writes to the file logger when one is available, and always to Crashlytics. An
     * IllegalStateException from Crashlytics is caught and logged, so a logging failure does not
     * propagate into the BLE callbacks.
     */
    private fun logToFile(string: String) {
        val logger = AppLogger.fileLogger()
        val message = "$logTag [${macAddress()}] $string"
        logger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (ex: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", ex)
        }
    }

    /**
     * Reached only when all five strings are non-null. The strings themselves are not used
     * further: the whole object is logged and persisted.
     */
    private fun onCharacteristicReadInfo(
        deviceInformation: BleDeviceInformation,
        manufacturerName: String,
        modelNumber: String,
        serialNumber: String,
        firmwareRevision: String,
        softwareRevision: String
    ) {
        logToFile("deviceInformation: $deviceInformation")
        persistFMDevice(deviceInformation)
    }

    private fun persistFMDevice(deviceInformation: BleDeviceInformation) {
        BleDeviceInformation.persistDeviceInfo(
            context,
            deviceInformation
        )
    }

    /**
     * Needs at least two bytes, low byte first. For example, [0xA0, 0x0A] gives 0x0AA0 = 2720 mV =
     * 2.72 V, which is above 2.7, so FULL; 2650 mV gives 2.65 V, so HALF. Both comparisons are
     * strict, so exactly 2.6 V or 2.7 V also counts as HALF. The 0xFF masks stop a byte of 0x80 or
     * more from being read as negative.
     */
    private fun processBatteryStatus(data: ByteArray) {
        // Two bytes, low byte first, in millivolts
        val batteryVoltage = ((data[1].toInt() and 0xFF) shl 8) + (data[0].toInt() and 0xFF)
        val batteryVoltageDecoded = batteryVoltage.toFloat() / 1000

        logDebug("$logTag battery: $batteryVoltageDecoded")

        var deviceBatteryStatus = DeviceBatteryStatus.HALF

        when {
            batteryVoltageDecoded < LOW_BATTERY_THRESHOLD -> {
                deviceBatteryStatus = DeviceBatteryStatus.LOW
            }

            batteryVoltageDecoded > FULL_BATTERY_THRESHOLD -> {
                deviceBatteryStatus = DeviceBatteryStatus.FULL
            }
        }

        // The status is stored and persisted only when device information exists;
        // onCharacteristicRead always creates it before calling here. The bus post happens either
        // way.
        deviceInformation?.let {
            it.batteryStatus = deviceBatteryStatus
            persistFMDevice(it)
        }
        busDeviceBatteryStatus.post(deviceBatteryStatus)

        logToFile("processBatteryStatus() batteryVoltage= $batteryVoltageDecoded")
    }

    /**
     * Uses only the first byte: 0x00 maps to PARKED, 0x01 to STOPPED and 0x02 to DRIVING. Any
     * other value leaves the current motion status unchanged but is still logged. An empty array
     * throws from first().
     */
    private fun processMotionStatus(data: ByteArray) {

        when (val motionState: Byte = data.first()) {
            0x00.toByte() -> {
                BleDeviceHelper.setMotionStatus(TalririxDeviceMotionStatus.PARKED)
            }

            0x01.toByte() -> {
                BleDeviceHelper.setMotionStatus(TalririxDeviceMotionStatus.STOPPED)
            }

            0x02.toByte() -> {
                BleDeviceHelper.setMotionStatus(TalririxDeviceMotionStatus.DRIVING)
            }
        }
        logToFile("processMotionStatus() motionState = ${data.first()}")
    }

    /**
     * The voltage comes back through onCharacteristicRead to processBatteryStatus.
     * checkBatteryVoltage reuses this method for on-demand reads.
     */
    private fun readBatteryVoltage() {
        batteryService.appendToList(bleReadWriteQueue) { _, queue ->
            queue.readCharacteristic(
                "Voltage",
                UUID.fromString(VOLTAGE_UUID)
            )
        }
    }

    /**
     * Queues five reads in one step. Their results arrive one at a time in onCharacteristicRead,
     * and the information is persisted only once all five strings are present.
     */
    private fun readDeviceInformation() {
        deviceInformationService.appendToList(
            bleReadWriteQueue
        ) { _, queue ->
            with(queue) {
                readCharacteristic(
                    "Manufacturer name",
                    UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_MANUFACTURER_NAME))
                )

                readCharacteristic(
                    "Model number",
                    UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_MODEL_NUMBER))
                )

                readCharacteristic(
                    "Serial number",
                    UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_SERIAL_NUMBER))
                )

                readCharacteristic(
                    "Firmware revision",
                    UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_FIRMWARE_REVISION))
                )

                readCharacteristic(
                    "Software revision",
                    UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_SOFTWARE_REVISION))
                )
            }
        }
    }

    private fun sendConfig(
        volume: Int,
        enableConnectTone: Boolean,
        enableDisconnectTone: Boolean,
    ) {
        // Rejects anything outside 0 to 15, because the volume must fit in the low four bits of
        // the config byte.
        if (volume < 0 || volume > 15) {
            throw IllegalArgumentException("volume must be between 0 and 15 (default 12)")
        }

        // Bits 0-3 hold the volume, bit 4 the connect tone, bit 5 the connect-failed tone
        var config = volume
        // Because the volume fits in four bits, adding 16 and 32 sets bits 4 and 5 without a
        // carry. For example, volume 10 with only the connect tone gives 26 (0x1A), and the
        // largest value, 63, fits in one byte.
        if (enableConnectTone) {
            config += 16
        }

        if (enableDisconnectTone) {
            config += 32
        }

        // The write happens only when the service was found; with no service or no queue nothing
        // is sent, but the log line is still written.
        with(raService) {
            if (this != null) {
                bleReadWriteQueue?.writeCharacteristic(
                    "Config",
                    UUID.fromString(CONFIG_UUID),
                    byteArrayOf(config.toByte())
                )
            }
        }

        logToFile(
            "sendConfig(volume= $volume, enableConnectTone= $enableConnectTone, " +
                    "enableConnectFailedTone= $enableDisconnectTone"
        )
    }

    /**
     * Sends the four values as one write, in this order. toByte keeps only the low eight bits, so
     * 300 would go out as 44. The queue is copied to a local so that the null check and the write
     * use the same reference.
     */
    private fun sendRA(
        toneCount: Int,
        frequency: Int,
        flashCount: Int,
        flashMode: Int
    ): Boolean {

        val queue = bleReadWriteQueue
        with(raService) {
            return if (this != null && queue != null) {
                queue.writeCharacteristic(
                    "Alarm",
                    UUID.fromString(ALARM_UUID),
                    byteArrayOf(
                        toneCount.toByte(),
                        frequency.toByte(),
                        flashCount.toByte(),
                        flashMode.toByte()
                    )
                )
                // True means the write was handed to the queue, not that the device confirmed it.
                // False means the service or the queue was missing.
                true
            } else {
                false
            }
        }
    }

    /**
     * Follows the device's connection state for as long as the disposable lives; each change goes
     * to updateStateFromConnection.
     */
    private fun startListeningToConnectionState() {
        connectionStateDisposable =
            rxBleDevice.observeConnectionStateChanges()
                .subscribe { state ->
                    updateStateFromConnection(state)
                }
    }

    /**
     * Only CONNECTED and DISCONNECTED change the status. CONNECTING, DISCONNECTING and null are
     * ignored, so the last reported status stays in place during transitions.
     */
    private fun updateStateFromConnection(state: RxBleConnection.RxBleConnectionState?) {
        when (state) {
            RxBleConnection.RxBleConnectionState.CONNECTED -> {
                updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTED)
            }

            RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                updateConnectionStatus(TalririxDeviceConnectionStatus.DISCONNECTED)
            }

            RxBleConnection.RxBleConnectionState.CONNECTING,
            RxBleConnection.RxBleConnectionState.DISCONNECTING -> {}

            null -> {}
        }
    }

    /**
     * Reports DISCONNECTED when a connection had been made, and CONNECTION_CLOSED when the attempt
     * never connected. The flag is reset afterwards, so a later call without a new connection
     * reports CONNECTION_CLOSED.
     */
    private fun updateDisconnectStatus() {
        if (wasConnectedBeforeDisconnecting) {
            logToFile("Disconnecting connected device")
            updateConnectionStatus(TalririxDeviceConnectionStatus.DISCONNECTED)
        } else {
            logToFile("Device wasn't connected, stop connecting")
            updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTION_CLOSED)
        }
        wasConnectedBeforeDisconnecting = false
    }

    override fun checkBatteryVoltage() {
        readBatteryVoltage()
    }

    /**
     * establishConnection runs before the connection-state subscription starts.
     */
    override fun connect() {
        logToFile("Connecting device")
        establishConnection()
        startListeningToConnectionState()
    }

    override fun deviceInfo(): BleDeviceInformation? {
        return deviceInformation
    }

    /**
     * The status must go out before cleanUpDisposables clears the listener; in the reverse order,
     * the listener would never hear of the disconnect.
     */
    override fun disconnect() {
        updateDisconnectStatus()
        cleanUpDisposables()
    }

    /**
     * Holds the discovery subscription so cleanUpDisposables can end it. On error the services
     * stay null and no queue is created, so later reads and writes are skipped or handed null.
     */
    override fun discoverServices(
        rxBleConnection: RxBleConnection
    ) {
        discoverServicesDisposable = rxBleConnection.discoverServices().subscribe({ discoveredServices ->
            discoverServices(rxBleConnection, discoveredServices)
        }, {
            logToFile("Error while discovering services: $it")
        })
    }

    /**
     * Reads the live state from RxBleDevice rather than lastConnectionStatus, so CONNECTED_WOOF
     * plays no part here.
     */
    override fun isConnected(): Boolean {
        return rxBleDevice.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED
    }

    override fun onCharacteristicRead(uuid: UUID, value: ByteArray) {
        // The first read of any kind creates the information object, already marked as connected,
        // so the handlers below always have it.
        if (deviceInformation == null) {
            deviceInformation = BleDeviceInformation(
                macAddress(),
                version = FMDeviceVersion.ONE
            ).also {
                it.isConnected = true
            }
        }
        // Each UUID is compared with freshly parsed constants. A UUID with no branch changes
        // nothing, but it still leads to the bus post below. The strings are decoded with Kotlin's
        // String(ByteArray), which uses UTF-8.
        when (uuid) {
            UUID.fromString(VOLTAGE_UUID) -> processBatteryStatus(value)
            UUID.fromString(MOTION_UUID) -> processMotionStatus(value)
            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_MANUFACTURER_NAME))
                -> deviceInformation?.manufacturerName = String(value)

            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_MODEL_NUMBER))
                -> deviceInformation?.modelNumber = String(value)

            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_SERIAL_NUMBER))
                -> deviceInformation?.serialNumber = String(value)

            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_FIRMWARE_REVISION))
                -> deviceInformation?.firmwareRevision = String(value)

            UUID.fromString(String.format(BASE_UUID, DEVICE_INFORMATION_SOFTWARE_REVISION))
                -> deviceInformation?.softwareRevision = String(value)
        }

        // Once all five strings are set, every later read, including battery and motion reads,
        // persists the information again.
        deviceInformation?.let { deviceInfo ->
            deviceInfo.manufacturerName?.let { manufacturerName ->
                deviceInfo.modelNumber?.let { modelNumber ->
                    deviceInfo.serialNumber?.let { serialNumber ->
                        deviceInfo.firmwareRevision?.let { firmwareRevision ->
                            deviceInfo.softwareRevision?.let { softwareRevision ->
                                onCharacteristicReadInfo(
                                    deviceInformation = deviceInfo,
                                    manufacturerName = manufacturerName,
                                    modelNumber = modelNumber,
                                    serialNumber = serialNumber,
                                    firmwareRevision = firmwareRevision,
                                    softwareRevision = softwareRevision
                                )
                            }
                        }
                    }
                }
            }
        }

        // deviceInformation was assigned at the top of this method, so the non-null assertion
        // holds, and every read posts an update.
        busDeviceInformationUpdated.post(deviceInformation!!)
    }

    override fun playAlarm(
        baseReport: BaseReport,
        start: Boolean
    ): Boolean {
        // A report with no mapped sounds returns false and plays nothing.
        val mappedAlarmSound =

            nl.talririx.features.bledevices.models.enums.AlarmSounds.getAlarmSoundForBaseReport(
                baseReport,
                start
            ) ?: return false

        var isSuccess = true
        // The non-short-circuit `and` sends every sound even after one fails; the result is true
        // only if all were queued, and an empty list gives true.
        for (it in mappedAlarmSound) {
            isSuccess = isSuccess and playSound(it)
        }

        return isSuccess
    }

    override fun playConfirmationTone() {
        playSound(nl.talririx.features.bledevices.models.enums.AlarmSounds.CLUSTER_H)
    }

    override fun playConnectTone() {
        playSound(nl.talririx.features.bledevices.models.enums.AlarmSounds.CLUSTER_I)
    }

    /**
     * Maps the sound's fields to the four alarm bytes in sendRA's order: tone count, tone, light
     * count, light.
     */
    override fun playSound(
        alarmSound: nl.talririx.features.bledevices.models.enums.AlarmSounds
    ): Boolean {
        logToFile("playSound($alarmSound)")
        return sendRA(
            alarmSound.toneCount,
            alarmSound.tone,
            alarmSound.lightCount,
            alarmSound.light
        )
    }

    override fun setStatusListener(statusListener: BleDeviceStatusListener) {
        this.statusListener = statusListener
    }

    override fun setVolume(
        talririxDeviceVolume: TalririxDeviceVolume,
        playAlarm: Boolean
    ) {
        // Both tone flags are always sent as false, so each volume change also clears any earlier
        // connect or disconnect tone setting.
        sendConfig(getVolumeLevel(talririxDeviceVolume), false, false)
        if (playAlarm) {
            // CLUSTER_A is played after the config write so the new volume can be heard.
            playSound(nl.talririx.features.bledevices.models.enums.AlarmSounds.CLUSTER_A)
        }
    }

    override fun updateConnectionStatus(connectionStatus: TalririxDeviceConnectionStatus) {
        // Suppresses repeats of the same status, but CONNECTED_WOOF always passes so the listener
        // sees every watchdog ping.
        if (connectionStatus != lastConnectionStatus ||
            connectionStatus == TalririxDeviceConnectionStatus.CONNECTED_WOOF
        ) {
            statusListener?.onConnectionStatusChanged(this, connectionStatus)
            logToFile("Updated connection status: $connectionStatus")
        }

        // Updated even when nothing is forwarded or no listener is set.
        lastConnectionStatus = connectionStatus
    }

    companion object {

        /** listenToWatchdog's `flatMap { it }` (NavHostLambda kind 4): the inner notification stream is passed on as it is. */
        @JvmStatic
        fun passWatchdogStream(stream: PermissionHost): PermissionHost = stream

        /** listenForDrivingState's `flatMap { it }` (ValueMapper kind 3): the inner stream is passed on as it is. */
        @JvmStatic
        fun passDrivingStateStream(stream: PermissionHost): PermissionHost = stream

        /** A button notification's value (listenForButtons; FieldLambda kind 3). */
        @JvmStatic
        fun handleButtonEvent(device: TalririxOne, value: ByteArray): Any {
            // Forwards to the private instance handler; Unit is returned to satisfy the Any result
            // type.
            device.handleButtonEvent(value)
            return Unit
        }

        /** A watchdog ping (listenToWatchdog; ReportLambda kind 4). */
        @JvmStatic
        fun handleWatchdogPing(device: TalririxOne, value: ByteArray): Any {
            // Forwards to the private instance handler; Unit is returned to satisfy the Any result
            // type.
            device.handleWatchdogPing(value)
            return Unit
        }

        /**
         * A queued (service, queue) step of appendToList (DfuFunctionHandler kind 0). Three such steps
         * stand in this class and no code shows which one this is: taken as the watchdog reply.
         */
        @JvmStatic
        fun useServiceAndQueue(service: android.bluetooth.BluetoothGattService, queue: BleReadWriteQueue): Any {
            // Writes the same single 0x02 byte as the reply in handleWatchdogPing; the service
            // argument is not used.
            queue.writeCharacteristic("Watchdog", UUID.fromString(WATCHDOG_UUID), byteArrayOf(0x02.toByte()))
            return Unit
        }

        /** A connection-state change (startListeningToConnectionState; EventHandlerLambda kind 6). */
        @JvmStatic
        fun handleSessionEvent(device: TalririxOne, state: RxBleConnection.RxBleConnectionState?): Any {
            // Forwards to the instance's state mapping, so the same rules about transitional and
            // null states apply.
            device.updateStateFromConnection(state)
            return Unit
        }

        /** The button stream's error handler (listenForButtons): the error goes to the device log. */
        @JvmStatic
        fun onButtonListenError(device: TalririxOne, error: Throwable) =
            device.logToFile("Error while listening to button events: $error")

        /** The driving-state stream's error handler (listenForDrivingState): the error goes to the device log. */
        @JvmStatic
        fun onDrivingStateListenError(device: TalririxOne, error: Throwable) =
            device.logToFile("Error while listening to driving state: $error")

        /** The watchdog stream's error handler (listenToWatchdog): the error goes to the device log. */
        @JvmStatic
        fun onWatchdogListenError(device: TalririxOne, error: Throwable) =
            device.logToFile("Error while listening to watchdog service: $error")

        /**
         * Volts, compared with the decoded voltage in processBatteryStatus; readings between the
         * two thresholds count as HALF.
         */
        private const val LOW_BATTERY_THRESHOLD = 2.6f
        private const val FULL_BATTERY_THRESHOLD = 2.7f

        private const val CONNECTION_SERVICE_UUID = "27831530-33EE-9B9C-124D-109D6B0C0A91"
        private const val BATTERY_SERVICE_UUID = "27831570-33EE-9B9C-124D-109D6B0C0A91"
        private const val RA_SERVICE_UUID = "278315A0-33EE-9B9C-124D-109D6B0C0A91"
        private const val MOTION_SERVICE_UUID = "27831580-33EE-9B9C-124D-109D6B0C0A91"

        private const val BUTTON_UUID = "278315A2-33EE-9B9C-124D-109D6B0C0A91"
        private const val VOLTAGE_UUID = "27831571-33EE-9B9C-124D-109D6B0C0A91"
        private const val ALARM_UUID = "278315A3-33EE-9B9C-124D-109D6B0C0A91"
        private const val CONFIG_UUID = "278315A1-33EE-9B9C-124D-109D6B0C0A91"
        private const val MOTION_UUID = "27831581-33EE-9B9C-124D-109D6B0C0A91"
        private const val WATCHDOG_UUID = "27831533-33EE-9B9C-124D-109D6B0C0A91"

        /**
         * %s takes four hex digits; for example, "2A24" becomes
         * "00002A24-0000-1000-8000-00805F9B34FB".
         */
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805F9B34FB"

        private const val DEVICE_INFORMATION_SERVICE = "180A"
        private const val DEVICE_INFORMATION_MANUFACTURER_NAME = "2A29"
        private const val DEVICE_INFORMATION_MODEL_NUMBER = "2A24"
        private const val DEVICE_INFORMATION_SERIAL_NUMBER = "2A25"
        private const val DEVICE_INFORMATION_FIRMWARE_REVISION = "2A26"
        private const val DEVICE_INFORMATION_SOFTWARE_REVISION = "2A28"

        /**
         * These levels are passed to sendConfig, which throws for anything outside 0 to 15.
         */
        const val HARD_VOLUME_LEVEL = 15
        const val NORMAL_VOLUME_LEVEL = 10
        const val LOW_VOLUME_LEVEL = 5
        const val SILENT_VOLUME_LEVEL = 0
    }
}
