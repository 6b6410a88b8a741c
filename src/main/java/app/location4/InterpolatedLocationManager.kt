/*
 * Holds the marker state shared by interpolation jobs and publishes marker positions. updateMarker
 * always stores the given position as lastPosition, even null. For a non-null position it builds a
 * Location with the override bearing (or the fix's own) and the fix's speed, and publishes it only
 * when notify is set.
 */
package app.location4

import android.animation.ValueAnimator
import android.content.Context
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import location.LocationUtil

class InterpolatedLocationManager(val context: Context) {

    var lastPosition: LatLng? = null
    var previousBearing: Float? = null
    var currentBearing: Float? = null
    var animator: ValueAnimator? = null
    var job: Job? = null

    fun updateMarker(
        latLng: LatLng?, location: Location, bearing: Float?,
        notify: Boolean
    ) {
        lastPosition = latLng
        if (latLng != null) {
            val toLocation: Location = LocationUtil.toLocation(latLng)
            toLocation.bearing = bearing ?: location.bearing
            toLocation.speed = location.speed
            if (notify) {
                EventBus.interpolatedLocation.publish(toLocation)
            }
        }
    }
}
