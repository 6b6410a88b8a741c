package app.ble.service

import android.content.Context
import android.hardware.SensorManager
import app.util.getSensorManager
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import kotlinx.coroutines.Job
import nl.talririx.features.bledevices.models.enums.UpdateReason
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.models.eventbuses.busBluetoothAdapterStatus
import nl.talririx.models.eventbuses.busDeviceButton
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.models.eventbuses.busDeviceInformationUpdated

/**
 * Keeps the paired device connected while the app runs: scans whenever Bluetooth is on and no
 * device is connected, drops a device whose watchdog stays silent, lets a button press rate the
 * report last alerted while the app is in the background, and starts a waiting firmware update.
 */
class BleDeviceService(val context: Context) : BackgroundService() {

    enum class Mode { DEFAULT, PAIRING }

    val deviceManager: BleDeviceManager get() = BleDeviceManager.getInstance(context)

    val sensorManager: SensorManager by lazy { context.getSensorManager() }

    /** Restarts scanning every ten seconds while Bluetooth is on (BluetoothStatusHandler). */
    var validationJob: Job? = null

    /** Disconnects a device whose watchdog has not pinged for ten seconds (ConnectionEventHandler). */
    var connectJob: Job? = null

    var resetJob: Job? = null

    /** The report last alerted, which a button press rates. */
    var pendingReport: BaseReport? = null

    var motionTriggered = false

    /** The pairing flow scans on its own; the service leaves the device to it meanwhile. */
    val mode: Mode get() = if (pairingActive) Mode.PAIRING else Mode.DEFAULT

    /** Whether the firmware check ran for the current connection. */
    private var updateChecked = false

    override fun getName(): String = "BleDeviceService"

    override fun onStart() {
        addSubscription(busBluetoothAdapterStatus.subscribe(BluetoothStatusHandler(this)))
        addSubscription(busDeviceEvents.subscribe(ConnectionEventHandler(this)))
        addSubscription(busDeviceEvents.subscribe { if (it == BleDeviceEvent.DISCONNECTED) updateChecked = false })
        addSubscription(busDeviceButton.subscribe(ButtonEventHandler(this)))
        addSubscription(AppNotificationBus.BusNotificationEvent.subscribe(NotificationEventHandler(this)))
        addSubscription(busDeviceInformationUpdated.subscribe { information ->
            if (!updateChecked && information?.softwareRevision != null) {
                updateChecked = true
                deviceManager.updateConnectedDevice(UpdateReason.AUTOMATIC)
            }
        })
        startScanning()
    }

    override fun onStop() {
        unsubscribeToAll()
        validationJob?.cancel()
        connectJob?.cancel()
        resetJob?.cancel()
        deviceManager.stopScanning()
    }

    fun startScanning() {
        if (!autoConnectDisabled && mode == Mode.DEFAULT && !motionTriggered) {
            deviceManager.startScanning()
        }
    }

    /** Watches the connection again, as a watchdog ping would. */
    fun restartWatchdog() {
        ConnectionEventHandler(this).invoke(BleDeviceEvent.CONNECTED_WOOF)
    }

    companion object : SingletonHolder<BleDeviceService>(ContextConstructorRef) {
        /** Set from the debug menu: no automatic connecting. */
        @Volatile
        var autoConnectDisabled = false

        /** True while the pairing screens are in front. */
        @Volatile
        var pairingActive = false
    }
}
