/*
 * Feeds each value of the repository's sensor-data-collection preference flow into a
 * SensorFlowCollector for the service.
 */
package app.cits3

import app.preferences.PreferencesRepository

class CollectPreferencesJob(private val service : CitsServiceImpl){
    suspend fun PreferencesRepository.collectPreferences() {
        this.enabledSensorDataCollection.flow.collect(SensorFlowCollector(service))
    }
}
