package nl.talririx.fmcore.models.data.cits

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One price of a C-ITS parking on one weekday (CitsParking.initParkingPrices): the price text of the
 * server's amounts key, the time slot (cleared when all of a day's prices share it) and the parking
 * duration it applies to, in minutes.
 */
@Parcelize
class CitsParkingPrice(
    val description: String,
    val weekDay: String?,
    var timeStart: String? = null,
    var timeStop: String? = null,
    var duration: Long? = null,
    var durationFrom: Long? = null,
    var durationUntil: Long? = null,
) : Parcelable {

    /** The line shown for this price, e.g. "08:00 - 18:00 0-60 min: 2.50". */
    fun toString(context: Context): String {
        val parts = ArrayList<String>()
        if (timeStart != null || timeStop != null) parts.add("${timeStart ?: ""} - ${timeStop ?: ""}")
        val from = durationFrom ?: 0L
        val until = durationUntil
        when {
            until != null && until > 0 -> parts.add("$from-$until min")
            from > 0 -> parts.add("> $from min")
            duration != null -> parts.add("${duration} min")
        }
        return if (parts.isEmpty()) description else parts.joinToString(" ") + ": " + description
    }
}
