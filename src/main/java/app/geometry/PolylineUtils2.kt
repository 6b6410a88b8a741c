package app.geometry

import android.util.Pair
import app.util.haversineTerm
import app.util.mercatorY
import app.util.wrapLongitude
import app.util.distanceTo
import com.google.android.gms.maps.model.LatLng
import location.LocationUtil
import org.maplibre.geojson.Point
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

object PolylineUtils2 {

    /**
     * Computes whether the given point lies inside the polygon.
     *
     * @param point the point to test.
     * @param polygon the vertices of the polygon, treated as closed.
     * @param geodesic when false, edges are linear paths of constant latitude/longitude; when
     * true, edges are geodesic.
     * @return true if the point is inside the polygon or equal to one of its vertices.
     */
    @JvmStatic
    fun isPointInPolygon(point: LatLng, polygon: List<LatLng>, geodesic: Boolean): Boolean {
        val tLat = point.latitude
        val tLng = point.longitude

        if (polygon.isEmpty()) {
            return false
        }

        val tLatRad = Math.toRadians(tLat)
        val tLngRad = Math.toRadians(tLng)
        var intersections = 0

        // The walk begins at the last vertex, so the closing edge back to the first vertex is
        // tested without being repeated in the list.
        val last = polygon[polygon.size - 1]
        var latRadA = Math.toRadians(last.latitude)
        var lngRadA = Math.toRadians(last.longitude)

        for (next in polygon) {
            val dLng = wrapLongitude(tLngRad - lngRadA)

            // Special case: point equal to vertex is inside a polygon.
            if (tLatRad == latRadA && dLng == 0.0) {
                return true
            }

            val latRadB = Math.toRadians(next.latitude)
            val lngRadB = Math.toRadians(next.longitude)
            val dLngB = wrapLongitude(lngRadB - lngRadA)

            // Keeps only edges whose longitude span holds the point. The span is half-open at
            // vertex A, so a vertex shared by two edges counts once. Edges touching a pole and
            // spans of -π are skipped.
            if (((dLng < 0 && dLng < dLngB) || (dLng >= 0 && dLng >= dLngB)) ||
                tLatRad <= -PI_OVER_2 || latRadA <= -PI_OVER_2 || latRadB <= -PI_OVER_2 ||
                latRadA >= PI_OVER_2 || latRadB >= PI_OVER_2 || dLngB <= -PI) {
                lngRadA = lngRadB
                latRadA = latRadB
                continue
            }
            // Latitude of the edge at the point's longitude, interpolated linearly.
            val dLngRest = dLngB - dLng
            // pos is latA + (latB − latA)·dLng/dLngB. With latA 0, latB 0.2, dLngB 0.4 and dLng
            // 0.1, pos = 0.05.
            val pos = (latRadB * dLng + latRadA * dLngRest) / dLngB

            // Edge entirely north of the point and crossing above it: not counted.
            if (latRadA >= 0 && latRadB >= 0 && tLatRad < pos) {
                lngRadA = lngRadB
                latRadA = latRadB
                continue
            }

            // Counts edges crossed by the meridian running south from the point.
            if ((latRadA <= 0 && latRadB <= 0 && tLatRad >= pos) || tLatRad >= PI_OVER_2) {
                intersections++
            } else if (geodesic) {
                val tanLat = tan(tLatRad)
                val tanLatA = tan(latRadA)
                val termA = sin(dLngRest) * tanLatA
                if (tanLat >= (sin(dLng) * tan(latRadB) + termA) / sin(dLngB)) {
                    intersections++
                }
            } else {
                // Rhumb lines are straight in Mercator y, so interpolating y along longitude is
                // exact here.
                val tP = mercatorY(tLatRad)
                val termA = mercatorY(latRadA) * dLngRest
                if (tP >= (mercatorY(latRadB) * dLng + termA) / dLngB) {
                    intersections++
                }
            }
            lngRadA = lngRadB
            latRadA = latRadB
        }

        // An odd number of crossings means inside.
        return intersections and 1 != 0
    }

