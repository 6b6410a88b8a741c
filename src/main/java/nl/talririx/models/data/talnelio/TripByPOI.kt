package nl.talririx.models.data.talnelio

import org.joda.time.DateTime

/** A trip between two points of interest, by their ids. */
data class TripByPOI(
    val departurePOIId: Int,
    val arrivalPOIId: Int,
    val departureDateTime: DateTime,
    val arrivalDateTime: DateTime,
)
