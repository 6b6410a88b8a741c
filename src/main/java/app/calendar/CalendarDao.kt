package app.calendar

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import logging2.AppLogger
import nl.talririx.models.data.calendar.AppCalendarEvent
import java.util.concurrent.TimeUnit

internal object CalendarDao {

    /**
     * Returns the earliest located event starting between now and 12 hours ahead in the given
     * calendars, or null without READ_CALENDAR, with no match, or on any exception.
     */
    fun findNextEvent(context: Context, calendarIds: Set<Any?>): AppCalendarEvent? {
        // If the permission doesn't exist, we can just return null since no calendar can be used
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return null
        }

        var cursor: Cursor? = null
        try {
            // Ids are written into the SQL unquoted, e.g. {3, 7} gives "(3,7)"; a null id becomes
            // the text "null".
            val ids = calendarIds.joinToString(prefix = "(", separator = ",", postfix = ")") { "$it" }
            val startMillis = System.currentTimeMillis()
            // 12 hours is 43,200,000 ms.
            val endMillis = startMillis + TimeUnit.HOURS.toMillis(12)

            // Construct the query with the desired date range.
            val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
            // Instances requires the range start then end as path segments, in this order.
            ContentUris.appendId(builder, startMillis)
            ContentUris.appendId(builder, endMillis)

            val projection = arrayOf(
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.TITLE,
                CalendarContract.Instances.EVENT_LOCATION,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.ALL_DAY,
            )

            // Only select events which have a location and which have a set of calendar IDs matching the given ones
            val selection = "${CalendarContract.Instances.CALENDAR_ID} IN $ids AND ${CalendarContract.Instances.EVENT_LOCATION} IS NOT NULL AND ${CalendarContract.Instances.EVENT_LOCATION} != \"\" AND " + "${CalendarContract.Instances.BEGIN} >= ?"
            // Drops instances that began before now but still overlap the range.
            val selectionArgs = arrayOf("${System.currentTimeMillis()}")
            val sortOrder = "${CalendarContract.Instances.BEGIN} ASC"

            // Submit the query and get a Cursor object back.
            cursor = context.contentResolver.query(builder.build(), projection, selection, selectionArgs, sortOrder)

            // Just get the first entry of the set of events, since we sorted by begin time ascending via sortOrder we can get the smallest time as the first element
            if (cursor != null && cursor.count > 0) {
                // Column indexes below follow the projection order.
                cursor.moveToFirst()
                return with(cursor) {
                    AppCalendarEvent(
                        eventId = getInt(0),
                        title = getString(1),
                        location = getString(2).replace("\n", " "),
                        begin = getLong(3),
                        isAllDay = getInt(4) == 1,
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.logErrorWithLabel("CalendarDao", "Exception while getting next event: ${e}")
        } finally {
            // Runs on every path, including the early return above.
            cursor?.close()
        }

        return null
    }
}
