package nl.talririx.managers.ble

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ble.BleDeviceHelper
import app.notification.PreferenceKeys
import app.singleton.SingletonHolder
import com.polidea.rxandroidble2.RxBleClient
import logging2.AppLogger
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.models.data.BleDeviceStatusListener
import nl.talririx.features.bledevices.models.data.TalririxDevice
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.features.bledevices.views.activities.TalririxTwoTestActivity
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModelParent
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.features.bledevices.models.enums.UpdateReason
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.models.enums.TalririxDeviceConnectionStatus
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.models.enums.ble.BleScanType
import nl.talririx.models.eventbuses.busDeviceEvents

/**
 * Keeps the paired devices (stored as device information in the preferences), finds and connects
 * them, pairs new ones, and is the way into the connected device: sounds, screen, battery and
 * firmware updates. Device events go out on busDeviceEvents.
 */
class BleDeviceManager private constructor(val context: Context) : BlePairedDevicesManager, BleDeviceStatusListener {

    private val rxBleClient: RxBleClient by lazy { RxBleClient.create(context) }
    private val deviceUpdater: BleDeviceUpdater by lazy { BleDeviceUpdater.getInstance(context) }
    private val scanner: BleDeviceScanner by lazy { BleDeviceScanner.getInstance(context) }
    private val handler = Handler(Looper.getMainLooper())

    /** The device that is connected, or being connected. */
    var connectedDevice: TalririxDevice? = null
        private set

    /** The new device the pairing flow connects, until it is connected or given up. */
    private var deviceBeingPaired: TalririxDevice? = null

    /** True while a connected device still has a firmware update waiting (consumed by the end-of-trip notice). */
    var pendingUpdateAvailable = false

    val isScanningForDevices: Boolean get() = scanner.isScanning

    val pairedDevices: List<BleDeviceInformation> get() = BleDeviceInformation.getDeviceInfosAsList(context)

    override val pairedTypes: List<FMDeviceVersion> get() = pairedDevices.map { it.version }.distinct()

    val isDeviceConnected: Boolean get() = connectedDevice?.isConnected() == true

    val isFmTwoConnected: Boolean get() = isDeviceConnected && connectedDevice is TalririxTwo

    /** What is known of the connected device: read from it, else as stored when it was paired. */
    val connectedDeviceInfo: BleDeviceInformation?
        get() = connectedDevice?.takeIf { isDeviceConnected }?.let {
            it.deviceInfo() ?: BleDeviceInformation.getDeviceInfo(context, it.macAddress())
        }

    /** The screen of a connected second device. */
    val screenModelParent: TalririxTwoScreenModelParent?
        get() = (connectedDevice as? TalririxTwo)?.takeIf { isDeviceConnected }?.screenManager

    val lastConnectedDeviceVersion: FMDeviceVersion get() = PreferenceKeys.lastConnectedDeviceVersion[context]

    /** The kind of the connected device, else of the one last connected. */
    fun deviceType(): BleDeviceType {
        val version = when (connectedDevice) {
            is TalririxTwo -> FMDeviceVersion.TWO
            is TalririxOne -> FMDeviceVersion.ONE
            else -> lastConnectedDeviceVersion
        }
        return if (version == FMDeviceVersion.TWO) BleDeviceType.FM_TWO else BleDeviceType.FM_ONE
    }

    // region scanning and connecting

    /** Looks for the paired devices and connects the first one seen. */
    fun startScanning() {
        val paired = pairedDevices.map { it.macAddress }.toSet()
        if (paired.isEmpty() || isDeviceConnected || connectedDevice != null) return
        log("Scanning for paired devices")
        scanner.scan(BleScanType.CONNECT_BACKGROUND, object : ScanCallback() {
            override fun onScanResult(scanType: BleScanType, bluetoothDevices: List<BleDeviceScanResult>) {
                val match = bluetoothDevices.firstOrNull { paired.contains(it.bluetoothDevice.macAddress) } ?: return
                scanner.stopScan()
                connect(match)
            }
        })
    }

