package app.preferences2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import javax.inject.Inject
import nl.talririx.fmcore.data.enums.MapLibreStyle

/**
 * The AppPreferences class implements access to various preferences.
 */
class AppPreferences @Inject constructor(dataStore: DataStore<Preferences>) {

    /**
     * Key strings are what is stored on disk; renaming one makes existing installs fall back to
     * the default.
     */
    val audioDuckingEnabled =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_audio_ducking_enabled"),
            true,
        )

    val jalleZaLocked =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_signs_locked"),
            true,
        )

    val jalleZaInAreaEnabled =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_signs_in_area_enabled"),
            false,
        )

    val jalleZaNoAccessEnabled =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_signs_no_access_enabled"),
            false,
        )

    val jalleZaOtherEnabled =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_signs_other_enabled"),
            false,
        )

    /**
     * Defaults to an empty set; addValue and removeValues rewrite the whole set on each change.
     */
    val norsavexLicensePlates =
        Preference(
            dataStore,
            stringSetPreferencesKey("pref_norsavex_licenseplates"),
            emptySet(),
        )

    /**
     * Read as 0 until a value has been saved.
     */
    val trafficCamsPassed =
        Preference(
            dataStore,
            intPreferencesKey("pref_traffic_cams_passed"),
            0,
        )

    val trafficCamsNotificationShown =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_cams_notification_shown"),
            false,
        )

    /**
     * Read as 30 while unset.
     */
    val maxSpeedUpdateInterval =
        Preference(
            dataStore,
            intPreferencesKey("pref_max_speed_update_interval"),
            30,
        )

    /**
     * Holds a style's prefName string, so any saved string can be read back, not only known
     * styles.
     */
    val overrideMapStyle =
        Preference(
            dataStore,
            stringPreferencesKey("pref_override_map_style"),
            MapLibreStyle.DEFAULT.prefName,
        )

    val mapShowZoomLevel =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_zoom_level"),
            false,
        )

    val mapShowTraceLines =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_trace_lines"),
            false,
        )

    val mapShowTfpLines =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_tfp_lines"),
            false,
        )

    /**
     * Of the map display toggles, only the traffic bar is on by default.
     */
    val mapShowDaltaRio =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_traffic_bar"),
            true,
        )

    val mapShowLegacyDaltaRio =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_legacy_traffic_bar"),
            false,
        )
}
