package app.background

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.config.Defaults
import app.preferences2.Preference
import app.preferences2.dataStore

suspend fun isSlowMovingVehicleSignalingEnabled(context: Context): Boolean {
    val slowMovingDefault = Defaults.slowMovingDefault
    // An unset preference reads as false. It is read only when the default flag is off.
    val warningsEnabled = Preference(
        context.dataStore,
        booleanPreferencesKey("pref_slow_moving_vehicle_warnings_enabled"),
        false
    )
    // When this flag is set, signaling is always off regardless of the preference
    if (slowMovingDefault) return false
    return warningsEnabled.read()
}
