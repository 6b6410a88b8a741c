package support

import android.content.Context
import app.notification.PreferenceKeys
import app.notification.AppPrefs
import nl.talririx.models.data.preferences.AppPreference

/** The autostart settings the detection service reads, under the names it uses for them. */
object AppSettings {
    class Setting(private val read: (Context) -> Boolean) {
        fun isEnabled(context: Context): Boolean = read(context)
    }

    /** Start the app when the phone starts moving like a car. */
    val autostartMotion = Setting { PreferenceKeys.motionAutoStart.getBoolean(it) }

    /** After a motion start, run in the background instead of opening the app. */
    val backgroundStart = Setting { PreferenceKeys.motionAutoStartBg.getBoolean(it) }

    /** Start the app when a paired FM device reports driving. */
    val fmDeviceAutostart = Setting { PreferenceKeys.fmOneAutoStart.getBoolean(it) }

    /** An FM Two may start the app while it is not charging (its "only while charging" setting is off). */
    val autostartWithoutCharging = Setting { !PreferenceKeys.fmTwoAutoStartWhileCharging.getBoolean(it) }

    /** Warn when battery optimisation would stop the detection. */
    val batteryOptimizationWarning = Setting { PreferenceKeys.showBatteryOptimizationDialog.getBoolean(it) }

    /** The paired Bluetooth devices, a JSON object keyed by device address. */
    object savedDevices {
        fun get(context: Context, default: String): String = PreferenceKeys.bluetoothPairs.getString(context) ?: default
    }
}

/** The Bluetooth autostart flag. */
object AppPreferences {
    @JvmField
    val AUTOSTART_ACTIVE_SERVICE: AppPreference<Boolean> = AppPrefs.BLUETOOTH_AUTOSTART_ACTIVE_SERVICE

    fun getBoolean(context: Context, preference: AppPreference<Boolean>): Boolean = AppPrefs.getBooleanPref(context, preference)
}
