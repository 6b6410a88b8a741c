package app.hotspot

import alerts.ReportProcessor
import alerts2.AlertManagerFM
import android.content.Context
import android.location.Location
import app.core.ReportMatcher
import app.coroutines.CoroutineLauncher
import app.cysavik.CysaVikManager
import app.datamanager.ReportsSyncWorker
import app.location4.primaryLocation
import app.singleton.SingletonHolder
import java.util.Collections
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging2.AppLogger
import nl.talririx.fmcore.data.api.util.toIncidentList
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.SignallingSpamFilterImpl
import vehicles.VehicleDefaults

/**
 * Incident warning engine: each location fix (IncidentLocationUpdateHandler) adds the incidents the
 * driver heads into as alerts and tells the alert manager when an alert's path is entered, left,
 * passed or lost; a timer (IncidentTaskTickCoroutine) drops alerts whose incident left the data.
 */
class IncidentTask(val context: Context) : ReportTask<Incident>() {

    private val reportActions = AlertManagerFM

    val incidentFilter = SignallingSpamFilterImpl()

    val incidentDatabase: DbReportsDatabase = DbReportsDatabase.getInstance(context)

    private val traceRepository = CysaVikManager.getInstance(context)

    /** The incidents warned for; every access holds this list's lock. */
    val activeIncidentAlerts: MutableList<IncidentAlert> = Collections.synchronizedList(mutableListOf())

    /** The previous fix, set at the end of each location update. */
    var lastLocation: Location? = null

    private val traceProvider = object : ReportProcessor<Incident> {
        override suspend fun process(reports: ArrayList<String>): List<Incident> =
            incidentDatabase.incidentDao().getIncidentsByGeoHashes(reports).toIncidentList()
    }

    override fun getTraceProvider(): ReportProcessor<Incident> = traceProvider

    @Suppress("UNCHECKED_CAST")
    override fun getPositiveFlow(): Flow<Boolean> =
        IncidentFlow(ReportsSyncWorker.latestReportTimeRef as MutableStateFlow<Long>)

    override val timerInterval: Long
        get() = 60 * 1000L

    override val timerTask: TimerTask
        get() = object : TimerTask() {
            override fun run() {
                CoroutineLauncher.launch(Dispatchers.Default) {
                    IncidentTaskTickCoroutine(this@IncidentTask)(System.currentTimeMillis())
                }
            }
        }

    override fun onStart() {
        super.onStart()
        AppLogger.getDefaultLogger()?.info("SERVICE LIFECYCLE - IncidentTask Start")
        addSubscription(primaryLocation.subscribe(IncidentLocationUpdateHandler(this)))
    }

    override fun onStop() {
        super.onStop()
        AppLogger.getDefaultLogger()?.info("SERVICE LIFECYCLE - IncidentTask Stop")
        incidentFilter.stop()
        unsubscribeToAll()
        synchronized(activeIncidentAlerts) { activeIncidentAlerts.clear() }
    }

    /**
     * True when the incident is relevant for the driver at [location] on [roadName]: ahead, in its
     * direction and within the warning distance. [isActive] is true for an incident already
     * warned for.
     */
    fun shouldKeep(incident: Incident, location: Location, lastLocation: Location?, roadName: String?, isActive: Boolean): Boolean {
        val incidentLocation = incident.location ?: return false
        return ReportMatcher.isReportRelevant(
            incident,
            traceRepository.getCachedReportTraces(incident),
            location,
            location.bearing,
            incidentLocation,
            lastLocation?.bearing,
            incident.bearing1,
            incident.bearing2,
            VehicleDefaults.defaultRoadWorksSeconds(context),
            null,
            roadName,
            isActive
        )
    }

    /** A new incident ahead: it is announced and held by the spam filter. */
    fun addAlert(incident: Incident) {
        synchronized(activeIncidentAlerts) { activeIncidentAlerts.add(IncidentAlert(incident)) }
        AppLogger.getDefaultLogger()?.info("[IncidentTask] newReportWarning: ${incident.id}")
        reportActions.submitReport(context, incident)
        incidentFilter.addActive(incident, lastLocation ?: Location(""))
    }

    /** The driver entered the incident's path. */
    fun notifyAlert(incident: Incident) {
        synchronized(activeIncidentAlerts) {
            activeIncidentAlerts.filter { it.incident == incident }.forEach { it.wasInsideGpsPath = true }
        }
        AppLogger.getDefaultLogger()?.info("[IncidentTask] insideReportGPSPath: ${incident.id}")
        reportActions.editReport(context, incident)
    }

    /** The driver left the incident's path. */
    fun clearWasInside(alert: IncidentAlert) {
        alert.wasInsideGpsPath = false
        AppLogger.getDefaultLogger()?.info("[IncidentTask] leavingReportGPSPath: ${alert.incident.id}")
        reportActions.shareReport(context, alert.incident)
    }

    /** The alert no longer applies (passed, turned away, or gone from the data). */
    fun removeAlert(alert: IncidentAlert) {
        synchronized(activeIncidentAlerts) { activeIncidentAlerts.remove(alert) }
        AppLogger.getDefaultLogger()?.info("[IncidentTask] removeReportWarning: ${alert.incident.id}")
        reportActions.archiveReport(context, alert.incident)
    }

    /** An incident without a path was passed or left far behind. */
    fun removeAlertNoMatch(alert: IncidentAlert) {
        synchronized(activeIncidentAlerts) { activeIncidentAlerts.remove(alert) }
        AppLogger.getDefaultLogger()?.info("[IncidentTask] passedReportWarning: ${alert.incident.id}")
        reportActions.cancelReport(context, alert.incident)
    }

    companion object {
        /** The shared IncidentTask of the app's services (AppServices starts it). */
        @JvmField
        val holder = SingletonHolder<IncidentTask>(IncidentTaskCreator.instance)

        /** Incidents added to the loaded ones by the test tools. */
        var pendingIncident: Incident? = null
        var pendingIncidents: List<Incident>? = null

        var sharedIncident: Incident?
            get() = pendingIncident
            set(value) { pendingIncident = value }

        var sharedIncidents: List<Incident>?
            get() = pendingIncidents
            set(value) { pendingIncidents = value }

        /** Incidents that are warned for (road closures are checked on their own). */
        fun isAlertIncident(incident: Incident): Boolean =
            incident.incidentType !in setOf(IncidentType.OTHER, IncidentType.INFORMATIVE, IncidentType.UNKNOWN, IncidentType.ROAD_CLOSURE)
    }
}