    /**
     * Computes the distance between the point and the line segment start to end.
     *
     * @param tLat the point to compute the distance to.
     * @param start the beginning of the line segment.
     * @param end the end of the line segment.
     * @return the distance to the nearest point of the segment.
     */
    @JvmStatic
    fun distanceToSegment(tLat: LatLng, start: LatLng, end: LatLng): Double {
        // For a zero-length segment, the denominator of u would be 0.
        if (start == end) {
            return end.distanceTo(tLat)
        }

        val tLatRad = Math.toRadians(tLat.latitude)
        val tLngRad = Math.toRadians(tLat.longitude)
        val startLatRad = Math.toRadians(start.latitude)
        val startLngRad = Math.toRadians(start.longitude)
        val endLatRad = Math.toRadians(end.latitude)
        val endLngRad = Math.toRadians(end.longitude)

        val dy = endLatRad - startLatRad
        val dx = endLngRad - startLngRad

        // u is the projection of the point onto the segment in plain radian lat/lng, scaled by
        // dx²+dy² so that 0 is the start and 1 is the end. Outside that range, an endpoint is
        // nearest.
        val u = ((tLngRad - startLngRad) * dx + (tLatRad - startLatRad) * dy) /
            (dx * dx + dy * dy)
        if (u <= 0) {
            return tLat.distanceTo(start)
        } else if (u >= 1) {
            return tLat.distanceTo(end)
        }

        val point = LatLng(
            (end.latitude - start.latitude) * u + start.latitude,
            (end.longitude - start.longitude) * u + start.longitude
        )

        return tLat.distanceTo(point)
    }

    /***
     * Encodes the points as an encoded polyline string with a precision of 1e-5.
     *
     * @param points list of LatLng objects indicating points to encode
     * @return the encoded polyline
     */
    @JvmStatic
    fun encodePolyline(points: List<LatLng>): String {
        val precision = 100000
        var prevLat = 0L
        var prevLon = 0L
        val strBuff = StringBuffer()

        for (loc in points) {
            // Each point is rounded to 1e-5 degrees and stored as a delta from the previous point,
            // with the first taken from 0. For example, 52.12345 gives 5212345.
            val lat = Math.round(loc.latitude * precision).toLong()
            val lon = Math.round(loc.longitude * precision).toLong()
            val deltaLat = lat - prevLat
            val deltaLon = lon - prevLon

            prevLat = lat
            prevLon = lon
            appendEncodedValue(deltaLat, strBuff)
            appendEncodedValue(deltaLon, strBuff)
        }
        return strBuff.toString()
    }

    @JvmStatic
    fun appendEncodedValue(src: Long, strBuff: StringBuffer) {
        // Zigzag step: the sign moves into the lowest bit so small negatives stay short. 3 becomes
        // 6, and -1 becomes -2, which is inverted to 1.
        var l = src shl 1
        if (src < 0) {
            l = l.inv()
        }
        // Emits 5-bit chunks, lowest first. 0x20 marks that more chunks follow, and +63 keeps
        // every char printable. 6 fits in one chunk: 6 + 63 = 69, which is 'E'.
        while (l >= 0x20) {
            strBuff.append(Character.toChars((0x20.toLong() or (l and 0x1f)).toInt() + 63))
            l = l shr 5
        }
        strBuff.append(Character.toChars(l.toInt() + 63))
    }

    /***
     * Decodes an encoded polyline string with a precision of 1e-5.
     *
     * @param encodedPathString the encoded polyline
     * @return ArrayList containing the decoded points
     */
    @JvmStatic
    fun decodePolyline(encodedPathString: String): ArrayList<LatLng> {
        val len = encodedPathString.length
        val list = arrayListOf<LatLng>()
        var i = 0
        var lat = 0
        var lng = 0
        // A string that ends mid-value throws StringIndexOutOfBoundsException from the char read.
        while (i < len) {
            // Starting at 1 and subtracting 64 instead of 63 cancels the continuation bits without
            // masking. Each continuation chunk adds 31 shl shift too much, the last chunk adds 1
            // shl shift too little, and the initial 1 settles the sum. For 'E' (69): b = 5 and
            // result = 6, which gives +3.
            var result = 1
            var shift = 0
            var b: Int
            do {
                b = encodedPathString[i++].code - 64
                result += b shl shift
                shift += 5
            } while (b >= 31)
            lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1

            result = 1
            shift = 0
            do {
                b = encodedPathString[i++].code - 64
                result += b shl shift
                shift += 5
            } while (b >= 31)
            lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1

            // The sums stay in units of 1e-5 degrees until this point.
            val p = LatLng(lat * 1e-5, lng * 1e-5)
            list.add(p)
        }
        return list
    }

