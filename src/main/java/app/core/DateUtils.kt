/*
 * Formats epoch milliseconds as a GMT date string and tests whether the current local time lies
 * inside fixed calendar windows. Each window method builds start and end Calendars with set(year,
 * month, day, hour, minute), which keeps the seconds and milliseconds from creation time, and
 * compares now against them with isBetween.
 */
package app.core

import app.util.isBetween
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    fun formatHttpDate(time: Long): String {
        // A new formatter per call avoids sharing a SimpleDateFormat between threads, and
        // Locale.US keeps English day and month names.
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        format.setTimeZone(TimeZone.getTimeZone("GMT"))
        return format.format(time)
    }

    fun isInYearEndWindow(): Boolean {
        val now = Calendar.getInstance()
        val yearStart = Calendar.getInstance().apply {
            set(now.get(Calendar.YEAR), Calendar.DECEMBER, 20, 0, 0) }
        val yearEnd = Calendar.getInstance().apply {
            set(now.get(Calendar.YEAR), Calendar.DECEMBER, 26, 23, 59) }

        return now.isBetween(yearStart, yearEnd)
    }

    fun isInMay2024Window(): Boolean {
        val now = Calendar.getInstance()
        // The year is fixed, so this returns false in every other year.
        val may2024Start = Calendar.getInstance().apply { set(2024, Calendar.MAY, 7, 0, 0) }
        val may2024End = Calendar.getInstance().apply { set(2024, Calendar.MAY, 12, 23, 59) }

        return now.isBetween(may2024Start, may2024End)
    }

    fun isInEarlyDecemberWindow(): Boolean {
        val now = Calendar.getInstance()
        val eventStart = Calendar.getInstance().apply { set(now.get(Calendar.YEAR), Calendar.DECEMBER, 4, 0, 0) }
        val eventEnd = Calendar.getInstance().apply { set(now.get(Calendar.YEAR), Calendar.DECEMBER, 6, 23, 59) }

        return now.isBetween(eventStart, eventEnd)
    }
}
