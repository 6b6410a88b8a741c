package routeselect

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import app.cits2.CitsManager
import landeto.cits.sdk.core.model.request.VehicleInfo
import nl.talririx.controllers.fragments.route.RouteSelectFragment
import parkingguidance.ParkingGuidanceState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Asks the CITS service for parking advice for the trip to the destination (from the last known
 * location), while parking guidance is on; the answer is kept for the selected route and shown
 * as the parking hint or pins.
 */
class DestinationParkingCallback(private val fragment: RouteSelectFragment) : (Context, Location) -> Unit {
    override fun invoke(context: Context, destinationLocation: Location) {
        if (!ParkingGuidanceState.isEnabled(context)) return
        val route = fragment.selectedRoute ?: return
        val origin = app.location.cache.LocationCache.lastLocation ?: return
        val requestManager = CitsManager.serviceRef.get()?.requestManager ?: return
        val requestId = UUID.randomUUID().toString()
        CitsManager.tripAdviceCallbacks[requestId] = { response ->
            Handler(Looper.getMainLooper()).post {
                if (fragment.isAdded) {
                    fragment.parkingResponses[route] = response
                    RouteSelectFragment.showParkingGuidance(fragment, context, response)
                }
            }
        }
        val timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        requestManager.requestParkingTripAdvice(requestId, timestamp, VehicleInfo("CAR", null), listOf(origin, destinationLocation))
    }
}
