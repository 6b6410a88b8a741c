/*
 * Stores Date columns as epoch milliseconds in a Long and rebuilds a Date from that number.
 */
package nl.talririx.parking.data.database.converters

import androidx.room.TypeConverter
import java.util.Date

object DateTypeConverter {

    @TypeConverter
    fun fromTimeStamp(timestamp: Long): Date {
        return Date(timestamp)
    }

    @TypeConverter
    fun toTimeStamp(date: Date): Long {
        return date.time
    }
}
