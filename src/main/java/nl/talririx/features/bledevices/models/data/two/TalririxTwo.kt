package nl.talririx.features.bledevices.models.data.two

import android.bluetooth.BluetoothGattService
import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import io.reactivex.disposables.Disposable
import java.util.UUID
import logging2.AppLogger
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.models.data.BleDeviceStatusListener
import nl.talririx.features.bledevices.models.data.BleReadWriteQueue
import nl.talririx.features.bledevices.models.data.TalririxDevice
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.features.bledevices.models.data.two.screen.TalririxTwoScreenManager
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.enums.TalririxDeviceConnectionStatus
import nl.talririx.models.enums.TalririxDeviceVolume
import nl.talririx.models.eventbuses.busDeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceButton
import nl.talririx.models.eventbuses.busDeviceChargingState
import nl.talririx.models.eventbuses.busDeviceInformationUpdated
import app.notification.PreferenceKeys

/**
 * The second device: two buttons (blue and red), a screen driven by [screenManager], sounds, a
 * battery with a charging state, and the standard device information service.
 *
 * The device itself cannot be had here; its GATT layout below is this class's own (a screen
 * service next to the standard battery and device information services), written so that the
 * app's jobs (pair, connect, show screens, read battery and buttons, update) run against any
 * peripheral that offers it.
 */
