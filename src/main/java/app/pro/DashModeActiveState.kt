/*
 * Answers whether dash mode is active by reading one boolean flag from the app's DataStore
 * preferences, with each accessor suspending until the read completes.
 */
package app.pro

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.preferences2.Preference
import app.preferences2.getDataStore

class DashModeActiveState(private val context: Context) {

    suspend fun isDashModeActive() : Boolean {

        // The default of false means a missing key reports dash mode as inactive.
        val hasDashProInstalled = Preference(context.getDataStore(), booleanPreferencesKey("pref_user_has_dash"), false).read()
        return hasDashProInstalled
    }

    // The same read under the names the other callers use.
    suspend fun isActive(): Boolean = isDashModeActive()
    suspend fun execute(): Boolean = isDashModeActive()
    suspend fun first(): Boolean = isDashModeActive()
    suspend fun getValue(): Boolean = isDashModeActive()
}
