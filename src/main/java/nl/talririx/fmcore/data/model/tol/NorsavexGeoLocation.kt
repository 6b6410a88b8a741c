package nl.talririx.fmcore.data.model.tol

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.TollReport

/**
 * A toll gantry pin: its position, and the GPS path a car drives through it (NorsavexTask alerts
 * when the heading follows that path).
 */
data class NorsavexGeoLocation(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val checkGpsPath: List<LatLng>
) {
    /** Precision 5, the precision at which NorsavexTask collects the active geohashes. */
    val geoHash: GeoHash get() = GeoHash.withCharacterPrecision(latitude, longitude, 5)

    fun toLocation(): Location = Location("").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}

/** The pin as a toll report, for the reports looked up by geohash. */
fun NorsavexGeoLocation.toBaseReport(): BaseReport? = TollReport().also {
    it.id = name
    it.location = toLocation()
    it.geoHash = geoHash
}
