/*
 * Saves the given demo route speed as an integer preference in the data store obtained from the
 * application context.
 */
package app.map.incidents

import androidx.datastore.preferences.core.intPreferencesKey
import app.preferences2.Preference
import app.preferences2.PreferenceStore

class HandleDemoRouteSpeedCoroutine(
    private val viewModel: TestMeisterViewModel,
    private val demoRouteSpeed: Int) {

  suspend fun handleDemoRouteSpeed() {
    val appContext = viewModel.context.applicationContext
    val dataStore = PreferenceStore.getDataStore2(appContext)
    // Keyed by pref_demo_route_speed, so readers must use that same key to see the saved value.
    val demoRouteSpeedPref = Preference(
        dataStore = dataStore, key = intPreferencesKey("pref_demo_route_speed"), defaultValue = 100
    )
    demoRouteSpeedPref.save(demoRouteSpeed)
  }
}
