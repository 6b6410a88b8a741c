package routeselect

import android.content.Context
import android.location.Location
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdvice
import nl.talririx.controllers.fragments.route.RouteSelectFragment
import nl.talririx.fmcore.models.data.destinations.Destination
import parkingadvice.ParkingAdviceUtils
import parkingdialog.ParkingAdviceDialog
import parkingguidance.ParkingGuidanceState
import logging.FileLogger

/**
 * The parking advice dialog's choice: routing to the advised parking replaces the destination by
 * the parking and calculates the routes again; the advice is kept as the last one used.
 */
class ParkingDialogListener(
    private val context: Context,
    private val destinationLocation: Location,
    private val advice: ParkingsTripAdvice,
    private val destinationName: String?,
    private val fragment: RouteSelectFragment,
) : ParkingAdviceDialog.Listener {

    override fun onRouteToParking() {
        val location = ParkingAdviceUtils.location(advice) ?: return
        ParkingGuidanceState.lastAdvice = advice
        FileLogger.log(context, "User chose the advised parking instead of destination: $destinationName")
        fragment.destination = Destination().apply {
            this.location = location
            locationName = advice.parking.name.firstOrNull()?.text ?: destinationName.orEmpty()
        }
        fragment.calculateRoutes()
    }

    override fun onCancel() {
    }
}
