/*
 * Holds a daily departure time as an hour and a minute and checks whether the current moment lies
 * within 15 minutes of it today.
 */
package nl.talririx.models.data

import androidx.annotation.IntRange
import java.util.Calendar
import java.util.concurrent.TimeUnit

data class DepartureTime(
    @IntRange(from = 0L, to = 23L) val hour: Int,
    @IntRange(from = 0L, to = 59L) val minute: Int
) {
    /**
     * Only the hour and minute are set, so the result is today's date with the current seconds and
     * milliseconds kept.
     */
    private fun getReminderTimeInMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)

        return calendar.timeInMillis
    }

    /**
     * Pads each part to two digits, so hour 7 and minute 5 give "07:05".
     */
    override fun toString(): String {
        val formattedHour = if (hour < 10) "0$hour" else "$hour"
        val formattedMinute = if (minute < 10) "0$minute" else "$minute"

        return "$formattedHour:$formattedMinute"
    }

    /**
     * Both ends are inclusive, so 08:00 matches from 07:45 to 08:15; the window does not wrap past
     * midnight.
     */
    fun isInDepartureRange(): Boolean {
        val reminderTimeInMillis: Long = getReminderTimeInMillis()
        val startDepartureTime = reminderTimeInMillis - TimeUnit.MINUTES.toMillis(15)
        val endDepartureTime = reminderTimeInMillis + TimeUnit.MINUTES.toMillis(15)
        val currentTime = System.currentTimeMillis()

        return startDepartureTime <= currentTime && currentTime <= endDepartureTime
    }
}
