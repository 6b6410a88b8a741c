/*
 * Turns a calculated route plus the user's start and end points and times into a
 * ManualTripRequest. Times are formatted as UTC millisecond strings, and the distance is truncated
 * to whole kilometres.
 */
package app.talvera.ui

import com.google.android.gms.maps.model.LatLng
import nl.talririx.triphistory.data.model.request.ManualTripRequest
import app.core.DateFormats
import app.route2.TalririxRoute
import org.joda.time.DateTime

internal class ManualTripRequestBuilder(
    private val viewModel: AddManualTripViewModel,
    private val route: TalririxRoute
) : suspend (LatLng, LatLng, DateTime, DateTime) -> ManualTripRequest {

    override suspend fun invoke(
        startLoc: LatLng,
        endLoc: LatLng,
        startTime: DateTime,
        endTime: DateTime
    ): ManualTripRequest {
        return ManualTripRequest(
            type = viewModel.tripType,
            startTime = DateFormats.utcMillisFormat().format(startTime.millis),
            endTime = DateFormats.utcMillisFormat().format(endTime.millis),
            distanceKm = (route.route.distanceInMeters / 1000 + viewModel.extraKilometers).toInt(),
            privateDetourDistanceKm = 0.0,
            startCoordinate = ManualTripRequest.Coordinate(startLoc.latitude, startLoc.longitude),
            endCoordinate = ManualTripRequest.Coordinate(endLoc.latitude, endLoc.longitude),
            allowOverlap = false
        )
    }
}
