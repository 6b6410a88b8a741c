/*
 * Wraps an Incident with two mutable alert-tracking flags; equality and hash depend only on the
 * incident, so changing a flag never alters set or map membership.
 */
package app.hotspot

import nl.talririx.fmcore.data.model.reports.Incident

data class IncidentAlert(val incident: Incident) {
    var wasInsideGpsPath: Boolean = false
    var canBeRemoved: Boolean = false

    override fun equals(other: Any?): Boolean {
        return (other as? IncidentAlert)?.incident == incident
    }

    override fun hashCode(): Int {
        return incident.hashCode()
    }

    override fun toString(): String {
        return "IncidentAlert(incident=$incident, wasInsideGpsPath=$wasInsideGpsPath, canBeRemoved=$canBeRemoved)"
    }
}
