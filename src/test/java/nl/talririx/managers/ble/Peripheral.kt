/*
 * Supplies rxandroidble2 doubles for tests, built from java.lang.reflect.Proxy and a RxBleClient
 * subclass. A Peripheral's device hands out its connection from establishConnection. That
 * connection answers service discovery, reads, writes and notification setup from the mutable
 * fields, which tests fill before connecting and inspect afterwards. Gatt holds the UUIDs tests
 * use as keys for those fields, and Radio replaces a scanner's client so its scans see fixed
 * results.
 */
package nl.talririx.managers.ble

import android.bluetooth.BluetoothGattService
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleScanResult
import com.polidea.rxandroidble2.scan.BackgroundScanner
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.UUID

/**
 * A stand-in for the radio and the first device on the other side of it (tests only): it offers
 * the given GATT services, answers reads with [readValues], streams [notifications], and records
 * what is written; the first [failingWrites] writes fail.
 */
class Peripheral(vararg serviceUuids: String) {
    /**
     * Every write attempt, failed or not, as its UUID and its bytes read unsigned (0 to 255).
     */
    val written = mutableListOf<Pair<UUID, List<Int>>>()
    /**
     * Reading a UUID that is not in here throws NoSuchElementException from getValue.
     */
    val readValues = mutableMapOf<UUID, ByteArray>()
    val notifications = mutableMapOf<UUID, Observable<ByteArray>>()
    /**
     * Decremented after each write's check: with 2, writes one and two fail, and it goes negative
     * after that.
     */
    var failingWrites = 0
    private val services = serviceUuids.map { BluetoothGattService(UUID.fromString(it), BluetoothGattService.SERVICE_TYPE_PRIMARY) }

    /**
     * equals, hashCode and toString are answered by identity and type name. Other methods go to
     * answer with their arguments, or an empty array when the method takes none.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "equals" -> self === args!![0]
                "hashCode" -> System.identityHashCode(self)
                "toString" -> type.simpleName
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T

    /**
     * discoverServices offers the given services, and setupNotification emits the registered
     * stream, or one that never emits. Any other method gets an Observable that never emits.
     */
    val connection: RxBleConnection = proxy(RxBleConnection::class.java) { name, args ->
        when (name) {
            "discoverServices" -> Single.just(RxBleDeviceServices(services))
            "writeCharacteristic" -> {
                val value = args[1] as ByteArray
                written += (args[0] as UUID) to value.map { it.toInt() and 0xFF }
                // The write is recorded before this check, so failed writes still show in written.
                if (failingWrites-- > 0) Single.error(IOException("write failed")) else Single.just(value)
            }
            "readCharacteristic" -> Single.just(readValues.getValue(args[0] as UUID))
            "setupNotification" -> Observable.just(notifications[args[0] as UUID] ?: Observable.never())
            else -> Observable.never<Any>()
        }
    }

    /**
     * establishConnection emits the connection and never completes, so the connection stays up;
     * every unlisted method returns null.
     */
    val device: RxBleDevice = proxy(RxBleDevice::class.java) { name, _ ->
        when (name) {
            "getMacAddress" -> "D0:0D:00:00:00:01"
            "getConnectionState" -> RxBleConnectionState.CONNECTED
            "observeConnectionStateChanges" -> Observable.just(RxBleConnectionState.CONNECTED)
            "establishConnection" -> Observable.just(connection).concatWith(Observable.never())
            else -> null
        }
    }
}

/** The first device's GATT services and characteristics: copies of TalririxOne's private companion consts (nl.talririx.features.bledevices.models.data). */
object Gatt {
    /**
     * These have to equal TalririxOne's own UUIDs, since tests key reads, notifications and
     * written by them.
     */
    const val CONNECTION_SERVICE = "27831530-33EE-9B9C-124D-109D6B0C0A91"
    const val BATTERY_SERVICE = "27831570-33EE-9B9C-124D-109D6B0C0A91"
    const val RA_SERVICE = "278315A0-33EE-9B9C-124D-109D6B0C0A91"
    val CONFIG: UUID = UUID.fromString("278315A1-33EE-9B9C-124D-109D6B0C0A91")
    val ALARM: UUID = UUID.fromString("278315A3-33EE-9B9C-124D-109D6B0C0A91")
    val BUTTON: UUID = UUID.fromString("278315A2-33EE-9B9C-124D-109D6B0C0A91")
    val VOLTAGE: UUID = UUID.fromString("27831571-33EE-9B9C-124D-109D6B0C0A91")
    val WATCHDOG: UUID = UUID.fromString("27831533-33EE-9B9C-124D-109D6B0C0A91")
}

/** A stand-in radio (tests only): every scan sees [results] and goes on. */
class Radio(private vararg val results: ScanResult) : RxBleClient() {
    /**
     * Emits the results and never completes, so a scan ends only when its caller stops it.
     */
    override fun scanBleDevices(scanSettings: ScanSettings, vararg scanFilters: ScanFilter): Observable<ScanResult> =
        Observable.fromArray(*results).concatWith(Observable.never())
    override fun scanBleDevices(vararg filterServiceUUIDs: UUID): Observable<RxBleScanResult> = Observable.never()
    /**
     * Looking a device up by address or asking for the background scanner throws.
     */
    override fun getBleDevice(macAddress: String): RxBleDevice = throw UnsupportedOperationException()
    override fun getBondedDevices(): Set<RxBleDevice> = emptySet()
    override fun getConnectedPeripherals(): Set<RxBleDevice> = emptySet()
    override fun getBackgroundScanner(): BackgroundScanner = throw UnsupportedOperationException()
    override fun observeStateChanges(): Observable<RxBleClient.State> = Observable.never()
    /**
     * Always ready, with every permission granted and none to request.
     */
    override fun getState(): RxBleClient.State = RxBleClient.State.READY
    override fun isScanRuntimePermissionGranted() = true
    override fun isConnectRuntimePermissionGranted() = true
    override fun getRecommendedScanRuntimePermissions(): Array<String> = emptyArray()
    override fun getRecommendedConnectRuntimePermissions(): Array<String> = emptyArray()
}
