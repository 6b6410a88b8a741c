package app.mapping

import android.content.Context
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.traces.CysaVikParameters
import nl.talririx.fmcore.models.enums.ReportType
import vehicles.VehicleDefaults

/**
 * Builds the incident-trace request for a report. The trace type is the backend's report type id
 * (ReportType.typeId, the id a user report is sent with); the signal time is the report's warning
 * time, as CysaVikTask uses it to pick nearby reports. A report with two bearings is asked for in
 * both directions. Reports without a location or without a report type give null.
 */
object CysaVikMapper {

    fun toCysaVikParameters(context: Context, report: BaseReport): CysaVikParameters? {
        val location = report.location ?: return null
        val type: ReportType
        val bearing1: Float?
        val bearing2: Float?
        val signalSeconds: Int
        when (report) {
            is TrafficJam -> {
                type = ReportType.TRAFFIC_JAM
                bearing1 = report.bearingBetweenPoint1And2
                bearing2 = null
                signalSeconds = VehicleDefaults.trafficJamWarningSeconds(context)
            }
            is GalbeZo -> {
                type = ReportType.SPEED_TRAP
                bearing1 = report.bearing1
                bearing2 = report.bearing2
                signalSeconds = VehicleDefaults.galbeZoWarningSeconds(context)
            }
            is SpeedCam -> {
                type = ReportType.SPEED_CAM
                bearing1 = report.bearing1
                bearing2 = report.bearing2
                signalSeconds = VehicleDefaults.getWarningSeconds(context)
            }
            is Incident -> {
                type = reportTypeOf(report.incidentType)
                bearing1 = report.bearing1
                bearing2 = report.bearing2
                // Incidents are signalled 20 seconds ahead, as in CysaVikTask.
                signalSeconds = 20
            }
            else -> return null
        }
        return CysaVikParameters(
            type = type.typeId,
            latitudeSrc = location.latitude,
            longitudeSrc = location.longitude,
            bearing = (bearing1 ?: location.bearing).toInt(),
            signalSeconds = signalSeconds,
            bothDirections = bearing1 != null && bearing2 != null,
        )
    }

    fun reportTypeOf(incidentType: IncidentType): ReportType =
        when (incidentType) {
            IncidentType.ACCIDENT -> ReportType.ACCIDENT
            IncidentType.ROADWORKS, IncidentType.GENERAL_ROADWORKS, IncidentType.ROADWORKS_NIGHT -> ReportType.ROADWORKS
            IncidentType.TRAFFIC, IncidentType.HEAVY_TRAFFIC -> ReportType.TRAFFIC_JAM
            IncidentType.STATIONARY_VEHICLE -> ReportType.STATIONARY_VEHICLE
            IncidentType.OBSTACLE -> ReportType.OBSTACLE
            IncidentType.SLIPPERY_ROAD, IncidentType.GENERAL_WINTER_SLIPPERY_ROAD, IncidentType.ICE_ON_THE_ROAD,
            IncidentType.SNOW_ON_THE_ROAD -> ReportType.SLIPPERY_ROAD
            IncidentType.BUMPY_ROAD -> ReportType.BUMPY_ROAD
            IncidentType.WRONG_WAY_DRIVER -> ReportType.GHOST_DRIVER
            IncidentType.ANIMAL_ON_ROAD, IncidentType.WILD_ANIMALS_ON_THE_ROAD, IncidentType.ELKS_ON_THE_ROAD,
            IncidentType.REINDEER_ON_THE_ROAD, IncidentType.REINDEER_NEAR_THE_ROAD -> ReportType.ANIMAL_ON_ROAD
            IncidentType.PERSON_ON_ROAD -> ReportType.PERSON_ON_ROAD
            IncidentType.DANGEROUS_SITUATION_FM, IncidentType.DANGEROUS_SITUATION_TM -> ReportType.DANGEROUS_SITUATION
            else -> ReportType.OTHER
        }
}
