/*
 * Models an average-speed check over a road stretch, a report that can be shown, shared and passed
 * between Android components as a Parcelable. Speed limits come from the currently active segment
 * when one is set and otherwise from the whole check's own values. Callers feed location updates
 * into updateActiveSegment, and the maxSpeedDay and maxSpeedNight getters then reflect the segment
 * the device is on. Display text combines the direction text, the formatted length and the speed
 * limit chosen for the current hour.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelUtil
import app.core.SpeedLimits
import app.location.cache.RoadInfo
import com.google.android.gms.maps.model.LatLng
import java.text.DecimalFormat
import java.util.Calendar
import app.language.Language
import location.LocationUtil
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import app.language.currentLanguage

open class AvgSpeedCheck : BaseTrajectReport {

    // optional data based on segment, latest value is used
    var activeSegment: AvgSpeedCheckSegment? = null

    /**
     * Only consulted by updateActiveSegment; it is not written to the parcel, so a copy read back
     * from a Parcel has no segments.
     */
    var segments: List<AvgSpeedCheckSegment>? = null

    var directionText: String? = null

    var lengthInMeters: Float? = null

    /**
     * The getter prefers the active segment's value and falls back to the field when there is no
     * segment or the segment's value is null; for example, segment day limit null with field 100
     * gives 100.
     */
    var maxSpeedDay: Int? = null
        get() = activeSegment?.maxSpeedDay ?: field

    var maxSpeedNight: Int? = null
        get() = activeSegment?.maxSpeedNight ?: field

    var roadType: String? = null

    override val priority = 80

    override var reportLineColor: String = "blue"

    override fun getShortDescription(context: Context): String {
        // Splitting "A - B" on the dash gives from "A" and to "B"; any parts after the second are
        // ignored, a text without a dash yields a single part, and a null directionText falls
        // through to the max-speed text below.
        return directionText?.split("-")?.let {
            if (it.size > 1) {
                val from = it[0].trim()
                val to = it[1].trim()
                val lengthKmString = getLengthKmString(context)
                // result of replace is not used
                if (currentLanguage() == Language.DUTCH) {
                    lengthKmString.replace(',', '.')
                } else {
                    lengthKmString.replace('.', ',')
                }
                context.getString(
                    R.string.short_description_avg_speed_check_distance,
                    lengthKmString,
                    from,
                    to
                )
            } else {
                val lengthKmString = getLengthKmString(context)
                // result of replace is not used
                if (currentLanguage() == Language.DUTCH) {
                    lengthKmString.replace(',', '.')
                } else {
                    lengthKmString.replace('.', ',')
                }
                context.getString(
                    R.string.speech_speed_trap_nl,
                    lengthKmString,
                    it.first()
                )
            }
        } ?: context.getString(
            R.string.short_description_avg_speed_check,
            getMaxSpeed(),
            road
        )
    }

    override fun getShareableMessage(context: Context): String =
        context.getString(R.string.common_trajectcontrole) + " " + road + " " + directionText

    override val notificationIcon: Int by lazy { icon }

    fun getLengthKmString(context: Context): String {
        val formatter = DecimalFormat("#.#")
        // A null length counts as zero, so 1500 m becomes 1.5 km and a missing length formats as
        // "0".
        val lengthKm = (lengthInMeters ?: 0f) / 1000f
        val formattedString = if (currentLanguage() == Language.DUTCH) {
            formatter.format(lengthKm)
        } else {
            // DecimalFormat follows the default locale's decimal separator, so outside Dutch a
            // comma is forced to a dot, turning "1,5" into "1.5".
            formatter.format(lengthKm).replace(",", ".")
        }
        return context.getString(R.string.common_length_km).format(formattedString)
    }

    fun description(): String = "Op de $road $directionText"

    override val icon: Int = R.drawable.ic_avg_speedcheck

    override val iconSymbol: Int = R.drawable.ic_avg_speedcheck_symbol

    override fun toString(): String {
        return super.toString() + " $id $road $directionText ${UserCountries.getCountryDisplayName(country)}"
    }

    override val reportType: BaseReportType = BaseReportType.AVG_SPEED_CHECK

    override val pinIcon: Int = R.drawable.ic_avg_speedcheck_pin

    override val reportColor: Int = R.color.blue

    fun getMaxSpeed(): Int {
        val vmsMaxSpeed = RoadInfo.vmsMaxSpeed
        // A red-ring variable sign showing 100 overrides the segment's day and night limits
        // regardless of the hour.
        if (vmsMaxSpeed.isRedRing && vmsMaxSpeed.maxSpeed == 100) {
            return SpeedLimits.getSpeedLimit(100, true)
        }
        val timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 6 through 18 count as day, so 18:59 uses the day limit while 19:00 through 05:59
        // use the night limit.
        val isNight = timeOfDay !in 6..18
        return if (isNight) {
            // A missing limit is passed on as 0 rather than skipped.
            SpeedLimits.getSpeedLimit(maxSpeedNight ?: 0, true)
        } else {
            SpeedLimits.getSpeedLimit(maxSpeedDay ?: 0, true)
        }
    }

    val modifiedMaxSpeedDay: Int
        get() {
            return SpeedLimits.getSpeedLimit(maxSpeedDay ?: 0, true)
        }

    val modifiedMaxSpeedNight: Int
        get() {
            return SpeedLimits.getSpeedLimit(maxSpeedNight ?: 0, true)
        }

    /**
     * Not included in the parcel, so an instance read from a Parcel always starts with true here.
     */
    var averageSpeedIsRelevant: Boolean = true

    /**
     * Fields must be read in exactly the order writeToParcel writes them, after the superclass has
     * consumed its own part.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.directionText = ParcelUtil.readNullableString(parcel)
        this.lengthInMeters = ParcelUtil.readFloatObject(parcel)
        this.maxSpeedDay = ParcelUtil.readIntegerObject(parcel)
        this.maxSpeedNight = ParcelUtil.readIntegerObject(parcel)
        this.roadType = ParcelUtil.readNullableString(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelUtil.writeNullableString(directionText, dest)
        ParcelUtil.writeFloatObject(dest, lengthInMeters)
        ParcelUtil.writeIntegerObject(dest, maxSpeedDay)
        ParcelUtil.writeIntegerObject(dest, maxSpeedNight)
        ParcelUtil.writeNullableString(roadType, dest)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Identity rests only on id, matching equals, so two checks with the same id, including two
     * with null ids, count as equal and hash alike.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AvgSpeedCheck) return false
        return (id == other.id)
    }

    fun updateActiveSegment(location: Location) {
        // Picks the first segment whose path contains the location; when none matches,
        // activeSegment becomes null and the limit getters revert to the check's own values.
        this.activeSegment = segments?.firstOrNull { it.isLocationInside(location) }
    }

    constructor() : super() {}

    data class AvgSpeedCheckSegment(
        val index: Int,
        val gpsPath: List<LatLng>?,
        val maxSpeedDay: Int?,
        val maxSpeedNight: Int?
    ) {

        fun isLocationInside(location: Location): Boolean {
            // A segment without a path never contains a location.
            return gpsPath?.let { LocationUtil.isOnPolyline(location, it) } ?: false
        }

        override fun toString(): String {
            return gpsPath?.joinToString(" ") ?: "empty"
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvgSpeedCheck> = object : Parcelable.Creator<AvgSpeedCheck> {
            override fun createFromParcel(`in`: Parcel): AvgSpeedCheck {
                return AvgSpeedCheck(`in`)
            }

            override fun newArray(size: Int): Array<AvgSpeedCheck?> {
                return arrayOfNulls(size)
            }
        }
    }
}
