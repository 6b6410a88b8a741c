/*
 * Runs on each location fix to maintain an IncidentTask's active alerts: it adds alerts for
 * eligible incidents, then reviews alerts failing the keep check and removes, notifies or resets
 * them by distance and path heading. All work runs in one Main-dispatched coroutine, and the
 * task's last location is updated only at the end, so each keep check pairs the new fix with the
 * previous one.
 */
package app.hotspot

import android.location.Location
import app.coroutines.CoroutineLauncher
import app.location.cache.RoadInfo
import app.util.distanceMeters
import location.LocationUtil
import nl.talririx.fmcore.data.model.reports.IncidentType
import kotlinx.coroutines.Dispatchers

class IncidentLocationUpdateHandler(
    private val task: IncidentTask
): (Location) -> Unit {
    override fun invoke(loc: Location) {
            CoroutineLauncher.launch(Dispatchers.Main) {
                val roadName = RoadInfo.currentRoad

                // Pending incidents are added into this same collection before the scan, so they
                // are checked together with the loaded reports.
                val incidentsToCheck = task.reportLoader.reports

                IncidentTask.pendingIncident?.let {
                    incidentsToCheck.add(it)
                }
                IncidentTask.pendingIncidents?.let {
                    incidentsToCheck.addAll(it)
                }

                incidentsToCheck.forEach {
                    if (task.incidentFilter.canSignalAgain(it)){
                        // Read under the alert list's lock; an incident that already has an alert
                        // is skipped.
                        val containsIncident = synchronized(task.activeIncidentAlerts){ task.activeIncidentAlerts.any { a -> a.incident == it } }
                        // if doesn't contain the incident
                        if (!containsIncident && (it.bearing1 != null &&
                                        (it.incidentType == IncidentType.ROAD_CLOSURE || IncidentTask.isAlertIncident(it)))){
                            // Checks to see if we need to keep the incident

                            val shouldKeep = task.shouldKeep(it, loc, task.lastLocation, roadName, false)
                            // An incident gets an alert if the keep check passes or, when its path
                            // has at least two points, if the fix heads along that path.
                            if (shouldKeep || (it.gpsPath?.size ?: 0 > 1 && it.gpsPath?.let { polyline ->
                                LocationUtil.isHeadingAlongPolyline(6, loc, polyline)
                            } == true)) {
                                task.addAlert(it)
                            }

                        }
                    }
                }

                var toRemove: List<IncidentAlert>
                var isInGpsPath: Boolean
                synchronized(task.activeIncidentAlerts){
                    // Loop active alerts
                    toRemove = task.activeIncidentAlerts.filter {
                        // Only alerts failing the keep check (last argument true) go on to the
                        // removal and state changes below.
                        !task.shouldKeep(it.incident, loc, task.lastLocation, roadName, true)
                    }
                    // Check if we crossed the poly line and if we need to remove the alert
                    toRemove.forEach { checkAlert ->
                        when {
                            // An incident with no path is removed without match when closer than
                            // 250 m or farther than 1000 m; at 300 m it falls to the branch below
                            // and, never inside a path, is removed for being over 100 m away.
                            checkAlert.incident.gpsPath.isNullOrEmpty() && (distanceMeters(loc, checkAlert.incident.location) < 250f || distanceMeters(loc, checkAlert.incident.location) > 1000) -> {
                                task.removeAlertNoMatch(checkAlert)
                            }
                            else -> {
                                isInGpsPath = checkAlert.incident.gpsPath?.let {
                                    it.size > 1 && LocationUtil.isHeadingAlongPolyline(6, loc, it)
                                } == true

                                // remove
                                if (!checkAlert.wasInsideGpsPath && !isInGpsPath && distanceMeters(loc, checkAlert.incident.location) > 100f){
                                    task.removeAlert(checkAlert)
                                }
                                // we entered polyline
                                else if (!checkAlert.wasInsideGpsPath && isInGpsPath){
                                    // The first fix heading along the path while the alert was not
                                    // yet inside notifies the incident; an alert already inside
                                    // and still on the path stays unchanged.
                                    task.notifyAlert(checkAlert.incident)
                                }
                                else if (checkAlert.wasInsideGpsPath && !isInGpsPath){
                                    task.clearWasInside(checkAlert)
                                }
                            }
                        }

                    }
                }
                //lastLocation should always be before this line
                task.lastLocation = loc
            }
        }
    }
