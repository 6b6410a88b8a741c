package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.preferences2.Preference
import javax.inject.Inject

/**
 * The slow-moving-vehicle warning settings of the view-based settings page. The warnings switch is
 * the key the signaling check (isSlowMovingVehicleSignalingEnabled) reads, with its unset value;
 * the two others keep PreferenceKeys' names and defaults.
 */
class SlowMovingVehicleSettings @Inject constructor(dataStore: DataStore<Preferences>) {

    @JvmField
    val warningsEnabled =
        Preference(dataStore, booleanPreferencesKey("pref_slow_moving_vehicle_warnings_enabled"), false)

    @JvmField
    val soundEnabled =
        Preference(dataStore, booleanPreferencesKey("pref_slow_moving_vehicle_warning_sound_enabled"), true)

    @JvmField
    val warnWhenDrivingSlow =
        Preference(dataStore, booleanPreferencesKey("pref_warn_when_user_is_driving_slow"), true)
}
