/*
 * Tests the device manager, the pairing scan and a battery settings screen under Robolectric.
 * Async work runs when the tests idle the main looper. For device tests, a Peripheral stands in
 * for the first device: connect hands its device to a TalririxOne, makes the manager its status
 * listener, connects it and runs the pending main-thread work, and each test then reads what the
 * device wrote from peripheral.written. Pairing tests put a Radio into the scanner and let the
 * pairing window pass. The last test composes the battery settings screen and clicks a switch
 * through its semantics tree.
 */
package nl.talririx.managers.ble

import android.os.Looper
import io.reactivex.Observable
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.managers.ble.Gatt.ALARM
import nl.talririx.managers.ble.Gatt.BATTERY_SERVICE
import nl.talririx.managers.ble.Gatt.BUTTON
import nl.talririx.managers.ble.Gatt.CONFIG
import nl.talririx.managers.ble.Gatt.CONNECTION_SERVICE
import nl.talririx.managers.ble.Gatt.RA_SERVICE
import nl.talririx.managers.ble.Gatt.VOLTAGE
import nl.talririx.managers.ble.Gatt.WATCHDOG
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceButton
import app.notification.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.ParcelUuid
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanRecord
import com.polidea.rxandroidble2.scan.ScanResult
import java.lang.reflect.Proxy
import java.time.Duration
import nl.talririx.models.enums.ble.BleScanType
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ble.warnings.DeviceSettingsBatteryViewModel
import app.compose.wrappers2.FMXTheme
import features.bledevices.composables.DeviceSettingsBattery
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import org.robolectric.Robolectric

/**
 * The first device as the device manager connects it: on connect the device gets its volume
 * configuration and is asked for its battery voltage; an emergency-vehicle warning then goes out
 * as the alarm command the device's protocol encodes (tone count, tone, flash count, flash mode).
 * The radio is a stand-in that answers each GATT operation and records what is written. The pairing
 * scan offers a device advertising the first device's connection service as that device, and no other.
 * On the second device's battery settings each switch turns the setting it is titled with.
 */
