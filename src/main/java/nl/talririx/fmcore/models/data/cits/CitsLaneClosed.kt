/*
 * Models a lane-closure report and builds its display text from whether the lane is an express
 * lane, how many lanes are shut or which side is shut. getUpcomingMessage compares the report
 * location with positions read from LocationCache and either adds a rounded distance or falls back
 * to getLaneClosedTitle. Parcel support writes maxDistance, laneClosedType and numberOfLanesClosed
 * after the parent's data, and the Parcel constructor reads them back in that order.
 */
package nl.talririx.fmcore.models.data.cits

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.core.DistanceFormats
import app.core.ParcelUtil
import app.location.cache.LocationCache
import app.util.distanceMeters
import app.util.getWrappedContext
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseReportType
import nl.talririx.fmcore.models.enums.LaneClosedType
import crashlytics.CrashlyticsLogger

class CitsLaneClosed : BaseReport {
    var isExpressLane = false // specifies whether the lane closed is a express lane.
    override val priority = 50
    /**
     * Starts at -1, but after restoring from a Parcel it becomes 0 when no value was stored.
     */
    var maxDistance = -1.0f
    var laneClosedType = LaneClosedType.ANY_MIDDLE_LANE // the type of the lane that is closed.
    var laneIndex = -1 // laneIndex of the lane that's closed.
    var numberOfLanesClosed = 0 // the number of lanes that are closed, 0 if unspecified.

    @Suppress("unused")
    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        // A missing float falls back to 0.
        maxDistance = ParcelUtil.readFloatObject(parcel) ?: 0.0f
        // The !! makes a missing enum value throw instead of leaving the type null.
        laneClosedType = ParcelUtil.readEnum(parcel, LaneClosedType::class.java)!!
        numberOfLanesClosed = ParcelUtil.readIntegerObject(parcel)
    }

    override val icon: Int
        get() = R.drawable.ic_closed_lane

    override val iconSymbol: Int
        get() = R.drawable.ic_closed_lane_symbol

    override val pinIcon: Int
        get() = R.drawable.ic_closed_lane_symbol
    override val reportType: BaseReportType
        get() = BaseReportType.CITS_LANE_CLOSED
    /**
     * Resolved once, on first access, from icon.
     */
    override val notificationIcon: Int by lazy {
        icon
    }

    override val reportColor: Int
        get() = android.R.color.black
    override fun reportTitleRes(): Int = R.string.report_incident_lane_closed
    override fun reportTitleText(context: Context): String = reportType.getTypeString(context.getWrappedContext())
    override fun getShareableMessage(context: Context): String {
        return ""
    }

    @JvmOverloads
    fun getUpcomingMessage(context: Context, simpleFormat: Boolean = false): String {
        val reportLocation = location
        if (reportLocation != null) {
            val last = LocationCache.cachedLocation
            val this2 = LocationCache.pendingLocation
            if (last != null && this2 != null) {
                val distanceA = this2.distanceTo(reportLocation)
                val distanceB = last.distanceTo(reportLocation)

                // When the pending fix is nearer the report than the cached one, only the title is
                // returned, with no distance. For example, cached at 300 m and pending at 250 m
                // gives the plain title.
                if (distanceB > distanceA) {
                    return getLaneClosedTitle(context)
                }
            }

            val userLocation = LocationCache.lastLocation
            if (userLocation != null) {
                val metersDistance = userLocation.distanceMeters(reportLocation)
                // rounded to steps of 25 meters
                val distanceInMeters = (Math.round(metersDistance / 25) * 25).toFloat()
                // For example, 137 m gives round(5.48) = 5, so 125 m is passed to the formatter.
                val distanceString = DistanceFormats.formatDistance(context, 124, distanceInMeters)
                // simpleFormat puts only the distance into overlay_report_text; otherwise the lane
                // title comes before the distance.
                val message = if (simpleFormat) {
                    context.getString(R.string.overlay_report_text, distanceString)
                } else {
                    context.getString(R.string.lane_closure_in_x_meters, getLaneClosedTitle(context), distanceString)
                }
                return message
            }
        }
        // Reached when the report has no location or no last user location is cached.
        return getLaneClosedTitle(context)
    }

    /**
     * Checks run in a fixed order: express lane first, then a count above one, then the side of a
     * single closed lane. For example, an express closure of 3 lanes still gives the express text.
     */
    fun getLaneClosedTitle(context: Context): String {
        if (isExpressLane) {
            return context.getString(R.string.express_lane_closed)
        }
        if (numberOfLanesClosed > 1) {
            return context.getString(R.string.lane_closed_count, numberOfLanesClosed.toString())
        }

        val message = when (laneClosedType) {
            LaneClosedType.LEFT_LANE -> context.getString(R.string.lane_closed_left)
            LaneClosedType.ANY_MIDDLE_LANE -> context.getString(R.string.lane_closed_middle)
            LaneClosedType.RIGHT_LANE -> context.getString(R.string.lane_closed_right)
        }

        // Only the side-based text reaches this logging. It goes to the app log and to
        // Crashlytics; an IllegalStateException from Crashlytics is logged and the title is still
        // returned.
        val logger = AppLogger.getDefaultLogger()
        val crashLogger = "[LaneClosed] Got the text: \"$message\""
        logger?.info(crashLogger)
        try {
            CrashlyticsLogger.getInstance().log(crashLogger)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        return message
    }

    fun getUserProgress(userLocation: Location): Array<Float>? = null

    override fun getShortDescription(context: Context) = ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // the marker tells whether a value follows
        if (ParcelUtil.writeNullableMarker(maxDistance, dest)) {
            dest.writeFloat(maxDistance)
        }
        ParcelUtil.writeEnum(dest, laneClosedType)
        if (ParcelUtil.writeNullableMarker(numberOfLanesClosed, dest)) {
            dest.writeInt(numberOfLanesClosed)
        }
    }

    /**
     * Any two CitsLaneClosed instances are equal regardless of their fields, consistent with the
     * constant hashCode below.
     */
    override fun equals(other: Any?): Boolean = other is CitsLaneClosed

    override fun hashCode(): Int = -36583971

    companion object CREATOR : Parcelable.Creator<CitsLaneClosed> {
        override fun createFromParcel(parcel: Parcel): CitsLaneClosed = CitsLaneClosed(parcel)
        override fun newArray(size: Int): Array<CitsLaneClosed?> = arrayOfNulls(size)
    }
}
