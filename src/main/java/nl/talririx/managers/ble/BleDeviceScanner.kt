package nl.talririx.managers.ble

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import app.singleton.SingletonHolder
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.disposables.Disposable
import java.util.UUID
import logging2.AppLogger
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.models.data.TalririxDevice
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.models.enums.ble.BleScanType

/**
 * A device seen in a scan, with the kind of device its advertisement names.
 */
class BleDeviceScanResult(val bluetoothDevice: RxBleDevice, val rssi: Int, val version: FMDeviceVersion?)

/**
 * Scans for the devices (by the services they advertise) and for devices waiting in firmware update
 * mode. One scan runs at a time; results and the end of a scan are reported on the main thread.
 */
class BleDeviceScanner private constructor(val context: Context) {

    interface Callback {
        /** The devices found, strongest signal first. */
        fun onScanResult(scanType: BleScanType, bluetoothDevices: List<BleDeviceScanResult>)

        fun onScanError(scanType: BleScanType)

        fun onScanTimedOut(scanType: BleScanType)

        /** A device in firmware update mode was found. */
        fun onDfuResult(dfuResult: BleDeviceScanResult)
    }

    private val rxBleClient: RxBleClient by lazy { RxBleClient.create(context) }
    private val handler = Handler(Looper.getMainLooper())
    private var scanDisposable: Disposable? = null
    private var timeout: Runnable? = null
    private var lastConnectScan: Pair<BleScanType, Callback>? = null
    private var generation = 0

    var isScanning = false
        private set

    /**
     * Pairing scans gather what they see for [PAIRING_WINDOW_MS] and report it once; connecting
     * scans report each device as it is seen, until [stopScan] or the time-out.
     */
    @Synchronized
    fun scan(scanType: BleScanType, callback: Callback) {
        stopScan()
        val current = generation
        if (scanType.isConnectingScan()) lastConnectScan = scanType to callback
        val found = LinkedHashMap<String, BleDeviceScanResult>()
        isScanning = true
        scanDisposable = try {
            rxBleClient.scanBleDevices(settings(scanType)).subscribe({ result ->
                val scanned = forwardDfuScanEvent(scanType, this, result) ?: return@subscribe
                if (scanType.isPairingScan()) {
                    synchronized(found) { found[result.bleDevice.macAddress] = scanned }
                } else {
                    handler.post { callback.onScanResult(scanType, listOf(scanned)) }
                }
            }, { error ->
                AppLogger.deviceLogger?.info("$TAG scan error: $error")
                if (stopScanIfCurrent(current)) handler.post { callback.onScanError(scanType) }
            })
        } catch (e: RuntimeException) {
            AppLogger.deviceLogger?.info("$TAG scan could not start: $e")
            finish()
            handler.post { callback.onScanError(scanType) }
            return
        }
        schedule(if (scanType.isPairingScan()) PAIRING_WINDOW_MS else CONNECT_TIMEOUT_MS) {
            if (!stopScanIfCurrent(current)) return@schedule
            if (scanType.isPairingScan()) {
                callback.onScanResult(scanType, synchronized(found) { found.values.sortedByDescending { it.rssi } })
            } else {
                callback.onScanTimedOut(scanType)
            }
        }
    }

    /**
     * Looks for a device in firmware update mode: one advertising the update service, or one at
     * the address a paired device takes in that mode.
     */
    @Synchronized
    fun scanForDfu(callback: Callback) {
        stopScan()
        val current = generation
        val dfuAddresses = BleDeviceInformation.getDFUAddresses(context).toSet()
        val dfuService = ParcelUuid(UUID.fromString(TalririxDevice.DFU_SERVICE_UUID))
        isScanning = true
        scanDisposable = try {
            rxBleClient.scanBleDevices(settings(BleScanType.CONNECT_FOREGROUND)).subscribe({ result ->
                val advertised = result.scanRecord?.serviceUuids.orEmpty()
                if (advertised.contains(dfuService) || dfuAddresses.contains(result.bleDevice.macAddress)) {
                    if (stopScanIfCurrent(current)) handler.post { callback.onDfuResult(BleDeviceScanResult(result.bleDevice, result.rssi, null)) }
                }
            }, {
                if (stopScanIfCurrent(current)) handler.post { callback.onScanError(BleScanType.CONNECT_FOREGROUND) }
            })
        } catch (e: RuntimeException) {
            finish()
            handler.post { callback.onScanError(BleScanType.CONNECT_FOREGROUND) }
            return
        }
        schedule(DFU_TIMEOUT_MS) {
            if (!stopScanIfCurrent(current)) return@schedule
            callback.onScanTimedOut(BleScanType.CONNECT_FOREGROUND)
        }
    }

