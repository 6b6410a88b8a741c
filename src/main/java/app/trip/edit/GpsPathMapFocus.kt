/*
 * A Runnable that points the trip map at the trip's GPS path. An empty path changes nothing. A
 * single point centres the camera on it at zoom 15 with bearing 0. Two or more points are fitted
 * into view with padding.
 */
package app.trip.edit

import androidx.compose.ui.unit.dp
import app.util.isNotEmpty
import nl.talririx.fmcore.models.data.Target
import nl.talririx.triphistory.domain.model.FMTrip

class GpsPathMapFocus(
    private val trip: FMTrip,
    private val mapHolder: TripDetailMapFragment,
    private val topOffset: Int,
    private val expanded: Boolean,
) : Runnable {
    override fun run() {
        with(trip) {
            if (gpsPath.isNotEmpty()) {
                if (gpsPath.size == 1) {
                    mapHolder.mapController.setCamera(
                        tilt = null,
                        target = Target(
                            gpsPath.first().latitude,
                            gpsPath.first().longitude
                        ),
                        bearing = 0.0,
                        zoom = 15f
                    )
                } else {
                    val start = 50.dp
                    // topOffset is added on top of the fixed 70.dp. For example, an offset of 40
                    // gives 70.dp + 40.dp.
                    val top = 70.dp + topOffset.dp
                    val end = 50.dp
                    // Bottom padding is 280.dp when expanded is true and 50.dp otherwise. For
                    // example, topOffset 0 with expanded false gives padding of 50, 70, 50 and 50
                    // dp (start, top, end, bottom).
                    val bottom = if (expanded) 280.dp else 50.dp
                    // Every path point is mapped to a Target so the whole path is fitted.
                    // animationMs is 0f, so no animation duration is passed.
                    mapHolder.mapController.fitBounds(
                        targets = gpsPath.map { latLng -> Target(latLng.latitude, latLng.longitude) },
                        startPadding = start,
                        topPadding = top,
                        endPadding = end,
                        bottomPadding = bottom,
                        animationMs = 0f
                    )
                }
            }
        }
    }
}