@RunWith(RobolectricTestRunner::class)
class BleDeviceManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The listener is set before connect, so the manager hears the status changes that connect
     * causes. Idling the main looper afterwards runs the work connect posted, so callers can
     * assert straight away.
     */
    private fun connect(peripheral: Peripheral): Pair<BleDeviceManager, TalririxOne> {
        val manager = BleDeviceManager.getInstance(app)
        val device = TalririxOne(app, peripheral.device)
        device.setStatusListener(manager)
        device.connect()
        shadowOf(Looper.getMainLooper()).idle()
        return manager to device
    }

    @Test
    fun connectedDeviceIsConfiguredAndSoundsAnEmergencyVehicleWarning() {
        val peripheral = Peripheral(RA_SERVICE, BATTERY_SERVICE)
        // Read low byte first: 0x0A shl 8 = 2560, plus 0xF0 = 240, gives 2800.
        peripheral.readValues[VOLTAGE] = byteArrayOf(0xF0.toByte(), 0x0A) // 2800 mV, low byte first

        val (manager, device) = connect(peripheral)

        assertTrue(manager.isDeviceConnected)
        assertEquals(BleDeviceType.FM_ONE, manager.deviceType())
        assertEquals(FMDeviceVersion.ONE, PreferenceKeys.lastConnectedDeviceVersion[manager.context])
        // the stored volume (loud: 15), connect and disconnect tones off
        assertEquals(CONFIG to listOf(15), peripheral.written.first())

        var played: Boolean? = null
        // played is read right after the call, so the test expects the callback to run before
        // playAlarm returns.
        manager.playAlarm(EarlyWarningTypeEnum.AMBULANCE) { played = it }

        assertEquals(true, played)
        // last() is the alarm write, since it follows the connect's config write; the four values
        // are the ambulance encoding, in the order the class comment gives.
        assertEquals(ALARM to listOf(3, 6, 12, 75), peripheral.written.last())
        assertEquals(DeviceBatteryStatus.FULL, device.deviceInfo()!!.batteryStatus)
        // With 2800 mV read as FULL, an update is allowed; the next test shows a LOW battery
        // holding it back.
        assertTrue(device.isDfuAllowed())
    }

    @Test
    fun failedWriteIsRetriedOnceThenDroppedAndALowBatteryHoldsBackUpdates() {
        val peripheral = Peripheral(RA_SERVICE, BATTERY_SERVICE)
        peripheral.readValues[VOLTAGE] = byteArrayOf(0xC4.toByte(), 0x09) // 2500 mV: low
        // Peripheral records each write before deciding whether it fails, so both failed attempts
        // show in written: the config write and its one retry. failingWrites goes 2, 1, 0, and
        // later writes succeed.
        peripheral.failingWrites = 2

        val (_, device) = connect(peripheral)

        // Exactly two CONFIG writes: after the retry also fails, the write is not tried again.
        assertEquals(listOf(CONFIG, CONFIG), peripheral.written.map { it.first })
        assertEquals(DeviceBatteryStatus.LOW, device.deviceInfo()!!.batteryStatus)
        assertFalse(device.isDfuAllowed())
        // The alarm write succeeds because the failure budget is spent, so playSound returns true.
        assertTrue(device.playSound(AlarmSounds.CLUSTER_I))
        assertEquals(ALARM to listOf(1, 1, 3, 2), peripheral.written.last())
    }

    @Test
    fun watchdogPingIsAnsweredAndButtonsDecodeTheirNibbles() {
        val peripheral = Peripheral(CONNECTION_SERVICE, RA_SERVICE)
        // Observable.just emits these bytes as soon as the device sets up notifications on the
        // characteristic during connect.
        peripheral.notifications[WATCHDOG] = Observable.just(byteArrayOf(0x01))
        peripheral.notifications[BUTTON] = Observable.just(byteArrayOf(0x21))
        val buttons = mutableListOf<TalririxDeviceButtonEvent>()
        // Subscribed before connect, because the button notification arrives while connecting.
        busDeviceButton.subscribe { buttons += it }
        shadowOf(Looper.getMainLooper()).idle()

        connect(peripheral)

        // The device answered the watchdog's 0x01 with 0x02.
        assertTrue(peripheral.written.contains(WATCHDOG to listOf(0x02)))
        // 0x21 gives button 1 and event 2: the low nibble is the button and the high nibble the
        // event.
        assertEquals(listOf(1 to 2), buttons.map { it.button.toInt() to it.buttonEvent.toInt() })
    }

    @Test
    fun volumeDownCountsOfEightAndMoreDecodeUnsigned() {
        val peripheral = Peripheral(CONNECTION_SERVICE, RA_SERVICE)
        // 0x91 is -111 as a signed byte. A signed shift right by four would give -7, so expecting
        // event 9 shows the high nibble is taken unsigned.
        peripheral.notifications[BUTTON] = Observable.just(byteArrayOf(0x91.toByte()))
        val buttons = mutableListOf<TalririxDeviceButtonEvent>()
        busDeviceButton.subscribe { buttons += it }
        shadowOf(Looper.getMainLooper()).idle()

        connect(peripheral)

        assertEquals(listOf(1 to 9), buttons.map { it.button.toInt() to it.buttonEvent.toInt() })
    }

    /** What a pairing scan reports after its window, when the radio sees one device advertising [services]. */
    private fun pairingScan(vararg services: String): List<BleDeviceScanResult>? {
        // Only getServiceUuids has an answer, the given services as ParcelUuids; every other
        // ScanRecord method returns null.
        val record = Proxy.newProxyInstance(ScanRecord::class.java.classLoader, arrayOf(ScanRecord::class.java)) { _, m, _ ->
            if (m.name == "getServiceUuids") services.map { ParcelUuid.fromString(it) } else null
        } as ScanRecord
        // A Peripheral without services is used only for its device's MAC address; -60 is the RSSI
        // and 0 the timestamp.
        val seen = ScanResult(Peripheral().device, -60, 0L, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, record, IsConnectable.CONNECTABLE)
        val scanner = BleDeviceScanner.getInstance(RuntimeEnvironment.getApplication())
        // Replaces the backing field of the scanner's lazily made rxBleClient, so its scans go to
        // a Radio that reports seen and never ends.
        BleDeviceScanner::class.java.getDeclaredField("rxBleClient\$delegate").apply { isAccessible = true }.set(scanner, lazyOf(Radio(seen)))
        var reported: List<BleDeviceScanResult>? = null
        // Only onScanResult records anything, so after an error or a timeout reported stays null.
        scanner.scan(BleScanType.PAIR_NEW_DEVICE, object : BleDeviceScanner.Callback {
            override fun onScanResult(scanType: BleScanType, bluetoothDevices: List<BleDeviceScanResult>) { reported = bluetoothDevices }
            override fun onScanError(scanType: BleScanType) = Unit
            override fun onScanTimedOut(scanType: BleScanType) = Unit
            override fun onDfuResult(dfuResult: BleDeviceScanResult) = Unit
        })
        // Advancing the main looper's clock by the pairing window runs delayed work due within it;
        // Radio's scan never completes on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BleDeviceScanner.PAIRING_WINDOW_MS))
        return reported
    }

    @Test
    fun deviceAdvertisingTheAppsServiceIsFound() {
        val found = pairingScan(CONNECTION_SERVICE).orEmpty()

        // The MAC address is the one Peripheral's device reports, and the connection service gives
        // FMDeviceVersion.ONE.
        assertEquals(listOf("D0:0D:00:00:00:01" to FMDeviceVersion.ONE), found.map { it.bluetoothDevice.macAddress to it.version })
    }

    @Test
    fun foreignDeviceIsNotFound() {
        val found = pairingScan("0000180D-0000-1000-8000-00805F9B34FB") // a heart-rate sensor

        // found!! needs a report: the scan has to report an empty list, not stay silent, when
        // nothing matched.
        assertTrue(found!!.isEmpty())
    }

    @Test
    fun batteryNotificationSwitchTurnsTheBatteryNotificationOnly() {
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume, so setContent composes at
        // once.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { FMXTheme(DarkThemeFlow.darkThemeFlow) { DeviceSettingsBattery(viewModel = DeviceSettingsBatteryViewModel(app), onUserIsScrolling = {}) } }
        shadowOf(Looper.getMainLooper()).idle()

        // the switch in the row titled as the battery notification
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // The content view's first child is the view setContent added; its first child is the
        // compose root, cast to RootForTest. Unmerged semantics keep the title and the switch as
        // separate nodes.
        val root = ((screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        // single() throws unless exactly one node has just this text.
        val title = all(root).single { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(app.getString(R.string.battery_notification)) }
        // Walks up from the title to the nearest clickable ancestor, which is the row.
        val row = generateSequence(title) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Inside the row, the first node with a toggleable state is the switch, and its click
        // action is invoked directly.
        all(row).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // The clicked setting is off, and the auto-start setting beside it still reads true.
        assertEquals(false, PreferenceKeys.fmTwoNotificationBattery.get(app))
        assertEquals(true, PreferenceKeys.fmTwoAutoStartWhileCharging.get(app))
    }
}
