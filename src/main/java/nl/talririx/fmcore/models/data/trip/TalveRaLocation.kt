/*
 * Holds one position fix as a plain data record and converts it to and from an Android Location,
 * storing the fix time as formatted text.
 */
package nl.talririx.fmcore.models.data.trip

import android.location.Location
import app.core.DateFormats

data class TalveRaLocation(
    val timeStampUtc: String,
    val lat: Double,
    val lng: Double,
    val speed: Float,
    val bearing: Float,
    val accuracy: Float
) {

    fun asLocation(): Location {
        // The provider name is left empty, and timeStampUtc is not read back, so the returned
        // Location's time is not set from it.
        return Location("").apply {
            latitude = lat
            longitude = lng
            // The qualified this is needed because inside apply a bare speed would refer to the
            // Location's own property.
            speed = this@TalveRaLocation.speed
            bearing = this@TalveRaLocation.bearing
            accuracy = this@TalveRaLocation.accuracy

        }
    }

    companion object {
        fun fromLocation(location: Location): TalveRaLocation {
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
