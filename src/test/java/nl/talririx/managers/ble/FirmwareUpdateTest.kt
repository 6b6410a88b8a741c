/*
 * Tests the firmware update path end to end against a MockWebServer and a Peripheral, and tests
 * choosing the newest eligible update from stored firmware data. The first test points the updater
 * at the server and renews the updater, manager and scanner singletons. It loads the firmware
 * list, connects a device reporting 1.0.0 and opens the device screen. It then swaps the scanner's
 * radio for one that sees the DFU service and clicks update now. Finally it polls Robolectric's
 * started services until the update service's intent appears, then checks its address, its file
 * and the write that switched the device to DFU mode.
 */
package nl.talririx.managers.ble

import android.content.Intent
import android.os.Looper
import android.os.ParcelUuid
import android.view.View
import androidx.preference.PreferenceManager
import app.ble.update.BleUpdateBottomSheet
import com.google.firebase.FirebaseApp
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanRecord
import com.polidea.rxandroidble2.scan.ScanResult
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import nl.talririx.AppStart
import nl.talririx.R
import app.ble.BleDeviceHelper
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.models.data.TalririxDevice
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.idleUntil
import nl.talririx.layout
import nl.talririx.renewSingleton
import nl.talririx.services.ble.BleDeviceUpdateService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import no.nordicsemi.android.dfu.DfuBaseService
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A firmware update from the device screen: the firmware list comes from a local server (the
 * setting firmware_update_base_url), the paired first device is connected and reports an older
 * firmware, so the device screen opens the update sheet by itself; "update now" downloads the
 * firmware, switches the device to DFU mode, finds it advertising the DFU service and starts the
 * update service (the transfer itself needs a device).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class FirmwareUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One server per test instance, shut down after each test.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        // Clears FirebaseApp instances so the next test can set them up again.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun olderFirmwareIsOfferedOnTheDeviceScreenAndUpdateNowStartsTheUpdateService() {
        server.dispatcher = object : Dispatcher() {
            // The list points at the zip on this same server. The zip is the 64 bytes 0 to 63,
            // which the file-length check at the end counts; any other path gets 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/android" -> MockResponse().setBody("""[{"version":"1.2.0","required":false,"device":"fm.one","link":"","firmware":"${server.url("/fm-one-1.2.0.zip")}"}]""")
                "/fm-one-1.2.0.zip" -> MockResponse().setBody(Buffer().write(ByteArray(64) { it.toByte() }))
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Renewed so this test gets its own instances of the three.
        listOf(BleDeviceUpdater, BleDeviceManager, BleDeviceScanner).forEach { renewSingleton(it) }
        // commit() writes at once, so the base URL is in place before checkForFirmwareUpdates
        // runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BleDeviceUpdater.FIRMWARE_UPDATE_BASE_URL, server.url("/").toString()).commit()
        // The start's config task fetches the firmware list on a device; under Robolectric it leaves that out (ConfigLaunchTask.onExecute).
        val updater = BleDeviceUpdater.getInstance(app)
        updater.checkForFirmwareUpdates()
        // The check runs asynchronously; idleUntil waits until the list has arrived.
        idleUntil { updater.getFirmwareUpdates().isNotEmpty() }

        // The paired first device, connected, reports firmware 1.0.0.
        val info = "0000%s-0000-1000-8000-00805F9B34FB"
        val peripheral = Peripheral(Gatt.RA_SERVICE, Gatt.BATTERY_SERVICE, info.format("180A"), TalririxDevice.DFU_SERVICE_UUID)
        peripheral.readValues[Gatt.VOLTAGE] = byteArrayOf(0xF0.toByte(), 0x0A)
        // Standard Device Information characteristics: manufacturer, model number, serial number,
        // firmware revision and software revision. Software revision 1.0.0 is older than the
        // served 1.2.0.
        listOf("2A29" to "Maker", "2A24" to "One", "2A25" to "SN0001", "2A26" to "1.0", "2A28" to "1.0.0").forEach { (id, v) -> peripheral.readValues[UUID.fromString(info.format(id))] = v.toByteArray() }
        // Stores the device as known under the peripheral's MAC address, with a nickname.
        BleDeviceInformation.persistDeviceInfo(app, BleDeviceInformation(peripheral.device.macAddress, nickname = "Dashboard one"))
        val manager = BleDeviceManager.getInstance(app)
        TalririxOne(app, peripheral.device).apply { setStatusListener(manager); connect() }
        shadowOf(Looper.getMainLooper()).idle()

        val screen = AppStart.start("fmDevice").reached!!
        // Lays the window out on each round while waiting for the sheet, which is never opened by
        // the test itself.
        idleUntil { layout(screen.window.decorView); (ShadowDialog.getLatestDialog() as? BleUpdateBottomSheet)?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog() as BleUpdateBottomSheet
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.updateAvailable)!!.visibility)

        // In DFU mode the device advertises the DFU service.
        val record = Proxy.newProxyInstance(ScanRecord::class.java.classLoader, arrayOf(ScanRecord::class.java)) { _, m, _ ->
            if (m.name == "getServiceUuids") listOf(ParcelUuid.fromString(TalririxDevice.DFU_SERVICE_UUID)) else null
        } as ScanRecord
        // Same MAC address as the connected device, since Peripheral's device always reports it,
        // but now advertising the DFU service.
        val inDfu = ScanResult(Peripheral().device, -60, 0L, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, record, IsConnectable.CONNECTABLE)
        // Swapped before the click, so a scan that update now starts sees the device in DFU mode.
        BleDeviceScanner::class.java.getDeclaredField("rxBleClient\$delegate").apply { isAccessible = true }.set(BleDeviceScanner.getInstance(app), lazyOf(Radio(inDfu)))
        sheet.findViewById<View>(R.id.updateAvailableNow)!!.performClick()

        var started: Intent? = null
        // Polls for up to 30 s of real time. Each round advances the main looper by 200 ms and
        // gives other threads 20 ms of real time.
        val end = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            // generateSequence drains the started-service queue until it is empty and keeps the
            // first intent for the update service; other intents are consumed.
            started = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == BleDeviceUpdateService::class.java.name }
        }
        assertEquals(BleDeviceUpdateService::class.java.name, started!!.component!!.className)
        assertEquals(peripheral.device.macAddress, started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        // The downloaded file holds the 64 bytes the server served.
        assertEquals(64L, File(started.getStringExtra(DfuBaseService.EXTRA_FILE_PATH)!!).length())
        // The switch into DFU mode shows up as the single byte 1 written to this characteristic.
        assertTrue(peripheral.written.contains(UUID.fromString("8EC90003-F315-4F60-9FB8-838830DAEA50") to listOf(1)))
    }

    @Test
    fun theNewestFirmwareForTheDevicesKindIsOffered() {
        // Builds one firmware-list entry with an empty link and firmware.
        fun update(device: String, version: String) = """{"version":"$version","required":false,"device":"$device","link":"","firmware":""}"""
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("fm_device_firmware_data", "[${update("fm.one", "1.0.0")},${update("fm.one", "1.2.0")},${update("fm.two", "2.0.0")},${update("fm.one", "1.1.0")}]").commit()
        // Renewed so the updater reads this stored list.
        renewSingleton(BleDeviceUpdater)
        val device = BleDeviceInformation("C0:11:22:33:44:55", softwareRevision = "1.1.0", version = FMDeviceVersion.ONE)

        // For a device on 1.1.0, 1.2.0 wins over 1.1.0 and 1.0.0, and 2.0.0 is skipped because it
        // is for fm.two.
        assertEquals("1.2.0", BleDeviceHelper.findEligibleUpdate(app, device)?.version)
        device.softwareRevision = "1.2.0"
        // A device already on the newest version is offered nothing.
        assertNull(BleDeviceHelper.findEligibleUpdate(app, device))
    }
}
