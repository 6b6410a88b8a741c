/*
 * Converts positions between Location, LatLng, MapLibre LatLng and flat double arrays, finds a
 * last known location, names the road at a point, and matches a position and heading against the
 * segments of a polyline. The last-known lookup tries LocationCache, then the enabled
 * LocationManager providers, then coordinates stored in AppPrefs. Heading matching is built on
 * findMatchingSegment, which finds a nearby segment with PolyUtil.locationIndexOnPath and compares
 * that segment's bearing with a heading through angleDifference. findMatchingPoint,
 * hasMatchingHeading, isHeadingAlongPolyline and findMatchingSegmentDefault call it, while
 * findMatchingSegmentWithFallback repeats the same steps with its own limits. The object holds no
 * mutable state.
 */
package location

import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.location.cache.LocationCache
import com.google.android.gms.maps.model.LatLng
import app.core.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import org.json.JSONObject
import roadinfo.RoadInfoExtendedLoader
import app.util.distanceBetween
import java.io.IOException

object LocationUtil {

    /**
     * Returns the first point of coordinates whose step to its successor has a bearing within
     * headingOfPoints degrees of the segmentDefinition segment the point lies on, within threshold
     * meters; a null headingOfPoints makes closeness alone enough, and the last point is never
     * returned.
     */
    fun findMatchingPoint(coordinates: List<LatLng>, segmentDefinition: List<LatLng>?, headingOfPoints: Double? = 45.0, threshold: Double = 15.0, order: Int = 0): LatLng? {
        // A single-point definition passes this check, but findMatchingSegment then rejects it, so
        // no point can match.
        segmentDefinition?.takeIf { it.isNotEmpty() } ?: return null
        for (index in coordinates.indices) {
            val i = coordinates[index]
            // The search ends at the last point, which has no successor
            val i2 = coordinates.getOrNull(index + 1) ?: return null
            // Order 0 measures the step from i to i2, any other value measures i2 to i, so a
            // reversed order matches a definition drawn against the direction of coordinates.
            val bearingBetweenPoints = when(order) {
                0 -> bearingBetween(i, i2)
                else -> bearingBetween(i2, i)
            }
            // The step bearing is compared only with the segment's forward direction, because
            // hasMatchingHeading passes checkReverse = false.
            if (hasMatchingHeading(
                    point = i,
                    heading = bearingBetweenPoints,
                    segmentDefinition = segmentDefinition,
                    threshold = threshold,
                    headingOfPoints = headingOfPoints
                )
            ) {
                // The start of the matching step is returned, not its successor.
                return i
            }
        }

        return null
    }

    /**
     * Safely retrieves the last known user location from multiple sources with fallbacks.
     * Prioritizes the in-memory cache (LocationCache), then falls back to
     * LocationManager, and finally to persisted AppPrefs if needed.
     *
     * @param context The application context.
     * @return The user's last known Location, or null if unavailable.
     */
    fun getLastKnownLocation(context: Context): Location? {
        // First check the memory cache
        var location = LocationCache.lastLocation

        // If from memory cache, return it
        if (location != null) {
            return location
        }

        // Try to get from LocationManager if we don't have a location yet
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {

            // Get from Android LocationManager
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only enabled providers are listed; a provider with no stored fix returns null and is
            // skipped.
            val providers = locationManager.getProviders(true)
            var bestLocation: Location? = null
            for (provider in providers) {
                val l = locationManager.getLastKnownLocation(provider) ?: continue
                // A lower accuracy value is a smaller radius in meters, so it is the better fix:
                // of a 40 m network fix and an 8 m GPS fix, the 8 m fix wins, whatever their age.
                if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                    // Found a more accurate location
                    bestLocation = l
                }
            }
            location = bestLocation

            // Without either location permission this block is skipped entirely and the lookup
            // goes straight to the stored preferences.
            if (location != null) {
                return location
            }
        }

        // If all else fails, try to get from persisted preferences
        val lastKnownLatStr = AppPrefs.lastKnownLatS.getString(context)
        val lastKnownLngStr = AppPrefs.lastKnownLngS.getString(context)
        // Both stored strings must be present and non-empty, otherwise location stays null and
        // null is returned.
        if (lastKnownLatStr != null && lastKnownLngStr != null && lastKnownLatStr.isNotEmpty() && lastKnownLngStr.isNotEmpty()) {
            try {
                // Stored coordinates are parsed with float precision
                val lastKnownLat = lastKnownLatStr.toFloat().toDouble()
                val lastKnownLng = lastKnownLngStr.toFloat().toDouble()

                // The Location built here carries only latitude and longitude, with no accuracy,
                // bearing, speed or time.
                location = createLocation(lastKnownLat, lastKnownLng)
            } catch (e: NumberFormatException) {
                // Invalid string format
                return null
            }
        }

