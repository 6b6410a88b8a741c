/*
 * Parses a comma-separated speeds column into Ints, splitting on commas and converting each piece
 * with toInt.
 */
package app.data

import androidx.room.TypeConverter
import app.util.StringUtils

object SpeedListConverter {
    @TypeConverter
    fun toSpeedList(speeds : String) : ArrayList<Int> {
        return StringUtils.toArrayList(speeds.splitToSequence(',').toList()).mapTo(ArrayList()) { it.toInt() }
    }
}
