package app.util

import java.util.Calendar

/** Whether this moment lies within [start] and [end], both included. */
fun Calendar.isBetween(start: Calendar, end: Calendar): Boolean = !before(start) && !after(end)