        return location
    }

    /**
     * Retrieves the last known user location or returns a fixed default location
     * if no location is available.
     *
     * @param context The application context.
     * @return The user's last known Location or the default location.
     */
    @JvmStatic
    fun getLocationOrDefault(context: Context): Location {
        // Never returns null: when every source fails, a fixed coordinate pair is used.
        return getLastKnownLocation(context = context) ?: createLocation(52.039409, 5.550516)
    }

    /**
     * The whole lookup runs on Dispatchers.IO, off the caller's thread. The result comes from the
     * first of three sources that gives one: the loader's road, then the first geocoded
     * thoroughfare, then the string resource.
     */
    suspend fun getRoadName(context: Context, location: LatLng, @StringRes defaultAddressStringResId: Int): String = withContext(Dispatchers.IO) {
        val loc = location.toLocation()
        val roadInfo: RoadInfoResult = RoadInfoExtendedLoader(context, loc).load()

        // The Geocoder is consulted only when the loaded RoadInfoResult has no road.
        roadInfo.road ?: Geocoder(context).run {
            val lat = location.latitude
            val lng = location.longitude
            try {
                @Suppress("DEPRECATION")
                val addressList = getFromLocation(lat, lng, 3)
                // An address with a null or empty thoroughfare is skipped; a null list or no
                // usable address gives null, which falls through to the default string.
                addressList?.firstOrNull { !it.thoroughfare.isNullOrEmpty() }?.thoroughfare
            } catch (e: IOException) {
                // An IOException from the geocoder yields null, so the default string is used
                // rather than the call failing.
                null
            }
        } ?: context.getString(defaultAddressStringResId)
    }

    /**
     * findMatchingSegmentDefault, isHeadingAlongPolyline and hasMatchingHeading's default pass
     * this value as the distance threshold in meters to the path lookup; their angle limits are 45
     * degrees or headingOfPoints.
     */
    private const val MAX_HEADING_DIFFERENCE = 30.0
    @JvmStatic fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
    @JvmStatic fun LatLng.toLocation(): Location = createLocation(latitude, longitude)
    fun Location.toMapLibreLatLng(): org.maplibre.android.geometry.LatLng {
        // A coordinate outside the latitude range -90..90 or the longitude range -180..180 falls
        // back to a fixed in-range point. A NaN fails every comparison, so it falls back too, and
        // the recursive call always ends because the fallback point is in range.
        return when(latitude <= 90 && latitude >= -90 && longitude <= 180 && longitude >= -180) {
            true -> org.maplibre.android.geometry.LatLng(latitude, longitude)
            else -> createLocation(52.039419, 5.550505).toMapLibreLatLng()
        }
    }

    fun createLocation(lat: Double, lng: Double): Location = Location("").apply{
        latitude = lat
        longitude = lng
    }

    fun List<LatLng>.toMapLibreLatLngs(): List<org.maplibre.android.geometry.LatLng> {
        val mapLibreRoute = arrayListOf<org.maplibre.android.geometry.LatLng>()
        this.forEach {
            mapLibreRoute.add(org.maplibre.android.geometry.LatLng(it.latitude, it.longitude))
        }
        return mapLibreRoute
    }

    fun List<Location>.toLatLngs(): ArrayList<LatLng> {
        val latLngs = arrayListOf<LatLng>()
        this.forEach {
            latLngs.add(it.toLatLng())
        }
        return latLngs
    }

    /**
     * The formatted numbers pass through replace because String.format uses the default locale,
     * which may write a comma as the decimal mark. For example, 52.03941, 5.55052 with bearing
     * 87.6 gives "[52.0394, 5.5505, 88]"; with no bearing the output ends after the longitude, and
     * a null Location gives an empty string.
     */
    fun Location?.toLogString() = if (this != null) {
        "[${String.format("%.4f", latitude).replace(",", ".")}, ${String.format("%.4f", longitude).replace(",", ".")}" + if (hasBearing()) {
            ", ${String.format("%.0f", bearing).replace(",", ".")}]"
        } else {
            "]"
        }
    } else {
        ""
    }

    /**
     * Keys are single letters except lat and lng; t is the Location's time, and bearing and speed
     * are written as the Location reports them even when it has none.
     */
    fun Location.toJson(): JSONObject = JSONObject().apply {
        put("lat", latitude)
        put("lng", longitude)
        put("a", accuracy)
        put("b", bearing)
        put("s", speed)
        put("p", provider)
        put("t", time)
    }

    /**
     * The array must alternate latitude and longitude, so [52.0, 5.5, 52.1, 5.6] gives two points;
     * an odd size makes the last read go past the end and throw.
     */
    fun DoubleArray.toLatLngList(): ArrayList<LatLng> {
        val list = arrayListOf<LatLng>()
        var i = 0
        while (i < this.size) {
            list.add(LatLng(this[i], this[i +1]))
            i += 2
        }
        return list
    }

    /**
     * This is the inverse of toLatLngList: n points become 2n doubles, with each latitude before
     * its longitude.
     */
    fun List<LatLng>.toFlatArray(): DoubleArray = DoubleArray(this.size * 2).also {
        var i = 0
        this.forEach { l ->
            it[i++] = l.latitude
            it[i++] = l.longitude
        }
    }

    /**
     * Location speed is in meters per second, so 25 m/s becomes 90 km/h.
     */
    fun Location.speedKmh(): Float = this.speed * 3.6f

    fun Location.isWithinDistance(otherLocation: Location, distance: Int): Boolean {
        // The distance is the straight-line distanceTo in meters, and a distance exactly equal to
        // the limit counts as within.
        return this.distanceTo(otherLocation) <= distance
    }

    fun Location.isOnPolyline(polyline: List<LatLng>): Boolean {
        return isNearPolyline(
            point = toLatLng(),
            polylinePoints = polyline
        )
    }

    /**
     * Checks whether the given LatLng location is near a polyline
     *
     * @param point The current location
     * @param polylinePoints The polyline to work with
     * @param threshold in meters (default = 30)
     *
     * @return true if the location is close
     */
    @JvmStatic fun isNearPolyline(point: LatLng, polylinePoints: List<LatLng>?, threshold: Double = 30.0): Boolean {
        // A null polyline is never near.
        polylinePoints?: return false
        // An exact vertex match returns true without the tolerance search.
        for (p in polylinePoints) {
            if (p == point) {
                return true
            }
        }
        // With geodesic false, the segments are treated as rhumb lines. A non-negative index means
        // the point lies within threshold meters of some segment; -1 means no segment is that
        // close.
        return PolyUtil.locationIndexOnPath(point, polylinePoints, false, threshold) >= 0
    }

    fun Location.isHeadingAlongPolyline(heading: Int, polylineDefinition: List<LatLng>): Boolean {
        // The Location's own bearing is compared with the forward bearing of the segment found
        // within 30 m, allowing 45 degrees either side; the heading argument does not enter the
        // comparison.
        return hasMatchingHeading(
            point = this.toLatLng(),
            heading = bearing,
            segmentDefinition = polylineDefinition,
            threshold = MAX_HEADING_DIFFERENCE
        )
    }

    /**
     * Sums the route from this location to target along the polyline when both lie within 15 m of
     * it and target's segment comes later. For points A,B,C,D with the start on AB (index 0) and
     * the target on CD (index 2), the sum is start to B, plus B to C, plus C to target. When the
     * polyline has fewer than 2 points, either point is off the line, both share a segment, or the
     * target's segment comes earlier, the straight-line distanceTo is returned instead.
     */
    fun Location.distanceAlongPolyline(target: Location, polyline: List<LatLng>): Float = if (polyline.size > 1) {
        val fromLatLng = toLatLng()
        val toLatLng = target.toLatLng()
        val index1 = PolyUtil.locationIndexOnPath(fromLatLng, polyline, false, 15.0)
        val index2 = PolyUtil.locationIndexOnPath(toLatLng, polyline, false, 15.0)
        if (index1 >= 0 && index2 >= 0 && index1 < index2) {
            var distance = 0.0
            // Because index1 < index2, the first step always has an index1 + 1 point and the last
            // step uses only polyline[index2].
            for (i in index1..index2) {
                distance += when (i) {
                    index1 -> {
                        fromLatLng.distanceBetween(polyline[i + 1]) // from -> next point
                    }
                    index2 -> {
                        toLatLng.distanceBetween(polyline[i]) // previous point -> 'to'
                    }
                    else -> {
                        polyline[i].distanceBetween(polyline[i + 1])
                    }
                }
            }
            distance.toFloat()
        } else {
            distanceTo(target)
        }
    } else {
        distanceTo(target)
    }

    fun findMatchingSegment(
        point: LatLng,
        heading: Float,
        segmentDefinition: List<LatLng>?,
        threshold: Double,
        angleThreshold: Double?,
        checkReverse: Boolean = false
    ): Int? {
        // A segment needs points at index and index + 1, so lists with fewer than 2 points give
        // null.
        segmentDefinition?.takeIf { it.size > 1 } ?: return null
        // The index returned is always below size - 1, which keeps the index + 1 read below in
        // range.
        val index = PolyUtil.locationIndexOnPath(point, segmentDefinition, false, threshold)
        if (index >= 0) {
            val segmentPointA = segmentDefinition[index]
            val segmentPointB = segmentDefinition[index + 1]
            // A null angleThreshold turns this into a pure proximity check.
            if (angleThreshold == null) return index

            val segmentHeading = bearingBetween(segmentPointA, segmentPointB)
            // For a heading of 20 against a segment bearing of 350, angleDifference gives 30,
            // which passes a 45-degree threshold.
            val angleDiff = angleDifference(heading, segmentHeading)
            if (angleDiff <= angleThreshold) {
                return index
            }

            if (checkReverse) {
                // With checkReverse, travelling against the segment also matches: a segment
                // bearing of 350 reverses to 170, so a heading of 170 gives a difference of 0.
                val reversedSegmentHeading = normalizeDegrees(segmentHeading + 180)
                val reversedAngleDiff = angleDifference(heading, reversedSegmentHeading)
                if (reversedAngleDiff <= angleThreshold) {
                    return index
                }
            }
        }
        return null
    }

    /**
     * Overload for findMatchingSegment using the default angle threshold.
     */
    fun findMatchingSegmentDefault(
        point: LatLng,
        heading: Float,
        segmentDefinition: List<LatLng>?
    ): Int? {
        // This uses a 30 m search distance and a 45-degree angle, and never accepts the reverse
        // direction.
        return findMatchingSegment(
            point,
            heading,
            segmentDefinition,
            MAX_HEADING_DIFFERENCE,
            45.0,
            false
        )
    }

    /**
     * Overload for findMatchingSegment that handles a fallback heading.
     * Checks the primary heading first, then optionally checks the fallback heading.
     */
    fun findMatchingSegmentWithFallback(
        point: LatLng,
        primaryHeading: Float?,
        fallbackHeading: Float?,
        segmentDefinition: List<LatLng>
    ): Int? {
        segmentDefinition.takeIf { it.size > 1 } ?: return null
        val searchRadius = 15.0
        val angleThreshold = 45.0

        // The search distance is fixed at 15 m here, half the distance used by
        // findMatchingSegmentDefault.
        val index = PolyUtil.locationIndexOnPath(point, segmentDefinition, false, searchRadius)

        if (index >= 0) {
            val segmentPointA = segmentDefinition[index]
            val segmentPointB = segmentDefinition[index + 1]

            // A null primary heading accepts the segment on proximity alone, even when a fallback
            // heading is given.
            if (primaryHeading == null) return index

            val segmentHeading = bearingBetween(segmentPointA, segmentPointB)

            // Check primary heading first
            if (angleDifference(primaryHeading, segmentHeading) <= angleThreshold) {
                return index
            }

            // If primary fails and fallback exists, check fallback
            fallbackHeading?.let {
                // The fallback is tried only after the primary heading fails. For a segment
                // bearing of 10, a primary heading of 200 (difference 170) fails, and a fallback
                // of 30 (difference 20) matches.
                if (angleDifference(it, segmentHeading) <= angleThreshold) {
                    return index
                }
            }
        }
        return null
    }

    fun hasMatchingHeading(
        point: LatLng,
        heading: Float,
        segmentDefinition: List<LatLng>?,
        threshold: Double = MAX_HEADING_DIFFERENCE,
        headingOfPoints: Double? = 45.0
    ): Boolean {
        // This is true exactly when findMatchingSegment finds an index; threshold is the distance
        // in meters, and headingOfPoints is the angle limit, or null to skip the heading test.
        return findMatchingSegment(
            point = point,
            heading = heading,
            segmentDefinition = segmentDefinition,
            threshold = threshold,
            angleThreshold = headingOfPoints,
            checkReverse = false
        ) != null
    }

    /**
     * Adds or subtracts whole turns until the value lies in [0, 360), so -30 becomes 330 and 725
     * becomes 5.
     */
    fun normalizeDegrees(degrees: Float): Float {
        var result = degrees
        while (result < 0f) {
            result += 360f
        }
        while (result >= 360f) {
            result -= 360f
        }
        return result
    }

    /**
     * Calculates the bearing FROM the current location TO the next location relative to North.
     * Returns null if either location is null.
     */
    fun Location?.bearingToOrNull(next: Location?): Float? {
        val current = this ?: return null
        val nextLoc = next ?: return null
        // Location.bearingTo gives degrees from -180 to 180, so -90 is returned as 270.
        return normalizeDegrees(current.bearingTo(nextLoc))
    }

    /**
     * Calculates the bearing from [from] to [to], normalized to [0, 360).
     */
    fun bearingBetween(from: LatLng, to: LatLng): Float = normalizeDegrees(
        degrees = SphericalUtil.computeHeading(from, to).toFloat()
    )

    /**
     * Calculates the difference between two angles, returning a value between 0 and 180.
     * Assumes angles are normalized between 0 and 360. Returns 999 if either angle is null.
     */
    fun angleDifference(angle1: Float?, angle2: Float?): Float {
        // 999 is larger than any real difference (0 to 180), so a missing angle fails every
        // threshold comparison.
        if (angle1 == null || angle2 == null) return 999f
        // Adding 360 keeps the remainder non-negative for inputs in [0, 360). For 10 and 350, the
        // two remainders are 20 and 340, and the smaller one, 20, is the angle between them.
        val diff = (angle1 - angle2 + 360) % 360
        return minOf(diff, (angle2 - angle1 + 360) % 360)
    }

    /*
     * The location helpers above in the plain form many callers use, LocationUtil.toLatLng(location).
     */
    @JvmName("latLngOf") fun toLatLng(location: Location): LatLng = location.toLatLng()
    @JvmName("locationOf") fun toLocation(latLng: LatLng): Location = latLng.toLocation()
    @JvmName("speedKmhOf") fun speedKmh(location: Location): Float = location.speedKmh()
    @JvmName("logStringOf") fun toLogString(location: Location?): String = location.toLogString()
    @JvmName("mapLibreLatLngOf") fun toMapLibreLatLng(location: Location): org.maplibre.android.geometry.LatLng = location.toMapLibreLatLng()
    @JvmName("latLngsOf") fun toLatLngs(locations: List<Location>): ArrayList<LatLng> = locations.toLatLngs()
    @JvmName("latLngListOf") fun toLatLngList(coordinates: DoubleArray): ArrayList<LatLng> = coordinates.toLatLngList()
    @JvmName("flatArrayOf") fun toFlatArray(points: List<LatLng>): DoubleArray = points.toFlatArray()
    @JvmName("mapLibreLatLngListOf") fun toMapLibreLatLngList(points: List<LatLng>): List<org.maplibre.android.geometry.LatLng> = points.toMapLibreLatLngs()
    @JvmName("withinDistance") fun isWithinDistance(location: Location, otherLocation: Location, distance: Int): Boolean = location.isWithinDistance(otherLocation, distance)
    @JvmName("onPolyline") fun isOnPolyline(location: Location, polyline: List<LatLng>): Boolean = location.isOnPolyline(polyline)
    /**
     * The heading argument is only handed on; the check itself uses the Location's bearing.
     */
    @JvmName("headingAlongPolyline") fun isHeadingAlongPolyline(heading: Int, location: Location, polyline: List<LatLng>): Boolean = location.isHeadingAlongPolyline(heading, polyline)
    /**
     * The first Location is the start and the second is the target, in the same order as the
     * extension's receiver and argument.
     */
    @JvmName("distanceAlong") fun distanceAlongPolyline(location: Location, target: Location, polyline: List<LatLng>): Float = location.distanceAlongPolyline(target, polyline)
    @JvmName("bearingOrNull") fun bearingToOrNull(location: Location?, next: Location?): Float? = location.bearingToOrNull(next)
}
