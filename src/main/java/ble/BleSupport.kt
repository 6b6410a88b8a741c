package ble

import android.content.Context
import android.content.pm.PackageManager

/** Whether this device can talk to the app's BLE devices at all. */
object BleSupport {
    fun isEnabled(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
}
