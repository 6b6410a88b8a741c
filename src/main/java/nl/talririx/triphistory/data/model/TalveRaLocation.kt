/*
 * Stores one location fix as a Room row keyed by its UTC timestamp text, and converts it both ways
 * to an android Location. fromLocation formats the fix time with DateFormats.utcMillisFormat, and
 * asLocation parses it back with the same format, so the two must stay in step.
 */
package nl.talririx.triphistory.data.model

import android.location.Location
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core.DateFormats
import java.text.ParseException

@Entity
data class TalveRaLocation(@PrimaryKey val timeStampUtc: String,
                               val lat: Double,
                               val lng: Double,
                               val speed: Float,
                               val bearing: Float,
                               val accuracy: Float) {
    companion object {
        fun fromLocation(location: Location): TalveRaLocation {
            // The timestamp is the primary key, so two fixes whose times format to the same text
            // share one key.
            return TalveRaLocation(
                timeStampUtc = DateFormats.utcMillisFormat().format(location.time),
                lat = location.latitude,
                lng = location.longitude,
                speed = location.speed,
                bearing = location.bearing,
                accuracy = location.accuracy,
            )
        }
    }

    @Throws(ParseException::class)
    fun asLocation() = Location("")
        .apply {
            // A parse that returns null gives time 0. Text the format cannot parse throws the
            // ParseException declared above.
            time = DateFormats.utcMillisFormat().parse(timeStampUtc)?.time ?: 0
            latitude = lat
            longitude = lng
            speed = this@TalveRaLocation.speed
            bearing = this@TalveRaLocation.bearing
            accuracy = this@TalveRaLocation.accuracy
        }
}
