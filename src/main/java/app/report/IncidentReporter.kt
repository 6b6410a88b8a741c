package app.report

import nl.talririx.fmcore.data.model.reports.IncidentType

/** Something that reports an incident of a type at the driver's position (ReportSwitchTask kind 4). */
fun interface IncidentReporter {
    fun reportIncident(incidentType: IncidentType)
}
