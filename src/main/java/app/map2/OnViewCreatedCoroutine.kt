/*
 * Runs as a suspending body after the view is created. It opens the preference store from the
 * view's context, reads the zoom-level preference and uses it to show or hide the optional panel.
 */
package app.map2

import android.view.View
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.binding.MapScreenBinding
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.data.enums.MapLibreStyle

class OnViewCreatedCoroutine(private val view: View, private val binding: MapScreenBinding) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val store = PreferenceStore.getDataStore(view.context)
        // Keys of the full preference set are built; only the zoom level preference is read
        booleanPreferencesKey("pref_audio_ducking_enabled")
        intPreferencesKey("pref_hectometer_db_version")
        intPreferencesKey("pref_speedcam_db_version")
        intPreferencesKey("pref_maxSpeedCountryDatabaseVersion")
        booleanPreferencesKey("pref_traffic_signs_locked")
        booleanPreferencesKey("pref_traffic_signs_in_area_enabled")
        booleanPreferencesKey("pref_traffic_signs_no_access_enabled")
        booleanPreferencesKey("pref_traffic_signs_other_enabled")
        intPreferencesKey("pref_demo_route_speed")
        stringSetPreferencesKey("pref_norsavex_licenseplates")
        intPreferencesKey("pref_traffic_cams_passed")
        booleanPreferencesKey("pref_traffic_cams_notification_shown")
        intPreferencesKey("pref_max_speed_update_interval")
        stringPreferencesKey("pref_override_map_style")
        MapLibreStyle.DEFAULT.prefName
        // Defaults to false, so if the preference was never saved the panel ends up GONE.
        val showZoomLevel = Preference(store, booleanPreferencesKey("pref_map_show_zoom_level"), false)
        booleanPreferencesKey("pref_map_show_trace_lines")
        booleanPreferencesKey("pref_map_show_tfp_lines")
        booleanPreferencesKey("pref_map_show_traffic_bar")
        booleanPreferencesKey("pref_map_show_legacy_traffic_bar")

        // Although this value is named for the zoom level setting, it controls the whole optional
        // panel: true gives VISIBLE and false gives GONE.
        val showOptionalPanel: Boolean = showZoomLevel.read()
        val optionalPanel = binding.optionalPanel
        // optionalPanel can be null in this binding; in that case the value just read is dropped
        // and no view changes.
        if (optionalPanel != null) {
            // GONE, unlike INVISIBLE, takes the panel out of layout, so neighbouring views take
            // its space while it is hidden.
            optionalPanel.visibility = if (showOptionalPanel) View.VISIBLE else View.GONE
        }
    }
}
