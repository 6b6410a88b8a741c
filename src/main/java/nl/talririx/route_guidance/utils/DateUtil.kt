package nl.talririx.route_guidance.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Reads the UTC timestamps of route parts (with or without milliseconds). */
object DateUtil {
    private val formats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")

    /** The time [date] stands for, or null when it has neither form. */
    fun parseDate(date: String): Date? {
        for (pattern in formats) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            try {
                return format.parse(date)
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return null
    }
}
