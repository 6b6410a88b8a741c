@file:JvmName("RelevantGeoHashBearing")

package app.geohash2

import android.location.Location
import geohash.neighboursAlongHeading
import location.LocationUtil

/**
 * One location fix against the manager's stored bearing (the body of LocationBearingCoroutine,
 * the manager's start$2$1 lambda): a turn of more than 30 degrees stores the new bearing and
 * publishes the current geohash's neighbours along it.
 */
fun RelevantGeoHashManager.onLocationChanged(location: Location) {
    // lastBearing changes only when the difference exceeds 30 degrees. With a stored 0, a fix
    // at 20 leaves it at 0, so the next fix at 40 is compared with 0, not 20.
    if (LocationUtil.angleDifference(location.bearing, lastBearing) > 30.0f) {
        // The bearing is stored before the null check, so it is kept even when no geohash is
        // known yet.
        lastBearing = location.bearing
        val geoHash = currentGeoHash
        // Until a current geohash is set, a turn only updates the bearing and publishes
        // nothing.
        if (geoHash != null) {
            // This replaces the shared list with neighbours along the new heading.
            RelevantGeoHashManager.mutableRelevantGeoHashes.value = geoHash.neighboursAlongHeading(lastBearing)
        }
    }
}
