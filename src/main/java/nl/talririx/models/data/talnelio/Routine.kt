package nl.talririx.models.data.talnelio

import org.joda.time.DateTime

/**
 * Trips to one destination that leave around the same time of day: the window is the first
 * trip's departure time plus and minus [WINDOW_MINUTES]. [probability] is the share of the trips
 * leaving in that window ([totalTrips]) that went to [destinationPOIId].
 */
class Routine(trip: TripByPOI, var totalTrips: Int) {
    val destinationPOIId: Int = trip.arrivalPOIId
    val minTime: DateTime = trip.departureDateTime.minusMinutes(WINDOW_MINUTES)
    val maxTime: DateTime = trip.departureDateTime.plusMinutes(WINDOW_MINUTES)
    val trips: MutableList<TripByPOI> = mutableListOf(trip)

    val probability: Double
        get() = if (totalTrips <= 0) 0.0 else trips.size.toDouble() / totalTrips

    fun addTrip(trip: TripByPOI) {
        trips.add(trip)
    }

    companion object {
        const val WINDOW_MINUTES = 30
    }
}