    /** The pairing flow: scan, and connect the device when exactly one is found. */
    fun scanAndConnectNewDevice() {
        val known = pairedDevices.map { it.macAddress }.toSet()
        if (isDeviceConnected) disconnectCurrentDevice()
        log("Scanning for a new device")
        scanner.scan(BleScanType.PAIR_NEW_DEVICE, object : ScanCallback() {
            override fun onScanResult(scanType: BleScanType, bluetoothDevices: List<BleDeviceScanResult>) {
                val found = bluetoothDevices.filterNot { known.contains(it.bluetoothDevice.macAddress) }
                val versions = found.map { it.version }.toSet()
                when {
                    found.isEmpty() -> busDeviceEvents.post(BleDeviceEvent.PAIRING_NO_DEVICES_FOUND)
                    found.size > 1 && versions.size > 1 -> busDeviceEvents.post(BleDeviceEvent.PAIRING_MULTIPLE_DEVICES_FOUND_COMBO)
                    found.size > 1 && versions.contains(FMDeviceVersion.TWO) -> busDeviceEvents.post(BleDeviceEvent.PAIRING_MULTIPLE_DEVICES_FOUND_TWO)
                    found.size > 1 -> busDeviceEvents.post(BleDeviceEvent.PAIRING_MULTIPLE_DEVICES_FOUND_ONE)
                    else -> {
                        busDeviceEvents.post(BleDeviceEvent.PAIRING_CONNECTING_NEW_DEVICE)
                        deviceBeingPaired = connect(found.first())
                    }
                }
            }

            override fun onScanError(scanType: BleScanType) {
                busDeviceEvents.post(BleDeviceEvent.PAIRING_CONNECTION_FAILED)
            }
        })
    }

    private fun connect(result: BleDeviceScanResult): TalririxDevice {
        val device = if (result.version == FMDeviceVersion.TWO) {
            TalririxTwo(context, result.bluetoothDevice)
        } else {
            TalririxOne(context, result.bluetoothDevice)
        }
        connectedDevice = device
        device.setStatusListener(this)
        device.connect()
        return device
    }

    fun stopScanning() {
        scanner.stopScan()
    }

    /** Gives up a connection that has not been made yet. */
    fun stopConnecting() {
        connectedDevice?.takeUnless { it.isConnected() }?.let {
            it.disconnect()
            if (connectedDevice == it) connectedDevice = null
        }
        deviceBeingPaired = null
    }

    fun disconnectCurrentDevice() {
        connectedDevice?.disconnect()
        connectedDevice = null
    }

    override fun onConnectionStatusChanged(device: TalririxDevice, connectionStatus: TalririxDeviceConnectionStatus) {
        when (connectionStatus) {
            TalririxDeviceConnectionStatus.CONNECTED -> {
                connectedDevice = device
                PreferenceKeys.lastConnectedDeviceVersion[context] = if (device is TalririxTwo) FMDeviceVersion.TWO else FMDeviceVersion.ONE
                if (deviceBeingPaired == device) {
                    BleDeviceInformation.persistDeviceInfo(context, device.deviceInfo()
                        ?: BleDeviceInformation(device.macAddress(), true, version = PreferenceKeys.lastConnectedDeviceVersion[context]))
                    busDeviceEvents.post(BleDeviceEvent.PAIRING_NEW_DEVICE_CONNECTED)
                }
                busDeviceEvents.post(BleDeviceEvent.CONNECTED)
            }
            TalririxDeviceConnectionStatus.CONNECTED_WOOF -> busDeviceEvents.post(BleDeviceEvent.CONNECTED_WOOF)
            TalririxDeviceConnectionStatus.CONNECTION_FAILED -> {
                if (deviceBeingPaired == device) {
                    deviceBeingPaired = null
                    busDeviceEvents.post(BleDeviceEvent.PAIRING_CONNECTION_FAILED)
                }
                if (connectedDevice == device) connectedDevice = null
            }
            TalririxDeviceConnectionStatus.DISCONNECTED, TalririxDeviceConnectionStatus.CONNECTION_CLOSED -> {
                if (connectedDevice == device) connectedDevice = null
                busDeviceEvents.post(BleDeviceEvent.DISCONNECTED)
            }
        }
    }

    // endregion

    // region paired devices

    fun unPairDevice(macAddress: String) {
        if (connectedDevice?.macAddress() == macAddress) disconnectCurrentDevice()
        BleDeviceInformation.removeDeviceInfo(context, macAddress)
        if (pairedDevices.isEmpty()) busDeviceEvents.post(BleDeviceEvent.UNPAIRED_ALL_DEVICES)
    }

    /** The pairing flow was left: the new device is forgotten again. */
    fun unpairDeviceThatsBeingPaired() {
        deviceBeingPaired?.let { unPairDevice(it.macAddress()) }
        deviceBeingPaired = null
    }

    // endregion

    // region the connected device

    /** Plays [alarmSound] on the connected device; [onFinished] runs once it has played (or at once when nothing played). */
    fun playSound(alarmSound: AlarmSounds, onFinished: () -> Unit) {
        val played = connectedDevice?.takeIf { isDeviceConnected }?.playSound(alarmSound) ?: false
        handler.postDelayed({ onFinished() }, if (played) alarmSound.duration else 0L)
    }

