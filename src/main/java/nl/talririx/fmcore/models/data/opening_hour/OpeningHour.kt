package nl.talririx.fmcore.models.data.opening_hour

import androidx.annotation.StringRes
import nl.talririx.R

/**
 * The hours a place is open on one day of the week: [day] 1 (Monday) to 7 (Sunday), [open] and
 * [close] as "HH:mm".
 */
data class OpeningHour(val day: Int, val open: String, val close: String)

/** The name of the day, or null for a day number outside 1 to 7. */
@StringRes
fun OpeningHour.dayName(): Int? = when (day) {
    1 -> R.string.day_monday
    2 -> R.string.day_tuesday
    3 -> R.string.day_wednesday
    4 -> R.string.day_thursday
    5 -> R.string.day_friday
    6 -> R.string.day_saturday
    7 -> R.string.day_sunday
    else -> null
}

/** The hours as shown, for example "07:00 - 22:00". */
fun OpeningHour.openingTimeString(): String = "$open - $close"

/** Open all day on every day of the week. */
fun List<OpeningHour>.isAlwaysOpen(): Boolean =
    (1..7).all { day ->
        any { it.day == day && it.open == "00:00" && (it.close == "24:00" || it.close == "23:59" || it.close == "00:00") }
    }
