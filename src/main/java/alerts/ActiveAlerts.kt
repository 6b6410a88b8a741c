package alerts

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.Incident

/** The average speed check and the incident being alerted about now, whose limits the road info applies. */
object ActiveAlerts {
    @Volatile
    var avgSpeedCheck: AvgSpeedCheck? = null

    @Volatile
    var incident: Incident? = null
}

/** The speed limit of [incident] (road works), or -1 when it has none. */
fun maxSpeedOf(incident: Incident): Int = incident.maxSpeed ?: -1
