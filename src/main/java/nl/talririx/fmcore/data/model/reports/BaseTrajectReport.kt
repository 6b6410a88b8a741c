/*
 * Holds a report built on a GPS path of LatLng points and derives from that path its start and end
 * locations, length, first bearing, geohash and a projected closed polygon. Each derived value is
 * computed on first read and cached. Whether a device location lies on the path is decided by a
 * radius chosen from road and check type plus a heading tolerance. Geohashes and the path travel
 * through a Parcel after the superclass data, in one order shared by the writer and the Parcel
 * constructor. Comma-separated geohash text and an attached JSON object fill the remaining fields.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.text.TextUtils
import app.core.ParcelUtil
import app.util.avgSpeedCheck
import app.util.enabled
import app.util.getWrappedContext
import app.util2.PaddingUtils
import com.google.android.gms.maps.model.LatLng
import geometry.Point
import geometry.Polygon
import geometry.Segment
import location.LocationUtil
import nl.talririx.R
import nl.talririx.fmcore.data.model.geohash.GeoHash
import org.json.JSONObject
import java.util.regex.Pattern
import kotlin.math.ln
import kotlin.math.tan

abstract class BaseTrajectReport : BaseReport {

    /**
     * Keys looked up in additionalJson by its setter.
     */
    companion object {
        private const val GMP_ID: String = "gmpId"
        private const val GPS_TAIL: String = "tailGpsPath"
    }

    /**
     * Taken from the first path point on first read and cached. While gpsPath is null or empty it
     * stays null and is retried on each read. Once cached, it no longer follows changes to
     * gpsPath.
     */
    var startLocation: Location? = null
        get() {
            if (field == null) {
                field = gpsPath?.firstOrNull()?.let { LocationUtil.toLocation(it) }
            }
            return field
        }

    /**
     * Same caching rule as startLocation, using the last path point, so a one-point path gives
     * equal start and end.
     */
    var endLocation: Location? = null
        get() {
            if (field == null) {
                field = gpsPath?.lastOrNull()?.let { LocationUtil.toLocation(it) }
            }
            return field
        }

    var locationUserFirstEntered: Location? = null

    /**
     * Sum in meters of the distances between consecutive points, cached on first read. A null or
     * one-point path yields 0f, and that 0f is cached, unlike the null results of the properties
     * above.
     */
    var totalLength: Float? = null
        get() {
            if (field == null) {
                var length = 0f
                var previousPoint: LatLng? = null
                gpsPath?.forEach { currentPoint ->
                    if (previousPoint != null) {
                        // distanceBetween puts the distance in index 0. The other slots receive
                        // bearings, which are ignored here.
                        val results = FloatArray(3)

                        Location.distanceBetween(
                            previousPoint!!.latitude,
                            previousPoint!!.longitude,
                            currentPoint.latitude,
                            currentPoint.longitude, results
                        )

                        length += results[0]
                    }
                    previousPoint = currentPoint
                }
                field = length
            }
            return field
        }

    /**
     * Bearing from the first to the second path point, or null with fewer than two points. A null
     * result is computed again on the next read.
     */
    open var bearingBetweenPoint1And2: Float? = null
        get() {
            if (field == null) {
                val firstPoint = gpsPath?.getOrNull(0)
                val secondPoint = gpsPath?.getOrNull(1)

                field = if (firstPoint != null && secondPoint != null) {
                    LocationUtil.bearingToOrNull(
                        LocationUtil.toLocation(firstPoint),
                        LocationUtil.toLocation(secondPoint)
                    )
                } else {
                    null
                }
            }
            return field
        }

    var totalLengthOfRouteOnGpsPath: Float? = null

    var geoHashes: MutableList<GeoHash?> = ArrayList()

    var gpsPath: List<LatLng>? = null

    var gmpId: String? = null

    var tailGpsPath: List<LatLng>? = null

    /**
     * Reads return startLocation, the first point of gpsPath.
     */
    override var location: Location? = null
        get() = startLocation
        set(value) {
            field = value
        }

    /**
     * The polygon as calculated from the gpsPath
     */
    var polygon: Polygon? = null
        get() {
            if (field == null) {
                var bounds: Polygon.Bounds? = null
                val vertices = ArrayList<Point>()
                val segments = ArrayList<Segment>()

                gpsPath?.forEachIndexed { index, latLon ->
                    val lat = latLon.latitude
                    val lon = latLon.longitude

                    // x grows with longitude shifted by 180, so lon 0 gives about 20037500. y is
                    // 20003500 at lat 0 and decreases as latitude rises, so north lies toward
                    // smaller y.
                    val p = Point()
                    // NOTE! From this moment on lon is in X, lat goes into Y
                    p.x = (111319.4453F * (lon + 180)).toFloat()
                    // Mercator projection of the latitude
                    p.y = (20003500.0 - ln(tan(Math.toRadians(lat) / 2.0 + Math.PI / 4)) * 40075000.0 / (2 * Math.PI)).toFloat()

                    // The first point seeds all four bounds and later points only widen them, so
                    // bounds is non-null at every later index.
                    if (index == 0) {
                        bounds = Polygon.Bounds().apply {
                            maxX = p.x
                            minX = p.x
                            maxY = p.y
                            minY = p.y
                        }
                    }
                    else {
                        val b = bounds!!
                        if (p.x > b.maxX) {
                            b.maxX = p.x
                        }
                        else if (p.x < b.minX) {
                            b.minX = p.x
                        }

                        if (p.y > b.maxY) {
                            b.maxY = p.y
                        }
                        else if (p.y < b.minY) {
                            b.minY = p.y
                        }
                    }

                    vertices.add(p)
                    // Each point after the first adds a segment from its predecessor, so n points
                    // give n-1 segments at this stage.
                    if (vertices.size > 1) {
                        val prev = vertices[vertices.size - 2]
                        segments.add(Segment(prev, p))
                    }
                }

                val numOfPoints = vertices.size
                // Checked after the loop, so a null or empty path throws too. Because field stays
                // null, every read of such a path throws again.
                if (numOfPoints < 3) {
                    throw RuntimeException("Polygon must have at least 3 points")
                }

                // Closing edge from the last vertex back to the first gives n segments in all,
                // e.g. 3 points form a triangle of 3 segments.
                val prev = vertices[numOfPoints - 1]
                segments.add(Segment(prev, vertices[0]))

                field = Polygon(segments, bounds)
            }
            return field
        }

    constructor() {

    }

    /**
     * Reads in the exact order writeToParcel writes: superclass data, then geohashes, then the
     * path.
     */
    constructor(parcel: Parcel) : super(parcel) {
        geoHashes = ArrayList<GeoHash?>().apply {
            // A presence byte of 1 means a count and per-entry records follow. Each entry carries
            // its own presence byte, and an absent entry or null string is added as null, so list
            // positions are kept.
            if (parcel.readByte().toInt() == 1) {
                repeat(parcel.readInt()) {

                    val geoHash =
                        if (parcel.readByte().toInt() == 1) {
                            ParcelUtil.readNullableString(parcel)?.let { GeoHash.fromGeohashString(it) }
                        } else null

                    add(geoHash)
                }
            }
        }

        // A size of -1 (null path) or 0 reads nothing more and leaves gpsPath null. Otherwise
        // 2*size doubles are read, e.g. 4 points read 8 values, and turned back into points.
        parcel.readInt().let { size ->
            if (size > 0) {
                val doubleArray = DoubleArray(size * 2)
                parcel.readDoubleArray(doubleArray)

                gpsPath = LocationUtil.toLatLngList(doubleArray)
            }
        }
    }

    private fun getMaxBearing(): Double {
        // Allowed difference in bearing, passed to LocationUtil.hasMatchingHeading. Road N201 allows
        // 45 instead of 20.
        return if (road == "N201") 45.0 else 20.0
    }

    private fun getMaxDistance(currentRoad: String): Double {
        return when {
            // The first matching case wins. It returns 200 when this report equals avgSpeedCheck,
            // else 16 for an average-speed check on A12, else 30. The traffic-jam case also gives
            // 30.
            isAvgSpeedCheck() && this == avgSpeedCheck -> 200.0
            isAvgSpeedCheck() && currentRoad == "A12" -> 16.0
            isTrafficJam() && enabled -> 30.0
            else -> 30.0
        }
    }

    /**
     * Supplies the road-dependent radius from getMaxDistance; the overload below performs the
     * test.
     */
    fun isLocationInside(location: Location, currentRoad: String): Boolean = isLocationInside(location, getMaxDistance(currentRoad))

    /**
     * Returns false for a null or empty path. Otherwise hasMatchingHeading decides, given the
     * location's point and bearing, the path, the radius and the tolerance from getMaxBearing.
     */
    open fun isLocationInside(location: Location, radius: Double): Boolean {
        val points = gpsPath ?: return false
        if (points.isEmpty()) return false

        val areWeThere = LocationUtil.hasMatchingHeading(
            LocationUtil.toLatLng(location),
            location.bearing,
            points,
            radius,
            getMaxBearing()
        )
        return areWeThere
    }

    override fun reportTitleText(context: Context): String {
        return context.getWrappedContext().getString(R.string.common_trajectcontrole)
    }

    override fun reportTitleRes(): Int {
        return R.string.common_trajectcontrole
    }

    /**
     * The order here must stay in step with the Parcel constructor. A new field has to be written
     * and read at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        geoHashes.let { geoHashes ->
            dest.writeByte((if (geoHashes != null) 1 else 0).toByte())
            geoHashes?.let {
                dest.writeInt(geoHashes.size)
                for (aGeoHash in geoHashes) {
                    dest.writeByte((if (aGeoHash != null) 1 else 0).toByte())
                    aGeoHash?.let { ParcelUtil.writeNullableString(it.toBase32(), dest) }
                }
            }
        }

        // -1 marks a null path. The array is written only when non-empty, matching the
        // constructor, which reads it only for a positive size.
        dest.writeInt(gpsPath?.size ?: -1)
        gpsPath?.takeIf { it.isNotEmpty() }?.let {
            dest.writeDoubleArray(LocationUtil.toFlatArray(it))
        }
    }

    /**
     * Built from startLocation at 5-character precision on first read and cached. It stays null
     * while there is no start location.
     */
    override var geoHash: GeoHash? = null
        get() {
        if (field == null) {
            field = startLocation?.let {
                GeoHash.withCharacterPrecision(it.latitude, it.longitude, 5)
            }
        }

        return field
    }

    /**
     * Replaces geoHashes with a new list, so an empty string leaves it cleared.
     */
    fun setGeoHashes(geoHashes: String) {
        this.geoHashes = ArrayList()

        if (TextUtils.isEmpty(geoHashes)) return

        // Split the comma separated list of geohashes
        val pattern = Pattern.compile("\\,")
        // Splitting by hand keeps interior empty entries: "a,,b" gives a, an empty entry and b. A
        // string without commas becomes a single entry.
        val result = pattern.matcher(geoHashes)

        val resultList = if (!result.find()) {
            listOf(geoHashes.toString())
        } else {
            val temporary = ArrayList<String>(10)
            var lastStart = 0
            do {
                temporary.add(geoHashes.subSequence(lastStart, result.start()).toString())
                lastStart = result.end()
            } while (result.find())
            temporary.add(geoHashes.subSequence(lastStart, geoHashes.length).toString())

            temporary
        }

        // Drop trailing empty entries
        val trimmed: List<String> = run {
            if (!resultList.isEmpty()) {
                val it = resultList.listIterator(resultList.size)
                while (it.hasPrevious()) {
                    val previous = it.previous()
                    if (!previous.isEmpty()) {
                        return@run resultList.take(it.nextIndex() + 1)
                    }
                }
            }
            emptyList()
        }
        for (node in trimmed.toTypedArray()) {
            // Each entry loses leading and trailing characters up to the space character, control
            // characters included, before parsing.
            this.geoHashes.add(GeoHash.fromGeohashString(node.trim { it <= ' ' }))
        }
    }

    /**
     * Mutable holder of progress figures: current, remaining and maximum, each in a plain and a
     * minutes form with a ForRoute copy of each. Two flags sit beside them, and all values default
     * to zero or false.
     */
    data class ProgressResult(
        var hasResult: Boolean = false,
        var hasRouteResult: Boolean = false,
        var currentProgress: Float = 0F,
        var remainingProgress: Float = 0F,
        var maxProgress: Float = 0F,
        var currentProgressForRoute: Float = 0F,
        var remainingProgressForRoute: Float = 0F,
        var maxProgressForRoute: Float = 0F,
        var currentProgressMinutes: Float = 0F,
        var remainingProgressMinutes: Float = 0F,
        var maxProgressMinutes: Float = 0F,
        var currentProgressMinutesForRoute: Float = 0F,
        var remainingProgressMinutesForRoute: Float = 0F,
        var maxProgressMinutesForRoute: Float = 0F
    )

    var additionalJson: JSONObject? = null
        set(value) {
            // Stores the object, then copies gmpId and tailGpsPath only when their keys are
            // present. A missing key or a null value leaves the earlier values in place.
            field = value

            if (value != null && value.has(GMP_ID)) {
                gmpId = additionalJson?.getString(GMP_ID)
            }

            if (additionalJson?.has(GPS_TAIL) == true) {
                tailGpsPath = PaddingUtils.parseStringList(additionalJson?.getString(GPS_TAIL))
            }
        }
}
