package duration

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Writes a duration in Kotlin's compact form ("1h 30m"), cut down to [Precision]: the parking
 * history's duration row (ParkingHistoryDetailsTimeInfo) shows 10:00 to 11:30 as "1h 30m". [style]
 * is the form's number; 0, the compact form, is the only one.
 */
class DurationFormatter(private val style: Int) {

    enum class Precision { HOUR, MINUTE, SECOND }

    fun format(duration: Duration, precision: Precision): String = when (precision) {
        Precision.HOUR -> duration.inWholeHours.hours
        Precision.MINUTE -> duration.inWholeMinutes.minutes
        Precision.SECOND -> duration.inWholeSeconds.seconds
    }.toString()
}
