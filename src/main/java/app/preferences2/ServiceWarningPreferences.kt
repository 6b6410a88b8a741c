/*
 * Holds the on/off switches for service-vehicle warnings, one DataStore-backed Preference per kind
 * of vehicle. Each is true while nothing is saved or while a store read fails with an IOException.
 * The @JvmField names further down are the same objects as the properties above, so either name
 * reads and writes one key. soundSignalEnabled is the only one of them with a key of its own.
 */
package app.preferences2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import javax.inject.Inject

class ServiceWarningPreferences @Inject constructor(dataStore: DataStore<Preferences>) {

    /**
     * Observe it through flow, read it once with read(), and change it with save() or
     * toggleValue().
     */
    val serviceVehicleWarnings =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_service_vehicle_warnings_enabled"),
            true,
        )

    /**
     * Has no second name among the aliases below.
     */
    val commonServiceVehicleWarnings =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_common_service_vehicle_warnings_enabled"),
            true,
        )

    val roadsideAssistanceWarnings =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_roadside_assistance_warnings_enabled"),
            true,
        )

    val towServiceWarnings =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_tow_service_warnings_enabled"),
            true,
        )

    val roadInspectorWarnings =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_road_inspector_warnings_enabled"),
            true,
        )

    val gritterServiceWarnings =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_gritter_service_warnings_enabled"),
            true,
        )

    val impactAttenuatorVehicleWarnings =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_impact_attenuator_vehicle_warnings_enabled"),
            true,
        )

    val mowerWarnings =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_mower_warnings_enabled"),
            true,
        )

    // The names the service-vehicle (Flanders) settings page reads these under, and its warning-sound
    // switch (the key SoundAlertManager reads for service vehicles).
    @JvmField val warningsEnabled = serviceVehicleWarnings
    /**
     * The same instance, not a copy, so a save through either name is seen by both.
     */
    @JvmField val roadsideAssistanceEnabled = roadsideAssistanceWarnings
    @JvmField val towServiceEnabled = towServiceWarnings
    @JvmField val roadInspectorEnabled = roadInspectorWarnings
    @JvmField val gritterServiceEnabled = gritterServiceWarnings
    @JvmField val impactAttenuatorVehicleEnabled = impactAttenuatorVehicleWarnings
    @JvmField val mowerEnabled = mowerWarnings
    /**
     * A separate key from all the warning kinds above, and it also defaults to true.
     */
    @JvmField val soundSignalEnabled =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_service_vehicle_warning_sound_enabled"),
            true,
        )
}