class TalririxTwo(
    context: Context,
    rxBleDevice: RxBleDevice
) : TalririxDevice(context, rxBleDevice), BleReadWriteQueue.Callback {

    override val logTag = "[FM TWO]"
    override val analyticsPrefix: String = "fm two"

    /** Chooses and sends what the screen shows; started on connect, stopped on disconnect. */
    val screenManager = TalririxTwoScreenManager(context, this)

    private var statusListener: BleDeviceStatusListener? = null
    private var deviceInformation: BleDeviceInformation? = null
    private var lastConnectionStatus: TalririxDeviceConnectionStatus? = null
    private var wasConnected = false

    private var discoverServicesDisposable: Disposable? = null
    private var connectionStateDisposable: Disposable? = null
    private val notificationDisposables = mutableListOf<Disposable>()

    private var screenService: BluetoothGattService? = null
    private var batteryService: BluetoothGattService? = null
    private var deviceInformationService: BluetoothGattService? = null

    override fun equals(other: Any?): Boolean = (other as? TalririxTwo)?.macAddress() == macAddress()

    override fun hashCode(): Int = macAddress().hashCode()

    override fun macAddress(): String = rxBleDevice.macAddress

    override fun setStatusListener(statusListener: BleDeviceStatusListener) {
        this.statusListener = statusListener
    }

    override fun connect() {
        log("Connecting device")
        establishConnection()
        connectionStateDisposable = rxBleDevice.observeConnectionStateChanges().subscribe({ state ->
            onSessionEvent(this, state)
        }, { handleError(this, it) })
    }

    override fun disconnect() {
        updateConnectionStatus(if (wasConnected) TalririxDeviceConnectionStatus.DISCONNECTED else TalririxDeviceConnectionStatus.CONNECTION_CLOSED)
        wasConnected = false
        screenManager.onDisconnect()
        discoverServicesDisposable?.dispose()
        connectionStateDisposable?.dispose()
        connectionDisposable?.dispose()
        notificationDisposables.forEach { it.dispose() }
        notificationDisposables.clear()
        bleReadWriteQueue?.stopOperations()
        statusListener = null
    }

    override fun isConnected(): Boolean = rxBleDevice.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED

    override fun discoverServices(rxBleConnection: RxBleConnection) {
        discoverServicesDisposable = rxBleConnection.discoverServices().subscribe({ services ->
            handleCommand(this, rxBleConnection, services)
        }, { onError(this, it) })
    }

    private fun onServicesDiscovered(connection: RxBleConnection, services: RxBleDeviceServices) {
        val all = services.bluetoothGattServices
        screenService = all.firstOrNull { it.uuid == SCREEN_SERVICE }
        batteryService = all.firstOrNull { it.uuid == BATTERY_SERVICE }
        deviceInformationService = all.firstOrNull { it.uuid == DEVICE_INFORMATION_SERVICE }
        dfuService = all.firstOrNull { it.uuid == UUID.fromString(DFU_SERVICE_UUID) }
        bleReadWriteQueue = BleReadWriteQueue(connection, this)

        setVolume(Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(
            PreferenceKeys.TALRIRIX_DEVICE_VOLUME.key, Gson().toJson(PreferenceKeys.TALRIRIX_DEVICE_VOLUME.defaultValue)
        ), TalririxDeviceVolume::class.java))

        listen(connection, BUTTON_UUID) { handleButton(it) }
        listen(connection, CHARGING_UUID) { processChargingState(it) }
        listen(connection, BATTERY_LEVEL_UUID) { processBatteryLevel(it) }
        readDeviceInformation()
        checkBatteryVoltage()
        bleReadWriteQueue?.readCharacteristic("Charging state", CHARGING_UUID)

        wasConnected = true
        screenManager.onConnect()
        screenManager.updateScreen()
    }

    private fun listen(connection: RxBleConnection, uuid: UUID, onValue: (ByteArray) -> Unit) {
        notificationDisposables += connection.setupNotification(uuid)
            .flatMap { it }
            .subscribe({ onValue(it) }, { log("Error while listening to $uuid: $it") })
    }

    /** Byte 0 is the button (0 red, 1 blue), byte 1 the event (0 pushed, 1 pressed, 2 released). */
    private fun handleButton(value: ByteArray) {
        if (value.size < 2) return
        val event = TalririxDeviceButtonEvent(value[0], value[1], System.currentTimeMillis(), true)
        log("ButtonEvent= $event")
        busDeviceButton.post(event)
    }

    private fun processChargingState(value: ByteArray) {
        if (value.isEmpty()) return
        val state = TalririxDeviceChargingState.fromDeviceState(value[0].toInt())
        info().chargingStatus = state
        busDeviceChargingState.post(state)
    }

    /** The standard battery level in percent. */
    private fun processBatteryLevel(value: ByteArray) {
        if (value.isEmpty()) return
        val percent = value[0].toInt() and 0xFF
        val status = when {
            percent <= EMPTY_PERCENT -> DeviceBatteryStatus.EMPTY
            percent <= LOW_PERCENT -> DeviceBatteryStatus.LOW
            percent < FULL_PERCENT -> DeviceBatteryStatus.HALF
            else -> DeviceBatteryStatus.FULL
        }
        info().batteryStatus = status
        deviceInformation?.let { if (it.serialNumber != null) BleDeviceInformation.persistDeviceInfo(context, it) }
        busDeviceBatteryStatus.post(status)
        screenManager.requestScreenRefresh()
    }

    private fun info(): BleDeviceInformation = deviceInformation
        ?: BleDeviceInformation(macAddress(), true, version = FMDeviceVersion.TWO).also { deviceInformation = it }

    private fun readDeviceInformation() {
        val queue = bleReadWriteQueue ?: return
        if (deviceInformationService == null) return
        DEVICE_INFORMATION_FIELDS.forEach { (name, uuid) -> queue.readCharacteristic(name, uuid) }
    }

    override fun onCharacteristicRead(uuid: UUID, value: ByteArray) {
        val information = info()
        when (uuid) {
            BATTERY_LEVEL_UUID -> processBatteryLevel(value)
            CHARGING_UUID -> processChargingState(value)
            MANUFACTURER_NAME -> information.manufacturerName = String(value)
            MODEL_NUMBER -> information.modelNumber = String(value)
            SERIAL_NUMBER -> information.serialNumber = String(value)
            FIRMWARE_REVISION -> information.firmwareRevision = String(value)
            SOFTWARE_REVISION -> information.softwareRevision = String(value)
        }
        if (information.serialNumber != null && information.softwareRevision != null) {
            BleDeviceInformation.persistDeviceInfo(context, information)
        }
        busDeviceInformationUpdated.post(information)
    }

    override fun checkBatteryVoltage() {
        if (batteryService != null) bleReadWriteQueue?.readCharacteristic("Battery level", BATTERY_LEVEL_UUID)
    }

    override fun deviceInfo(): BleDeviceInformation? = deviceInformation

    override fun setVolume(talririxDeviceVolume: TalririxDeviceVolume, playAlarm: Boolean) {
        val level = when (talririxDeviceVolume) {
            TalririxDeviceVolume.SILENT -> 0
            TalririxDeviceVolume.LOW -> 5
            TalririxDeviceVolume.NORMAL -> 10
            TalririxDeviceVolume.HARD -> 15
        }
        if (screenService != null) bleReadWriteQueue?.writeCharacteristic("Volume", VOLUME_UUID, byteArrayOf(level.toByte()))
        if (playAlarm) playSound(AlarmSounds.CLUSTER_A)
    }

    /** Tone count, tone, light count and light, as the first device takes them. */
    override fun playSound(alarmSound: AlarmSounds): Boolean {
        val queue = bleReadWriteQueue
        if (screenService == null || queue == null) return false
        log("playSound($alarmSound)")
        queue.writeCharacteristic("Sound", SOUND_UUID, byteArrayOf(
            alarmSound.toneCount.toByte(), alarmSound.tone.toByte(), alarmSound.lightCount.toByte(), alarmSound.light.toByte()
        ))
        return true
    }

    override fun playAlarm(baseReport: BaseReport, start: Boolean): Boolean {
        val sounds = AlarmSounds.getAlarmSoundForBaseReport(baseReport, start) ?: return false
        var success = true
        for (sound in sounds) success = success and playSound(sound)
        return success
    }

    override fun playConfirmationTone() {
        playSound(AlarmSounds.CLUSTER_H)
    }

    override fun playConnectTone() {
        playSound(AlarmSounds.CLUSTER_I)
    }

    /**
     * Sends a screen: its index, then speed and speed limit as unsigned 16-bit little-endian values
     * and the progress bar (0-255); a missing value is sent as all ones.
     */
    fun sendDisplay(screen: TalririxTwoScreen, speed: Int?, speedLimit: Int?, progress: Int? = null): Boolean {
        val queue = bleReadWriteQueue
        if (screenService == null || queue == null) return false
        val speedValue = speed ?: NO_VALUE
        val limitValue = speedLimit ?: NO_VALUE
        queue.writeCharacteristic("Screen", SCREEN_UUID, byteArrayOf(
            screen.index.toByte(),
            (speedValue and 0xFF).toByte(), (speedValue shr 8 and 0xFF).toByte(),
            (limitValue and 0xFF).toByte(), (limitValue shr 8 and 0xFF).toByte(),
            (progress ?: 0xFF).coerceIn(0, 0xFF).toByte()
        ))
        return true
    }

    /**
     * The test screen's display command (TalririxTwoTestActivity's send button): the display type's
     * index, then each entered value as an unsigned 16-bit little-endian value; a missing value is
     * sent as all ones, as in sendDisplay.
     */
    fun sendTestDisplay(type: Int, values: List<Int?>): Boolean {
        val queue = bleReadWriteQueue
        if (screenService == null || queue == null) return false
        val bytes = ByteArray(1 + values.size * 2)
        bytes[0] = type.toByte()
        values.forEachIndexed { i, v ->
            val value = v ?: NO_VALUE
            bytes[1 + i * 2] = (value and 0xFF).toByte()
            bytes[2 + i * 2] = (value shr 8 and 0xFF).toByte()
        }
        log("sendTestDisplay($type, $values)")
        queue.writeCharacteristic("Screen", SCREEN_UUID, bytes)
        return true
    }

    override fun updateConnectionStatus(connectionStatus: TalririxDeviceConnectionStatus) {
        if (connectionStatus != lastConnectionStatus || connectionStatus == TalririxDeviceConnectionStatus.CONNECTED_WOOF) {
            statusListener?.onConnectionStatusChanged(this, connectionStatus)
            log("Updated connection status: $connectionStatus")
        }
        lastConnectionStatus = connectionStatus
    }

    private fun log(message: String) {
        AppLogger.deviceLogger?.info("$logTag [${macAddress()}] $message")
    }

    /** A charging-state notification (app.apptop.RouteEventHandler's byte branch): handled as processChargingState reads it. */
    fun handleBytes(value: ByteArray): Any {
        processChargingState(value)
        return Unit
    }

    /** A battery-level notification (app.daltario.ScreenEventHandler kind 4): handled as processBatteryLevel reads it. */
    fun process(value: ByteArray): Any {
        processBatteryLevel(value)
        return Unit
    }

    /**
     * An information packet the device sends unasked (ValueDispatcher kind 5). None of this
     * stand-in's characteristics carries one, so the packet goes to the device log.
     */
    fun processInfoPacket(value: ByteArray): Any {
        log("Info packet: ${value.joinToString(" ") { "%02X".format(it) }}")
        return Unit
    }

    /** A connection that could not be made (establishConnection's error step): logged, reported as CONNECTION_FAILED, then disconnected. */
    fun onConnectionFailed(error: Throwable) {
        log("Error occurred while establishing a connection: $error")
        updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTION_FAILED)
        disconnect()
    }

    companion object {
        /** listen's `flatMap { it }`: the inner notification stream is passed on as it is. */
        fun fromPermissionHost(host: permissions.PermissionHost): permissions.PermissionHost = host

        /** The same `flatMap { it }` step of another notification stream (SubscriptionLambdaDispatch kind 6). */
        fun handleHost(host: permissions.PermissionHost): permissions.PermissionHost = host

        /** The third notification stream's `flatMap { it }` (app.talrilio.DispatchLambda kind 4): passed on as it is. */
        fun transform(stream: permissions.PermissionHost): permissions.PermissionHost = stream

        /** A button notification's value (MultiActionCallback kind 5): handled as handleButton reads it. */
        fun onBytesReceived(device: TalririxTwo, value: ByteArray): Any {
            device.handleButton(value)
            return Unit
        }

        /** The connection-state stream's error step (connect; StateLambdaDispatch kind 5): the error goes to the device log. */
        fun handleError(device: TalririxTwo, error: Throwable): Any {
            device.log("Error while observing the connection state: $error")
            return Unit
        }

        /** The connection's error step (ReportLambda kind 3): see [onConnectionFailed]. */
        fun onConnectionFailed(device: TalririxTwo, error: Throwable): Any {
            device.onConnectionFailed(error)
            return Unit
        }

        /** The service discovery's error step (discoverServices; UiEventHandler kind 9): the error goes to the device log. */
        fun onError(device: TalririxTwo, error: Throwable): Any {
            device.log("Error while discovering services: $error")
            return Unit
        }

        /** A connection-state change (connect; DispatchLambda kind 2): only the settled states are reported. */
        fun onSessionEvent(device: TalririxTwo, state: RxBleConnection.RxBleConnectionState): Any {
            when (state) {
                RxBleConnection.RxBleConnectionState.CONNECTED -> device.updateConnectionStatus(TalririxDeviceConnectionStatus.CONNECTED)
                RxBleConnection.RxBleConnectionState.DISCONNECTED -> device.updateConnectionStatus(TalririxDeviceConnectionStatus.DISCONNECTED)
                else -> {}
            }
            return Unit
        }

        /** The discovered services of a connection (discoverServices; InsertActionHandler's last kind): the device is set up on them. */
        fun handleCommand(device: TalririxTwo, connection: RxBleConnection, services: RxBleDeviceServices): Any {
            device.onServicesDiscovered(connection, services)
            return Unit
        }

        /** Advertised by the device, so a scan can tell it from the first device. */
        val SCREEN_SERVICE: UUID = UUID.fromString("278315B0-33EE-9B9C-124D-109D6B0C0A91")
        private val SCREEN_UUID = UUID.fromString("278315B1-33EE-9B9C-124D-109D6B0C0A91")
        private val SOUND_UUID = UUID.fromString("278315B2-33EE-9B9C-124D-109D6B0C0A91")
        private val VOLUME_UUID = UUID.fromString("278315B3-33EE-9B9C-124D-109D6B0C0A91")
        private val BUTTON_UUID = UUID.fromString("278315B4-33EE-9B9C-124D-109D6B0C0A91")
        private val CHARGING_UUID = UUID.fromString("278315B5-33EE-9B9C-124D-109D6B0C0A91")

        private const val BASE_UUID = "0000%s-0000-1000-8000-00805F9B34FB"
        private fun standard(id: String): UUID = UUID.fromString(String.format(BASE_UUID, id))
        private val BATTERY_SERVICE = standard("180F")
        private val BATTERY_LEVEL_UUID = standard("2A19")
        private val DEVICE_INFORMATION_SERVICE = standard("180A")
        private val MANUFACTURER_NAME = standard("2A29")
        private val MODEL_NUMBER = standard("2A24")
        private val SERIAL_NUMBER = standard("2A25")
        private val FIRMWARE_REVISION = standard("2A26")
        private val SOFTWARE_REVISION = standard("2A28")
        private val DEVICE_INFORMATION_FIELDS = listOf(
            "Manufacturer name" to MANUFACTURER_NAME,
            "Model number" to MODEL_NUMBER,
            "Serial number" to SERIAL_NUMBER,
            "Firmware revision" to FIRMWARE_REVISION,
            "Software revision" to SOFTWARE_REVISION
        )

        private const val NO_VALUE = 0xFFFF
        private const val EMPTY_PERCENT = 5
        private const val LOW_PERCENT = 20
        private const val FULL_PERCENT = 80
    }
}
