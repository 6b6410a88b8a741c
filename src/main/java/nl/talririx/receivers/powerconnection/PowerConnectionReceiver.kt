/*
 * Keeps the static isConnected flag current from power connect and disconnect broadcasts. register
 * seeds the flag once from the sticky battery broadcast, then attaches one receiver to the
 * application context.
 */
package nl.talririx.receivers.powerconnection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** Keeps whether the phone is connected to power. */
class PowerConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> isConnected = true
            Intent.ACTION_POWER_DISCONNECTED -> isConnected = false
        }
    }

    companion object {
        /**
         * Volatile so that readers on any thread see the receiver's latest write.
         */
        @JvmStatic
        @Volatile
        var isConnected = false
            private set

        private var registered: PowerConnectionReceiver? = null

        /** Starts following the power connection; the current state comes from the battery broadcast. */
        @Synchronized
        fun register(context: Context) {
            // Repeated calls return here, and registered is never cleared, so at most one receiver
            // is registered.
            if (registered != null) return
            val appContext = context.applicationContext
            // With a null receiver this only returns the sticky ACTION_BATTERY_CHANGED intent.
            // EXTRA_PLUGGED is 0 on battery, and a missing intent counts as not connected.
            val battery = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            isConnected = (battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
            registered = PowerConnectionReceiver().also {
                appContext.registerReceiver(it, IntentFilter().apply {
                    addAction(Intent.ACTION_POWER_CONNECTED)
                    addAction(Intent.ACTION_POWER_DISCONNECTED)
                })
            }
        }
    }
}
