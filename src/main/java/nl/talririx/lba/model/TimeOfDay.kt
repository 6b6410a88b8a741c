/*
 * Holds a clock time as hours and minutes, read from "H:M" JSON strings by the companion's Gson
 * deserializer, taken from the clock by now(), and written onto a Calendar by asCalendar.
 */
package nl.talririx.lba.model

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeOfDay(val hours: Int, val minutes: Int) : Parcelable {
    companion object : JsonDeserializer<TimeOfDay?> {

        fun now(): TimeOfDay {
            Calendar.getInstance().let {
                return TimeOfDay(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
            }
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TimeOfDay? {
            (json?.asString)?.let { input ->
                val split = input.split(":")

                // "08:30" splits into two parts, giving 8 and 30; any other part count returns
                // null, and a part that is not a number throws from toInt.
                if (split.size == 2) {
                    return TimeOfDay(
                            hours = split[0].toInt(),
                            minutes = split[1].toInt()
                    )
                }
            }
            return null
        }
    }

    /**
     * Only hour and minute are set, so the date, seconds and milliseconds of the calendar stay,
     * and the calendar passed in is itself changed.
     */
    fun asCalendar(calendar: Calendar = Calendar.getInstance()): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, hours)
        set(Calendar.MINUTE, minutes)
    }
}
