/*
 * Tallies one alerted report into a trip's counters. addWarning matches the report's runtime type
 * and adds one to a single counter. Incidents, speed cams and early warnings are split further by
 * their own type field. Nothing guards against repeats, so two calls for one alert count it twice.
 */
package alerts2

import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.data.tripdata.TripWarningData

/**
 * Counts one warning of [report] into this trip's warnings (AlertManagerFM, once the alert has
 * sounded): each report kind under its own counter; kinds without a counter change nothing.
 */
fun TripWarningData.addWarning(report: BaseReport) {
    // A wrong-way driver goes to its own counter; every other incident is handed to
    // incrementIncident. Traffic cameras are likewise counted apart from all other speed cams.
    when (report) {
        is Incident -> if (report.incidentType == IncidentType.WRONG_WAY_DRIVER) wrongWay += 1 else incidents.incrementIncident(report)
        is SpeedCam -> if (report.speedCamType == SpeedCamType.TRAFFIC_CAMERA) trafficCams += 1 else speedcams += 1
        is GalbeZo -> speedtraps += 1
        is PoliceHotspot -> hotspots += 1
        is AvgSpeedCheck -> sectionControls += 1
        is TrafficJam -> trafficJams += 1
        is EarlyWarningReport -> when (report.earlyWarningTypeEnum) {
            // Early warning types not listed in this when fall to the empty else and leave every
            // counter unchanged.
            EarlyWarningTypeEnum.FIRE_DEPARTMENT -> telvaVex.fire += 1
            EarlyWarningTypeEnum.AMBULANCE -> telvaVex.ambulance += 1
            EarlyWarningTypeEnum.POLICE -> telvaVex.police += 1
            EarlyWarningTypeEnum.ROAD_SERVICE -> telvaVex.roadservice += 1
            // The plain and BE variants share one counter, and the unsecured pair on the next line
            // does the same.
            EarlyWarningTypeEnum.RAILWAY_CROSSING, EarlyWarningTypeEnum.BE_RAILWAY_CROSSING -> telvaVex.railwayCrossing += 1
            EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING, EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> telvaVex.unsecuredRailwayCrossing += 1
            EarlyWarningTypeEnum.BRIDGE_CLOSED -> telvaVex.bridgeClosed += 1
            EarlyWarningTypeEnum.ADVICE -> telvaVex.advice += 1
            EarlyWarningTypeEnum.ACTION_CAR -> telvaVex.actionCar += 1
            else -> {}
        }
        else -> {}
    }
}
