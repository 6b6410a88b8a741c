/*
 * Turns a reported incident into a monitoring event and alert and hands them to
 * SendMonitoringEventAction, which runs through CoroutineLauncher on Dispatchers.Default.
 * reportIncident maps the incident type to a UseCase. It returns without doing anything for an
 * unmapped type or when the incident location or the cached user location is missing. Otherwise it
 * builds the event from the incident, builds the alert from the user's position, and records a
 * tracking event before launching.
 */
package app.cits.events

import android.content.Context
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.request.MonitoringAlert
import landeto.cits.sdk.core.model.request.MonitoringEvent
import app.location.cache.LocationCache
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import app.services.ServiceLocator
import kotlinx.coroutines.Dispatchers

object IncidentMonitoringHelper {

    @JvmStatic
    fun reportIncident(context: Context, incident: Incident) {
        // Any type not listed here returns before anything is built or tracked.
        val useCase = when (incident.incidentType) {
            IncidentType.ACCIDENT -> UseCase.INCIDENT_ACCIDENT
            IncidentType.STATIONARY_VEHICLE -> UseCase.INCIDENT_STATIONARY_VEHICLE
            IncidentType.ROADWORKS -> UseCase.INCIDENT_ROADWORKS
            IncidentType.ROAD_CLOSURE -> UseCase.INCIDENT_ROAD_CLOSURE
            IncidentType.BRIDGE_OPEN -> UseCase.BRIDGE_OPEN
            IncidentType.ANIMAL_ON_ROAD -> UseCase.INCIDENT_ANIMAL
            IncidentType.TRAFFIC -> UseCase.TRAFFIC_JAM
            IncidentType.MAJOR_EVENT -> UseCase.INCIDENT_EVENT
            IncidentType.SLIPPERY_ROAD -> UseCase.INCIDENT_SLIPPERY_ROAD
            IncidentType.BUMPY_ROAD -> UseCase.INCIDENT_BUMPY_ROAD
            IncidentType.OBSTACLE -> UseCase.INCIDENT_OBSTACLE
            IncidentType.OTHER -> UseCase.INCIDENT_OTHER
            else -> return
        }

        // Both locations are required, so the tracking call below also happens only when both are
        // present.
        val incidentLocation = incident.location ?: return
        val userLocation = LocationCache.lastLocation ?: return

        val monitoringEvent = MonitoringEvent(
            incident.id,
            incidentLocation,
            System.currentTimeMillis(),
            incident.bearing1?.toInt() ?: incident.bearing2?.toInt()
        )
        // The alert reads the clock again, so its timestamp can trail the event's by a few
        // milliseconds.
        val monitoringAlert = MonitoringAlert(
            userLocation = userLocation,
            timestamp = System.currentTimeMillis(),
            description = incident.getShortDescription(context)
        )

        ServiceLocator.trackEvent(context, "gmp_ttme_status", mapOf("status" to "function called"))

        app.coroutines.CoroutineLauncher.launch(
            Dispatchers.Default,
            SendMonitoringEventAction(
                context,
                useCase,
                monitoringEvent,
                monitoringAlert, null
            ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }

}
