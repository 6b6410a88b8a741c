package routeselect

import android.content.Context
import android.location.Location
import android.os.SystemClock
import android.view.View
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdvice
import nl.talririx.controllers.fragments.route.RouteSelectFragment
import nl.talririx.fmcore.models.data.destinations.Destination
import text.Analytics

/**
 * A tap on the parking hint: the hint goes, the parking guidance view opens with the advised
 * parkings as pins, and the time on that view starts counting (back closes it again).
 */
class ParkingHintClickAction(
    private val fragment: RouteSelectFragment,
    private val context: Context,
    private val destinationLocation: Location,
    private val destination: Destination,
    private val parkings: List<ParkingsTripAdvice>,
) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding ?: return
        binding.parkingGuidanceHint?.visibility = View.GONE
        binding.parkingGuidanceBottomView.visibility = View.VISIBLE
        fragment.routeStartedAt = SystemClock.elapsedRealtime()
        fragment.parkingsTapped = 0
        Analytics.startTimer("parking guidance - route select - time on screen")
        fragment.showParkingMarkers(context, destinationLocation, destination.locationName, parkings)
    }
}
