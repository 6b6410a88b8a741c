/*
 * Works out which incident types the user wants shown and filters incident lists down to them.
 * enabledIncidentTypes reads one preference per incident group and maps every IncidentType to one
 * of those flags. filterEnabledIncidents computes that list once per call and keeps the incidents
 * whose type is in it, in their original order. When ServiceLocator.isTrackingEnabled() returns
 * false, no preference is read and every type except HEAVY_TRAFFIC passes.
 */
package app.util

import android.content.Context
import app.core.AppPrefs
import app.services.ServiceLocator
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType

object IncidentFilter {

    @JvmStatic
    fun enabledIncidentTypes(context: Context): ArrayList<IncidentType> {
        // When this is false, each flag below is true at once, because !false short-circuits the
        // || before the preference is read.
        val checkFeatureEnabled = ServiceLocator.isTrackingEnabled()
        val stationaryEnabled = !checkFeatureEnabled
                || AppPrefs.signalIncidentTypeStationaryVehicle.isEnabled(context)
        val roadworkEnabled = !checkFeatureEnabled
                || AppPrefs.signalIncidentTypeRoadWorks.isEnabled(context)
        val bumpyEnabled = !checkFeatureEnabled
                || AppPrefs.signalIncidentTypeBumpyRoad.isEnabled(context)
        val otherEnabled = !checkFeatureEnabled || AppPrefs.signalIncidentTypeOther.isEnabled(context)
        val obstacleEnabled = !checkFeatureEnabled
                || AppPrefs.signalIncidentTypeObstacle.isEnabled(context)
        // Governs ROAD_CLOSURE incidents.
        val closuresEnabled = !checkFeatureEnabled
                || AppPrefs.signalIncidentTypeCaltaVio.isEnabled(context)
        val accidentEnabled = !checkFeatureEnabled
                || AppPrefs.signalIncidentTypeAccident.isEnabled(context)
        // One flag covers all four weather types in the filter below.
        val weatherEnabled = !checkFeatureEnabled
                || AppPrefs.signalIncidentsWeatherAlerts.isEnabled(context)
        val animalEnabled = !checkFeatureEnabled
                || AppPrefs.signalIncidentsAnimalAlerts.isEnabled(context)

        // lazy reads the bridge preference only when the filter reaches BRIDGE_OPEN, and at most
        // once.
        val showBridgeOpenEnabled by lazy {
            !checkFeatureEnabled
                    || AppPrefs.signalIncidentTypeBridgeOpen.isEnabled(context)
        }

        // values() yields the types in declaration order, so the result keeps that order.
        val enabledTypes = IncidentType.values()
            .filter {
                when (it) {
                    IncidentType.BUMPY_ROAD -> bumpyEnabled
                    IncidentType.ROADWORKS -> roadworkEnabled
                    IncidentType.STATIONARY_VEHICLE -> stationaryEnabled
                    IncidentType.BRIDGE_OPEN ->
                        showBridgeOpenEnabled
                    IncidentType.ROAD_CLOSURE -> closuresEnabled
                    IncidentType.OBSTACLE -> obstacleEnabled

                    IncidentType.ACCIDENT -> accidentEnabled
                    IncidentType.POOR_VISIBILITY,
                    IncidentType.ICE_ON_THE_ROAD,
                    IncidentType.SNOW_ON_THE_ROAD,
                    IncidentType.HEAVY_WIND -> weatherEnabled
                    IncidentType.ANIMAL_ON_ROAD,
                    IncidentType.REINDEER_NEAR_THE_ROAD,
                    IncidentType.REINDEER_ON_THE_ROAD,
                    IncidentType.WILD_ANIMALS_ON_THE_ROAD -> animalEnabled
                    // HEAVY_TRAFFIC is excluded whatever the settings, and every type not named
                    // above falls back to the other-incidents flag.
                    IncidentType.HEAVY_TRAFFIC -> false
                    else -> otherEnabled
                }
            }
        return ArrayList(enabledTypes)
    }

    @JvmStatic
    fun filterEnabledIncidents(context: Context, incidents: List<Incident>): ArrayList<Incident> {
        val enabledTypes = enabledIncidentTypes(context)
        val filteredIncidents = incidents
            .filter {
                // Incidents whose type is not enabled are dropped; an empty input gives an empty
                // list.
                enabledTypes.contains(it.incidentType)
            }
        return ArrayList(filteredIncidents)
    }
}
