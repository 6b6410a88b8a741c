package app.sun

import android.location.Location
import app.sunmode.SunriseMode
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * Sunrise and sunset at a location (the night mode task treats the time outside them as night),
 * by the almanac sunrise equation, in the hours of [timeZone].
 */
class SunTimes(private val location: Location, private val timeZone: TimeZone) {

    /**
     * The local time of sunrise ([sunrise] true) or sunset on [day], in hours after midnight, or
     * null when the sun does not rise or set that day.
     */
    fun calculate(mode: SunriseMode, day: Calendar, sunrise: Boolean): Double? {
        val longitudeHour = location.longitude / 15
        val t = day.get(Calendar.DAY_OF_YEAR) + ((if (sunrise) 6.0 else 18.0) - longitudeHour) / 24
        val meanAnomaly = 0.9856 * t - 3.289
        val trueLongitude = normalize(
            meanAnomaly + 1.916 * sinDeg(meanAnomaly) + 0.020 * sinDeg(2 * meanAnomaly) + 282.634, 360.0
        )
        var rightAscension = normalize(Math.toDegrees(atan(0.91764 * tanDeg(trueLongitude))), 360.0)
        rightAscension += floor(trueLongitude / 90) * 90 - floor(rightAscension / 90) * 90
        rightAscension /= 15
        val sinDeclination = 0.39782 * sinDeg(trueLongitude)
        val cosDeclination = cos(asin(sinDeclination))
        val cosHourAngle = (cosDeg(mode.zenith) - sinDeclination * sinDeg(location.latitude)) /
            (cosDeclination * cosDeg(location.latitude))
        if (cosHourAngle > 1 || cosHourAngle < -1) return null
        val hourAngle = (if (sunrise) 360 - Math.toDegrees(acos(cosHourAngle)) else Math.toDegrees(acos(cosHourAngle))) / 15
        val localMeanTime = hourAngle + rightAscension - 0.06571 * t - 6.622
        val utc = localMeanTime - longitudeHour
        return normalize(utc + timeZone.getOffset(day.timeInMillis) / 3_600_000.0, 24.0)
    }

    companion object {
        /** [day] at [hours] after midnight, or null when there is no time. */
        @JvmStatic
        fun withDateOf(hours: Double?, day: Calendar): Calendar? {
            if (hours == null) return null
            val result = day.clone() as Calendar
            val minutes = (hours * 60).toInt()
            result.set(Calendar.HOUR_OF_DAY, minutes / 60)
            result.set(Calendar.MINUTE, minutes % 60)
            result.set(Calendar.SECOND, 0)
            result.set(Calendar.MILLISECOND, 0)
            return result
        }

        private fun normalize(value: Double, range: Double): Double = ((value % range) + range) % range
        private fun sinDeg(degrees: Double) = sin(Math.toRadians(degrees))
        private fun cosDeg(degrees: Double) = cos(Math.toRadians(degrees))
        private fun tanDeg(degrees: Double) = tan(Math.toRadians(degrees))
    }
}