    /** Starts the last connecting scan again (Bluetooth came back on). */
    fun start() {
        lastConnectScan?.let { (type, callback) -> if (!isScanning) scan(type, callback) }
    }

    fun stop() = stopScan()

    /** The autostart service's scan mode: 2 searches in the background at low power, 1 in the foreground; the next start() scans in it. */
    fun setScanMode(mode: Int) {
        lastConnectScan = lastConnectScan?.let { (if (mode == 2) BleScanType.CONNECT_BACKGROUND else BleScanType.CONNECT_FOREGROUND) to it.second }
    }

    @Synchronized
    fun stopScan() {
        timeout?.let { handler.removeCallbacks(it) }
        timeout = null
        generation++
        finish()
    }

    @Synchronized
    private fun stopScanIfCurrent(id: Int): Boolean {
        if (id != generation) return false
        stopScan()
        return true
    }

    private fun finish() {
        scanDisposable?.dispose()
        scanDisposable = null
        isScanning = false
    }

    private fun schedule(delayMs: Long, action: () -> Unit) {
        val runnable = Runnable { timeout = null; action() }
        timeout = runnable
        handler.postDelayed(runnable, delayMs)
    }

    private fun settings(scanType: BleScanType): ScanSettings = ScanSettings.Builder()
        .setScanMode(
            when (scanType) {
                BleScanType.CONNECT_BACKGROUND -> ScanSettings.SCAN_MODE_LOW_POWER
                BleScanType.CONNECT_BACKGROUND_HIGH_POWERED -> ScanSettings.SCAN_MODE_BALANCED
                else -> ScanSettings.SCAN_MODE_LOW_LATENCY
            }
        )
        .build()

    /** The kind of device from the service it advertises, or null for any other device. */
    private fun versionOf(result: ScanResult): FMDeviceVersion? {
        val advertised = result.scanRecord?.serviceUuids.orEmpty()
        return when {
            advertised.contains(ParcelUuid(TalririxTwo.SCREEN_SERVICE)) -> FMDeviceVersion.TWO
            advertised.contains(ParcelUuid(UUID.fromString(ONE_SERVICE_UUID))) -> FMDeviceVersion.ONE
            else -> null
        }
    }

    companion object : SingletonHolder<BleDeviceScanner>(::BleDeviceScanner) {
        /** The MAC address of the device a scan found, as the scan logs name it. */
        fun describeDeviceAddress(result: ScanResult): String = result.bleDevice.macAddress

        private const val TAG = "[FM DEVICE] [BleDeviceScanner]"

        /** The connection service the first device advertises. */
        private const val ONE_SERVICE_UUID = "27831530-33EE-9B9C-124D-109D6B0C0A91"

        const val PAIRING_WINDOW_MS = 5_000L
        const val CONNECT_TIMEOUT_MS = 60_000L
        const val DFU_TIMEOUT_MS = 30_000L

        /**
         * A result seen by a scan of [scanType] (scan's step, CallbackLambda kind 2): the device with
         * its kind, or null for a device of no kind the app knows.
         */
        @JvmStatic
        fun forwardDfuScanEvent(scanType: BleScanType, scanner: BleDeviceScanner, result: ScanResult): BleDeviceScanResult? =
            scanner.versionOf(result)?.let { BleDeviceScanResult(result.bleDevice, result.rssi, it) }

        /** A scan's results handed to its callback (the scan-results function, DispatchingFunction kind 0). */
        @JvmStatic
        fun onScanResults(scanner: BleDeviceScanner, scanType: BleScanType, callback: Callback, results: List<BleDeviceScanResult>): Any {
            callback.onScanResult(scanType, results)
            return Unit
        }

        /** A firmware-update scan's results (AppLambdaDispatcher kind 3): the scan ends and the first device found goes to the callback. */
        @JvmStatic
        fun onDfuScanResults(callback: Callback, scanner: BleDeviceScanner, results: List<*>): Any {
            val first = results.firstOrNull() as? BleDeviceScanResult ?: return Unit
            scanner.stopScan()
            callback.onDfuResult(first)
            return Unit
        }

        /** A firmware-update scan that failed (MultiActionLambda kind 2): the scan ends and the callback is told, as scanForDfu does. */
        @JvmStatic
        fun onDfuScanError(callback: Callback, scanner: BleDeviceScanner, error: Throwable): Any {
            AppLogger.deviceLogger?.info("$TAG dfu scan error: $error")
            scanner.stopScan()
            callback.onScanError(BleScanType.CONNECT_FOREGROUND)
            return Unit
        }
    }
}