    @JvmStatic
    fun List<Point>.toLatLngList(): ArrayList<LatLng> {
        val list = ArrayList<LatLng>()
        for (p in this) {
            list.add(LatLng(p.latitude(), p.longitude()))
        }
        return list
    }

}

/**
 * Returns the point on the segment start to end nearest to this point, with its distance.
 */
fun LatLng.nearestPointOnSegment(start: LatLng, end: LatLng): Pair<LatLng, Double> {
    // Uses the same projection as distanceToSegment, but also returns the nearest point.
    if (start == end) {
        val distanceMeter = end.distanceTo(this)
        return Pair(end, distanceMeter)
    }

    val tLatRad = Math.toRadians(this.latitude)
    val tLngRad = Math.toRadians(this.longitude)
    val startLatRad = Math.toRadians(start.latitude)
    val startLngRad = Math.toRadians(start.longitude)
    val endLatRad = Math.toRadians(end.latitude)
    val endLngRad = Math.toRadians(end.longitude)

    val dy = endLatRad - startLatRad
    val dx = endLngRad - startLngRad

    val u = ((tLngRad - startLngRad) * dx + (tLatRad - startLatRad) * dy) /
        (dx * dx + dy * dy)
    if (u <= 0) {
        val distanceMeter = this.distanceTo(start)
        return Pair(start, distanceMeter)
    } else if (u >= 1) {
        val distanceMeter = this.distanceTo(end)
        return Pair(end, distanceMeter)
    }

    val point = LatLng(
        (end.latitude - start.latitude) * u + start.latitude,
        (end.longitude - start.longitude) * u + start.longitude
    )

    val distanceMeter = this.distanceTo(point)
    return Pair(point, distanceMeter)
}

/**
 * Finds the segment of [points] that this point lies on within [tolerance] meters while lying
 * ahead of the segment start and behind its end.
 *
 * @param closed whether the segment from the last point back to the first one is included.
 * @return max(0, index - 1) for the index of the matching segment's end point, or -1 if none.
 */
