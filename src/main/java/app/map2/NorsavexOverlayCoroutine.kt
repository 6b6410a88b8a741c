/*
 * Runs as a suspending body. It opens the preference store through the Hilt fragment context
 * wrapper, reads the stored plate set and sets the overlay's visibility from it. It then hands a
 * follow-up step to the main dispatcher.
 */
package app.map2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.coroutines.CoroutineLauncher
import app.dispatch3.NorsavexMapOverlay
import app.dispatch3.NorsavexVisibilityLambda
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.enums.MapLibreStyle

/**
 * Sets the norsavex overlay's initial visibility from whether any license plates are stored.
 */
class NorsavexOverlayCoroutine(private val overlay: NorsavexMapOverlay, private val host: FragmentContextWrapper) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val store = PreferenceStore.getDataStore(host)
        // Keys of the full preference set are built; only the license plate preference is read
        booleanPreferencesKey("pref_audio_ducking_enabled")
        intPreferencesKey("pref_hectometer_db_version")
        intPreferencesKey("pref_speedcam_db_version")
        intPreferencesKey("pref_maxSpeedCountryDatabaseVersion")
        booleanPreferencesKey("pref_traffic_signs_locked")
        booleanPreferencesKey("pref_traffic_signs_in_area_enabled")
        booleanPreferencesKey("pref_traffic_signs_no_access_enabled")
        booleanPreferencesKey("pref_traffic_signs_other_enabled")
        intPreferencesKey("pref_demo_route_speed")
        // The default is an empty set, so a store with no saved plates yields false below and the
        // overlay starts hidden.
        val licensePlates = Preference(store, stringSetPreferencesKey("pref_norsavex_licenseplates"), emptySet<String>())
        intPreferencesKey("pref_traffic_cams_passed")
        booleanPreferencesKey("pref_traffic_cams_notification_shown")
        intPreferencesKey("pref_max_speed_update_interval")
        stringPreferencesKey("pref_override_map_style")
        MapLibreStyle.DEFAULT.prefName
        booleanPreferencesKey("pref_map_show_zoom_level")
        booleanPreferencesKey("pref_map_show_trace_lines")
        booleanPreferencesKey("pref_map_show_tfp_lines")
        booleanPreferencesKey("pref_map_show_traffic_bar")
        booleanPreferencesKey("pref_map_show_legacy_traffic_bar")

        // Visibility is assigned before the launch below, so the follow-up step runs after it is
        // set; a single stored plate is enough to make it true.
        overlay.visible = licensePlates.read().isNotEmpty()
        // The follow-up step is handed to CoroutineLauncher with Dispatchers.Main rather than run
        // in this coroutine. It receives the same overlay and a null second argument, and is
        // started with invokeSuspend(Unit).
        CoroutineLauncher.launch(Dispatchers.Main) { NorsavexVisibilityLambda(overlay, null).invokeSuspend(Unit) }
    }
}
