package app.time

import app.util.isBetween
import java.util.Calendar

/** Checks on calendar dates. */
object CalendarUtils {

    /** Whether [date] lies from [start] to [end], both included. */
    @JvmStatic
    fun isBetween(date: Calendar, start: Calendar, end: Calendar): Boolean = date.isBetween(start, end)
}
