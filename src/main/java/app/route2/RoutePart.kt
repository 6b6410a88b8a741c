/*
 * Models one straight segment between two consecutive route points, with its bearing, its length
 * and the geohash cells it crosses at precisions 5 and 7. isWithinRange can first filter by
 * heading and then tests the point's distance to the segment. Equality and hashing use only the
 * two endpoints.
 */
package app.route2

import app.util.combineHashValue
import com.google.android.gms.maps.model.LatLng
import geohash.coverPolyline
import location.angleBetween
import location.bearingTo
import location.isNearPolyline
import location.toLocation
import nl.talririx.fmcore.data.model.geohash.GeoHash
import java.io.Serializable
import kotlin.math.min

class RoutePart internal constructor(@JvmField val start: LatLng, @JvmField val end: LatLng) : Serializable {

  /**
   * Holds the bearing from start to end; isWithinRange measures headings against it.
   */
  val distanceMeters: Float = start.bearingTo(end)
  /**
   * The straight-line length in meters, computed on first use.
   */
  val cumulativeDistance = lazy { start.toLocation().distanceTo(end.toLocation()) }
  @JvmField val geoHashes5: Set<GeoHash> = coverPolyline(listOf(start, end), 5)
  @JvmField
  val geoHashes7: Set<GeoHash> = coverPolyline(listOf(start, end), 7)

  fun isWithinRange(
    latitude: Double,
    longitude: Double,
    maxDev: Double,
    bearing: Float? = null,
    bearingDiff: Float? = null,
    altBearingDiff: Float? = null
  ): Boolean {

    // When bearing is given, the smaller of the two heading offsets must not exceed it. A missing
    // bearingDiff counts as an offset of 0, which passes any non-negative bearing, and a missing
    // altBearingDiff repeats bearingDiff's offset.
    if (bearing != null) {
      val offset0 = bearingDiff?.let {
        angleBetween(it, distanceMeters)
      } ?: 0f

      val offset1 = altBearingDiff?.let {
        angleBetween(it, distanceMeters)
      } ?: offset0

      val minOffset = min(offset0, offset1)
      if (!(minOffset <= bearing)) return false
    }

    val routePartPoints = listOf(start, end)
    val location = LatLng(latitude, longitude)
    return isNearPolyline(location, routePartPoints, maxDev)
  }

  override fun equals(other: Any?): Boolean {
    return other is RoutePart && other.start == start && other.end == end
  }

  override fun hashCode(): Int {
    var result = 0
    result = result.combineHashValue(start)
    result = result.combineHashValue(end)
    return result
  }

  override fun toString(): String =
    "RoutePart -> (${start.latitude},${start.longitude}) -> (${distanceMeters}) -> (${geoHashes5.joinToString { it.toBase32() }})"
}
