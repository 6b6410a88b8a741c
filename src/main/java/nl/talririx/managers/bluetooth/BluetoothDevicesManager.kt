/*
 * Tracks Bluetooth state for the app: a lazily fetched adapter, a set of device addresses, and the
 * headset and A2DP profile proxies. bluetoothReceiver and profileServiceListener change that
 * shared state only after some caller registers them, the receiver with INTENT_FILTER and the
 * listener with a profile proxy request. The companion passes the constructor to SingletonHolder
 * and also carries the filter and an Intent helper used by the receiver.
 */
package nl.talririx.managers.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.internal.StabilityInferred
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import app.singleton.SingletonHolder

@StabilityInferred(parameters = 0)
class BluetoothDevicesManager(
    val context: Context
) {

    companion object : SingletonHolder<BluetoothDevicesManager>(::BluetoothDevicesManager) {

        @JvmField
        val INTENT_FILTER: IntentFilter

        /**
         * Yields null when the intent has no EXTRA_DEVICE or its value is not a BluetoothDevice,
         * so callers only need a null check.
         */
        fun Intent.extractDevice(): BluetoothDevice? =
            when {
                this.hasExtra(BluetoothDevice.EXTRA_DEVICE) -> extras?.get(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
                else -> null
            }

        init {
            // Lists exactly the three actions that bluetoothReceiver handles, so the receiver gets
            // no other broadcasts.
            INTENT_FILTER = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            }
        }

    }

    /**
     * Looks up the system service on first use, not at construction.
     */
    private val managerLazy = lazy {
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    /**
     * BluetoothManager.getAdapter can return null on hardware without Bluetooth, so
     * bluetoothAdapter is nullable.
     */
    private val adapterLazy = lazy { managerLazy.value.adapter }

    val bluetoothAdapter
        get() = adapterLazy.value

    /**
     * Reports a missing adapter on every call and then returns false instead of failing.
     */
    fun isBluetoothEnabled(): Boolean {
        if (bluetoothAdapter == null) {
            AppLogger.deviceLogger?.info("[BluetoothDevicesManager] bluetoothAdapter is unavailable")
            // If the crash logger throws IllegalStateException, that is caught and logged locally,
            // so the check still returns a result.
            try {
                CrashlyticsLogger.default.logToCrashlytics("[BluetoothDevicesManager] bluetoothAdapter is unavailable")
            } catch (ignore: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ignore)
            }
        }
        return bluetoothAdapter?.isEnabled ?: false
    }

    /**
     * Only bluetoothReceiver fills this set, keyed by address. Found devices are added too, and an
     * address leaves only on an ACL disconnect, so the set mixes connected and discovered devices.
     */
    val connectedDevices: HashSet<String> = hashSetOf()

    var headsetProfile: BluetoothHeadset? = null

    var a2dpProfile: BluetoothA2dp? = null

    // Tracks the addresses of devices that are connected or found
    val bluetoothReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    val device = intent.extractDevice()
                    device?.address?.let(connectedDevices::add)
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    val device = intent.extractDevice()
                    device?.address?.let(connectedDevices::remove)
                }
                BluetoothDevice.ACTION_FOUND -> {
                    val device = intent.extractDevice()
                    device?.address?.let(connectedDevices::add)
                }
            }
        }
    }

    // Keeps hold of the headset and A2DP profile proxies while they are connected
    val profileServiceListener = object : BluetoothProfile.ServiceListener {

        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            when (profile) {
                // The safe cast stores null if the proxy is missing or of another type.
                BluetoothProfile.HEADSET -> headsetProfile = proxy as? BluetoothHeadset
                BluetoothProfile.A2DP -> a2dpProfile = proxy as? BluetoothA2dp
            }
        }

        // Clears the matching proxy so no stale profile stays in use after the service goes away.
        override fun onServiceDisconnected(profile: Int) {
            when (profile) {
                BluetoothProfile.HEADSET -> headsetProfile = null
                BluetoothProfile.A2DP -> a2dpProfile = null
            }
        }
    }

}
