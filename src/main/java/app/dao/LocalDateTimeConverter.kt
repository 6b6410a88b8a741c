/*
 * Formats a LocalDateTime as ISO local date-time text for storage and for query parameters.
 */
package app.dao

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal object LocalDateTimeConverter {

    val ISO_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @TypeConverter
    fun toIsoString(time: LocalDateTime): String = time.format(ISO_FORMATTER)
}
