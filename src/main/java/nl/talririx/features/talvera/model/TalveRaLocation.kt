package nl.talririx.features.talvera.model

import android.location.Location
import app.core.DateFormats

/**
 * Altitude and provider are not stored, so a round trip through asLocation drops them.
 */
data class TalveRaLocation(
    val timeStampUtc: String,
    val lat: Double,
    val lng: Double,
    val speed: Float,
    val bearing: Float,
    val accuracy: Float
) {

    /**
     * Builds a [Location] from this entry; an unparseable timestamp gives time 0.
     */
    fun asLocation(): Location =
        Location("").also {
            it.time = DateFormats.utcMillisFormat().parse(timeStampUtc)?.time ?: 0L
            it.latitude = lat
            it.longitude = lng
            it.speed = speed
            it.bearing = bearing
            it.accuracy = accuracy
        }


    companion object {

        fun fromLocation(location: Location): TalveRaLocation {
            // Formats with the same DateFormats format that asLocation parses, so changing one side
            // alone breaks the round trip.
            return TalveRaLocation(
                timeStampUtc = DateFormats.utcMillisFormat().format(location.time),
                lat = location.latitude,
                lng = location.longitude,
                speed = location.speed,
                bearing = location.bearing,
                accuracy = location.accuracy
            )
        }

    }

}
