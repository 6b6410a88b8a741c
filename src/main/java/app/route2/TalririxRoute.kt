/*
 * Wraps a planned navigation route and derives from it the data used while driving: segments,
 * geohash cover, remaining path, distance and time, and formatted arrival strings. At construction
 * a coroutine on Dispatchers.Default splits the GPS path into RoutePart segments and collects
 * their geohashes; until it finishes, routeParts and both geohash sets are empty.
 * closestRoutePart, set from outside, anchors every remaining-path calculation. eta, when known,
 * takes precedence over the route's own durations.
 */
package app.route2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import app.data.hmp.HmpLocator
import app.data.mapper.toHmp
import app.common.core.routing.planner.model.Route
import app.location.cache.LocationCache
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.toLocation
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.hmp.HmpDatabase
import nl.talririx.fmcore.models.data.routes.MapLibreNavigationRoute
import nl.talririx.fmcore.models.data.routes.MapboxNavigationRoute
import nl.talririx.fmcore.data.routes.NavigationRoute
import com.mapbox.api.directions.v5.models.DirectionsRoute
import nl.talririx.fmcore.service.roadinfo.model.Hmp
import nl.talririx.route_guidance.models.data.ETA
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class TalririxRoute(
  private val context: Context,
  @JvmField val route: MapLibreNavigationRoute
) : Serializable, Route {
  var geoHashes: Set<GeoHash> = Collections.synchronizedSet(HashSet())
  var geoHashes7: Set<GeoHash> = Collections.synchronizedSet(HashSet())
  @JvmField var routeParts: List<RoutePart> = Collections.synchronizedList(ArrayList())
  var countries: Set<Int> = Collections.synchronizedSet(HashSet())
  var closestRoutePart: RoutePart? = null
  var eta: ETA? = null

  @JvmField var destinationId = -1
  var routeName: String = ""
  val gpsPointsInEnvironmentalZone = LinkedHashSet<LatLng>()

  // Builds the route parts and their geohashes in the background
  val scope = CoroutineScope(Dispatchers.Default).launch {
    val parts = route.gpsPath.zipWithNext { start, end -> RoutePart(start, end) }
    routeParts = Collections.synchronizedList(ArrayList(parts))
    geoHashes = Collections.synchronizedSet(parts.flatMapTo(HashSet()) { it.geoHashes5 })
    geoHashes7 = Collections.synchronizedSet(parts.flatMapTo(HashSet()) { it.geoHashes7 })
  }

  val typicalDurationInSeconds: Long
    get() {
      // An ETA with an optimal travel time wins, converted from ms by integer division: 125400 ms
      // gives 125 s.
      if (eta != null && (eta?.optimalTtMs != null)) {
        return (eta?.optimalTtMs?.toLong()?.div(1000L)) ?: 0L
      }
      return route.typicalDurationInSeconds
    }

  /** The planned travel time the delay of the route is measured against (RouteHelper): its typical duration. */
  val travelDurationInSeconds: Long get() = typicalDurationInSeconds

  val remainingGpsPath: List<LatLng>
    get() {
      val closestRoutePart = closestRoutePart
      val remainderGpsPath = route.gpsPath
      // Drops points from the front until it reaches the closest part's start point; if that point
      // never occurs, the result is empty.
      closestRoutePart?.let {
        val mutableRemainderGpsPath = ArrayList(remainderGpsPath)
        val iterator = mutableRemainderGpsPath.iterator()
        while (iterator.hasNext()) {
          val part = iterator.next()
          if (part == it.start) break
          iterator.remove()
        }
        return mutableRemainderGpsPath
      }

      return remainderGpsPath
    }

  val remainingRouteParts: List<RoutePart>
    get() {
      val closestRoutePart = closestRoutePart
      val remainderRouteParts = routeParts
      closestRoutePart?.let {
        val mutableRemainderRouteParts = ArrayList(remainderRouteParts)
        val iterator = mutableRemainderRouteParts.iterator()
        // next() consumes the matching part without removing it, so for parts A, B, C with closest
        // B the result is B, C; with no match every part is removed.
        while (iterator.hasNext() && iterator.next() != it) {
          iterator.remove()
        }
        return mutableRemainderRouteParts
      }

      return remainderRouteParts
    }

  fun remainingDistanceFrom(currentLocation: Location): Float {
    val parts = remainingRouteParts
    if (parts.isEmpty()) {
      return 0f
    }

    var distance = 0f
    // The first remaining part counts only from the current location to its end; later parts add
    // their full length.
    for ((index, part) in parts.withIndex()) {
      distance +=
        if (index == 0) currentLocation.distanceTo(part.end.toLocation()) else part.cumulativeDistance.value.toFloat()
    }

    return distance
  }

  fun formatDistance(includeCurrentLoc: Boolean): String {
    val currentLoc = LocationCache.lastLocation
    val mtrs = if (includeCurrentLoc && currentLoc != null) remainingDistanceFrom(currentLoc) else route.distanceInMeters.toFloat()
    // Rounds to the nearest 25 m: 987 m gives 975 m, and 1480 m gives 1475 m, which is shown as 1
    // km after rounding to whole kilometres.
    val remaining = (mtrs / 25).roundToInt() * 25
    return if (remaining.toFloat() < 1000) {
      "$remaining m"
    } else if (remaining.toFloat() >= 1000) {
      "${(remaining.toFloat() / 1000).roundToInt()} km"
    } else {
      ""
    }
  }

  suspend fun loadMatchingHmps(context: Context): ArrayList<Hmp> {
    // Only getting the database instance is moved to Dispatchers.IO.
    val hmpDatabase = withContext(Dispatchers.IO) { HmpDatabase.getInstance(context) }

    val hmpLocator = HmpLocator(hmpDatabase.geohashDao())
    val hmpsByGeoHash = hmpLocator.getHmpsByGeoHash(geoHashes7.toList())
    val allHmpsToMatch = hmpsByGeoHash.map { it.toHmp() }

    val hmpsToReturn = ArrayList<Hmp>()
    // Groups the results by walking geoHashes7, so the output follows that set's iteration order
    // and leaves out any match whose source doesn't parse to one of those cells.
    for (geoHash in geoHashes7) {
      val hmps = mutableListOf<Hmp>()
      allHmpsToMatch.forEach {
        if (GeoHash.fromGeohashString(it.source) == geoHash) {
          hmps.add(it)
        }
      }
      hmpsToReturn.addAll(hmps)
    }

    return hmpsToReturn
  }

  @SuppressLint("SimpleDateFormat")
  fun formatEtaTime(): String {
    val sdf = SimpleDateFormat("H:mm")
    val etaTime: Date? = eta?.etaDate

    return if (etaTime != null) {
      sdf.format(etaTime)
    } else {
      // Without an ETA date, arrival is now plus remainingSeconds, clamped to Int.MAX_VALUE
      // because Calendar.add takes an int.
      val ms = if (remainingSeconds <= Int.MAX_VALUE) remainingSeconds.toInt() else Int.MAX_VALUE
      val cal = Calendar.getInstance()
      cal.add(Calendar.SECOND, ms)
      sdf.format(cal.time)
    }
  }

  fun estimatedArrivalIsoTime(): String {
    // Formats now plus remainingSeconds as a UTC ISO-8601 timestamp with milliseconds and a
    // literal Z; 600 seconds left gives the UTC instant ten minutes from now.
    val timeZone = TimeZone.getTimeZone("UTC")
    val ms = if (remainingSeconds <= Int.MAX_VALUE) remainingSeconds.toInt() else Int.MAX_VALUE
    val cal = Calendar.getInstance()
    cal.add(Calendar.SECOND, ms)
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
      this.timeZone = timeZone
    }
    return sdf.format(cal.time)
  }

  val remainingSeconds: Long
    get() {
      val etaTime = eta?.etaDate
      return if (etaTime != null) {
        val timeInMillis = System.currentTimeMillis()
        // Counts down to the ETA date, truncated to whole seconds and never below 0 once that date
        // has passed: 90500 ms left gives 90.
        val delta = Math.max(etaTime.time - timeInMillis, 0L)
        TimeUnit.MILLISECONDS.toSeconds(delta)
      } else {
        route.durationInSeconds
      }
    }

  /**
   * The route in the Mapbox directions form that the route select map draws, with this route's
   * GPS path; built once.
   */
  val navigationRoute: NavigationRoute<*> by lazy {
    // Re-parses the native route's JSON as a DirectionsRoute; route.nativeRoute must be non-null
    // on first access, and the result is cached after that.
    MapboxNavigationRoute(DirectionsRoute.fromJson(route.nativeRoute!!.toJson())).also { it.gpsPath = route.gpsPath }
  }

  /** Every point of the route's GPS path, start to end. */
  fun getAllPoints(): List<LatLng> = route.gpsPath

  /** The route's path as the planner model names it (the avoidance prompt draws and compares it). */
  override val points: List<LatLng> get() = getAllPoints()

  /** Whole minutes still to drive: the time left to the ETA, or the route's duration before one is known. */
  override val travelTime: Long get() = remainingSeconds / 60

  /** The expected travel time in seconds. */
  fun durationSeconds(): Long = route.durationInSeconds

  /**
   * hashCode uses only route.id, while equals compares whole route objects.
   */
  override fun hashCode() = route.id.hashCode()

  override fun equals(other: Any?) = other is TalririxRoute && route == other.route

  override fun toString() = """TalririxRoute [
	id = ${route.id}
	geoHashes = $geoHashes
	geoHashes7 = $geoHashes7
	allRouteParts = $routeParts
	countries = $countries
	closestRoutePart = $closestRoutePart
	destinationId = $destinationId
	routeName = $routeName
	routeThroughEZ = ${gpsPointsInEnvironmentalZone.isNotEmpty()}
	gpsPointsInEnvironmentalZone = $gpsPointsInEnvironmentalZone
	signalForEnvironmentalZoneHasBeenShown = false
	alternativeRoute = false
]"""
}
