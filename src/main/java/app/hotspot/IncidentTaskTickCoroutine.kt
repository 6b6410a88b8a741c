/*
 * Drops active alerts whose incidents are no longer in the incident database, logging each removal
 * to the app logger and Crashlytics.
 */
package app.hotspot

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger
import crashlytics.CrashlyticsLogger

class IncidentTaskTickCoroutine(private val task: IncidentTask) {
    suspend operator fun invoke(time: Long) {
        CoroutineLauncher.launch(Dispatchers.Main) {
            // Copies the alerts under lock so the database query and removals work on a stable
            // snapshot.
            val activeAlerts = synchronized(task.activeIncidentAlerts) {
                task.activeIncidentAlerts.toList()
            }

            // Null incident ids are queried as empty strings.
            val incidents = task.incidentDatabase.incidentDao().getIncidentsByIds(ArrayList(activeAlerts.map { it.incident.id.orEmpty() }))

            activeAlerts
                .filter { alert -> incidents.none { it.id == alert.incident.id } }
                .forEach { alert ->
                    val m = "[IncidentTask] Removed alert for incident that's no longer in our data [id ${alert.incident.id}] [type ${alert.incident.incidentType}]"

                    AppLogger.getDefaultLogger()?.info(m)
                    // A Crashlytics IllegalStateException is logged and swallowed, so the alert is
                    // still removed.
                    try{
                        CrashlyticsLogger.instance.log(m)
                    }catch(ex: IllegalStateException){
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                    }

                    task.removeAlert(alert)
                }
        }
    }
}
