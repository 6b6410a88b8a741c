/*
 * Forwards each location update to the map controller's onCameraMove.
 */
package app.map2

import android.location.Location

class LocationCameraCoroutine(private val fragment: MapFragment) {

    suspend fun run(location : Location) {
        fragment.mapController.onCameraMove()
    }

}
