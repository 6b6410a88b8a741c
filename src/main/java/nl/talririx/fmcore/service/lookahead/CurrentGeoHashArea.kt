/*
 * Turns the device's position into a precision-5 geohash and returns the neighbouring cells that
 * neighboursAlongHeading picks for the device's bearing.
 */
package nl.talririx.fmcore.service.lookahead

import android.location.Location
import geohash.neighboursAlongHeading
import nl.talririx.fmcore.data.model.geohash.GeoHash

/**
 * Current geoHashArea based on our current [Location]
 *
 * @param currentLocation Current Location
 */
fun currentGeoHashArea(currentLocation: Location) =
    GeoHash
        .withCharacterPrecision(
            currentLocation.latitude,
            currentLocation.longitude,
            5
        )!!.let { currentGeoHash ->
            val bearing = currentLocation.bearing
            // Location.bearing is in degrees and is 0 when the fix carries no bearing.
            currentGeoHash.neighboursAlongHeading(bearing)
        }
