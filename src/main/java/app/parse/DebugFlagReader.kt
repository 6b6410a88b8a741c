/*
 * Reads the debug-mode flag by building a Preference over the data store from
 * PreferenceStore.getDataStore2 and returning its read value.
 */
package app.parse

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.preferences2.Preference
import app.preferences2.PreferenceStore

class DebugFlagReader(
    private val context: Context,
) {
    /**
     * A new Preference is built on every call, and nothing is cached between reads.
     */
    suspend fun read(): Boolean {
        val dataStore = PreferenceStore.getDataStore2(context)
        val debugModeKey = booleanPreferencesKey("pref_debug_mode_enabled")
        val defaultValue = false
        val debugModePreference =
            Preference<Boolean>(dataStore, debugModeKey, defaultValue)
        return debugModePreference.read()
    }
}
