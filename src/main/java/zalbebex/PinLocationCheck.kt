/*
 * Runs once per location fix and picks at most one pin location to alert on. It narrows
 * Blankenburg.pinLocations to those whose geohash is in the task's active set. When none match, it
 * resets the alerted locations, so leaving the area re-arms every pin. Otherwise it passes the
 * first unalerted match along whose check path the heading runs, or null, to
 * NorsavexTask.updateAlert.
 */
package zalbebex

import android.location.Location
import location.LocationUtil.isHeadingAlongPolyline
import nl.talririx.fmcore.data.model.tol.Blankenburg

internal class PinLocationCheck(
    private val norsavexTask: NorsavexTask,
    private val location: Location
) {
    suspend fun run() {
        // The lock is held for the whole filter so the geohash subscription cannot add entries
        // midway through.
        val activeLocations = synchronized(norsavexTask.activeGeoHashes) {
            Blankenburg.pinLocations.filter { norsavexTask.activeGeoHashes.contains(it.geoHash) }
        }
        if (activeLocations.isEmpty()) {
            synchronized(norsavexTask.alertedLocations) {
                norsavexTask.alertedLocations.clear()
            }
            return
        }
        // First pin location not alerted yet whose check path matches the current heading
        val possibleAlert = activeLocations.firstOrNull { alert ->
            synchronized(norsavexTask.alertedLocations) {
                // Both tests sit under one lock so the contains result still holds while the
                // heading is checked.
                !norsavexTask.alertedLocations.contains(alert) &&
                    location.isHeadingAlongPolyline(6, alert.checkGpsPath)
            }
        }
        NorsavexTask.updateAlert(norsavexTask, possibleAlert)
    }
}