fun LatLng.findVisibleSegmentIndex(
    points: List<LatLng>,
    closed: Boolean,
    tolerance: Double,
): Int {
    val size = points.size
    if (size == 0) {
        return -1
    }

    // The tolerance in meters becomes the haversine of its central angle, so distances compare
    // without inverse trig. For 10 m: 10/6371009 ≈ 1.57e-6 rad, and mSin ≈ 6.2e-13.
    val halfSin = sin(tolerance / METERS_PER_EARTH_RADIUS * 0.5)
    val mSin = halfSin * halfSin
    val tLatRad = Math.toRadians(latitude)
    val tLngRad = Math.toRadians(longitude)

    // When closed, the first pass tests the segment from the last point to the first. Otherwise
    // start and end are the same point, and the identity check below skips that pass.
    var nearestSegStartPoint = points[if (closed) size - 1 else 0]
    var startLatRad = Math.toRadians(nearestSegStartPoint.latitude)
    var startLngRad = Math.toRadians(nearestSegStartPoint.longitude)
    var segIndex = 0

    for (segEndPoint in points) {
        // Lying exactly on a vertex ends the search.
        if (latitude == nearestSegStartPoint.latitude && longitude == nearestSegStartPoint.longitude) {
            return max(0, segIndex - 1)
        }
        if (latitude == segEndPoint.latitude && longitude == segEndPoint.longitude) {
            return max(0, segIndex - 1)
        }

        val endLatRad = Math.toRadians(segEndPoint.latitude)
        val endLngRad = Math.toRadians(segEndPoint.longitude)

        run segment@{
            if (nearestSegStartPoint === segEndPoint) {
                return@segment
            }
            val hav0 = haversineTerm(startLatRad, tLatRad, startLngRad - tLngRad)
            // A point within tolerance of either end skips the distance tests and goes straight to
            // the heading check.
            if (!(hav0 <= mSin)) {
                val hav1 = haversineTerm(endLatRad, tLatRad, endLngRad - tLngRad)
                if (!(hav1 <= mSin)) {
                    // Cross-track distance of the point to the great circle through the segment.
                    val sinLatA = sin(startLatRad)
                    val cosLatB = cos(endLatRad)
                    val cosLat = cos(tLatRad)
                    val dLngToPoint = tLngRad - startLngRad
                    val dLngToEnd = endLngRad - startLngRad
                    val crossPoint = sin(dLngToPoint) * cosLat
                    val crossEnd = sin(dLngToEnd) * cosLatB
                    val sinDLatPoint = sin(tLatRad - startLatRad)
                    val twoSinLatA = sinLatA * 2.0
                    val halfSinPoint = sin(dLngToPoint * 0.5)
                    val dotPoint = halfSinPoint * halfSinPoint * (cosLat * twoSinLatA) + sinDLatPoint
                    val sinDLatEnd = sin(endLatRad - startLatRad)
                    val halfSinEnd = sin(dLngToEnd * 0.5)
                    val dotEnd = halfSinEnd * halfSinEnd * (twoSinLatA * cosLatB) + sinDLatEnd
                    val norms = (dotEnd * dotEnd + crossEnd * crossEnd) * (dotPoint * dotPoint + crossPoint * crossPoint)
                    val sinAngle = if (norms <= 0.0) 1.0 else (crossPoint * dotEnd - dotPoint * crossEnd) / sqrt(norms)
                    val crossTerm = sqrt((1.0 - hav0) * hav0) * 2.0 * sinAngle
                    val crossSq = crossTerm * crossTerm
                    val havCrossTrack = crossSq / (sqrt(1.0 - crossSq) + 1.0) * 0.5
                    // The point is farther than the tolerance from the great circle through the
                    // segment.
                    if (havCrossTrack > mSin) {
                        return@segment
                    }
                    val havSegment = haversineTerm(startLatRad, endLatRad, startLngRad - endLngRad)
                    val havLimit = (1.0 - havSegment * 2.0) * havCrossTrack + havSegment
                    if (hav0 > havLimit || hav1 > havLimit) {
                        // Off to the side of the segment or beyond its ends.
                        return@segment
                    }
                    if (!(havSegment < 0.74)) {
                        val denom = 1.0 - havCrossTrack * 2.0
                        val havStartAlong = (hav0 - havCrossTrack) / denom
                        val havEndAlong = (hav1 - havCrossTrack) / denom
                        val sinStart = sqrt((1.0 - havStartAlong) * havStartAlong)
                        val sinEnd = sqrt((1.0 - havEndAlong) * havEndAlong)
                        if (!((sinStart + sinEnd - (sinEnd * havStartAlong + sinStart * havEndAlong) * 2.0) * 2.0 > 0.0)) {
                            return@segment
                        }
                    }
                }
            }

            // Accept the segment only if the point is ahead of its start and behind its end.
            val headingSegment = LocationUtil.bearingBetween(nearestSegStartPoint, segEndPoint)
            val headingToStart = LocationUtil.bearingBetween(nearestSegStartPoint, this@findVisibleSegmentIndex)

            if (LocationUtil.angleDifference(headingSegment, headingToStart) < 90f) {
                val headingToEnd = LocationUtil.bearingBetween(segEndPoint, this@findVisibleSegmentIndex)

                if (LocationUtil.angleDifference(headingSegment, headingToEnd) > 90f) {
                    return max(0, segIndex - 1)
                }
            }
        }
        // segIndex counts the end points visited so far, which the returned max(0, segIndex - 1)
        // is based on.
        segIndex += 1
        startLatRad = endLatRad
        nearestSegStartPoint = segEndPoint
        startLngRad = endLngRad
    }

    return -1
}

/**
 * Mean Earth radius in meters. Dividing the tolerance by it gives a central angle.
 */
private const val METERS_PER_EARTH_RADIUS = 6371009.0
private const val PI_OVER_2 = PI * .5

/** These points as LatLngs. */
fun List<Point>.toLatLngList(): ArrayList<LatLng> = mapTo(ArrayList()) { LatLng(it.latitude(), it.longitude()) }

/**
 * The first of coordinates whose heading to the next one matches segmentDefinition within
 * threshold metres (see LocationUtil.findMatchingPoint); null when none does.
 */
fun findMatchingPoint(coordinates: List<LatLng>, segmentDefinition: List<LatLng>?, headingOfPoints: Double?, threshold: Int): LatLng? =
    LocationUtil.findMatchingPoint(coordinates, segmentDefinition, headingOfPoints, threshold.toDouble())

/** The points as an encoded polyline string (see PolylineUtils2.encodePolyline); null for no path. */
fun List<LatLng>?.encodePolyline(): String? = this?.let { PolylineUtils2.encodePolyline(it) }