    /**
     * Plays the alarm of an early warning ([overrideMute]: the device has no mute; the phone's mute is the sound player's)
     * or of a report ([isClosing]: nearing it, the start alarm) on the connected device, then hands
     * [warningSoundPlayCallback] whether the device played it: the phone then leaves its own signal out.
     */
    fun playAlarm(warningTypeEnum: EarlyWarningTypeEnum, overrideMute: Boolean = false, warningSoundPlayCallback: (Boolean) -> Unit) {
        val sounds = AlarmSounds.getAlarmSoundForEarlyWarning(warningTypeEnum, true).orEmpty()
        val device = connectedDevice?.takeIf { isDeviceConnected }
        warningSoundPlayCallback(device != null && sounds.isNotEmpty() && sounds.fold(true) { ok, sound -> device.playSound(sound) && ok })
    }

    fun playAlarm(warningTypeEnum: BaseReport, isClosing: Boolean = false, warningSoundPlayCallback: (Boolean) -> Unit) {
        warningSoundPlayCallback(connectedDevice?.takeIf { isDeviceConnected }?.playAlarm(warningTypeEnum, isClosing) ?: false)
    }

    fun playConnectTone() {
        connectedDevice?.takeIf { isDeviceConnected }?.playConnectTone()
    }

    fun checkBatteryVoltage() {
        connectedDevice?.takeIf { isDeviceConnected }?.checkBatteryVoltage()
    }

    fun sendDisplay(screen: TalririxTwoScreen, speed: Int?, speedLimit: Int?, progress: Int? = null): Boolean =
        (connectedDevice as? TalririxTwo)?.takeIf { isDeviceConnected }?.sendDisplay(screen, speed, speedLimit, progress) ?: false

    /** The test screen's send button: the chosen display type with its four entered values (null = blank), on a connected second device. */
    fun sendDisplay(type: TalririxTwoTestActivity.TestScreenType, value1: Int?, value2: Int?, value3: Int?, value4: Int?): Boolean =
        (connectedDevice as? TalririxTwo)?.takeIf { isDeviceConnected }?.sendTestDisplay(type.ordinal, listOf(value1, value2, value3, value4)) ?: false

    /** Starts the eligible update of the connected device, or keeps it pending while the device may not update. */
    fun updateConnectedDevice(reason: UpdateReason, downloadSuccessCallback: (Boolean) -> Unit = {}): Boolean {
        val device = connectedDevice?.takeIf { isDeviceConnected } ?: return false
        val update = BleDeviceHelper.findEligibleUpdate(context, connectedDeviceInfo) ?: return false
        if (!device.isDfuAllowed()) {
            pendingUpdateAvailable = true
            return false
        }
        pendingUpdateAvailable = false
        deviceUpdater.startFirmwareUpdateForConnectedDevice(update, reason, device, downloadSuccessCallback)
        return true
    }

    /** No device is connected: updates [device] (the one whose update waits) once it is found in DFU mode. */
    fun tryToUpdatePendingDevice(device: BleDeviceInformation?) {
        val update = BleDeviceHelper.findEligibleUpdate(context, device) ?: return
        deviceUpdater.updateFirmwareForAvailableDfuDevice(update, UpdateReason.MANUAL)
    }

    fun scanForDFU(callback: BleDeviceScanner.Callback) {
        scanner.scanForDfu(callback)
    }

    // endregion

    private fun log(message: String) {
        AppLogger.deviceLogger?.info("$TAG $message")
    }

    /** A scan callback that ignores what a caller does not need. */
    private abstract class ScanCallback : BleDeviceScanner.Callback {
        override fun onScanError(scanType: BleScanType) {}
        override fun onScanTimedOut(scanType: BleScanType) {}
        override fun onDfuResult(dfuResult: BleDeviceScanResult) {}
    }

    companion object : SingletonHolder<BleDeviceManager>(::BleDeviceManager) {
        private const val TAG = "[FM DEVICE] [BleDeviceManager]"

        /**
         * Bluetooth turned on or off (SettingsToggleCallback kind 4): on, the paired devices are looked
         * for again; off, the connected device is let go.
         */
        @JvmStatic
        fun refreshConnectedDevice(manager: BleDeviceManager, enabled: Boolean) {
            if (enabled) manager.startScanning() else manager.disconnectCurrentDevice()
        }

        /** The same device: equal MAC addresses. */
        fun isSameDevice(device: TalririxDevice, other: TalririxDevice): Boolean = device.macAddress() == other.macAddress()

        /** Marks whether the connected device still has a firmware update waiting (ReportLambda kind 5). */
        fun markPendingUpdate(manager: BleDeviceManager, available: Boolean): Any {
            manager.pendingUpdateAvailable = available
            return Unit
        }
    }
}
