/*
 * Carries an hour and minute that Gson parses from an "HH:mm" string, plus a Calendar set to that
 * time of day.
 */
package nl.talririx.models.data.lba

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Calendar
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TimeOfDay(
    val hours: Int,
    val minutes: Int
) : Parcelable {

    /**
     * Built once, on first read, from the current date and time with only hour and minute
     * replaced, so seconds and milliseconds keep their values from that moment.
     */
    val calendar: Calendar by lazy {
        val instance = Calendar.getInstance()
        instance.set(Calendar.HOUR_OF_DAY, hours)
        instance.set(Calendar.MINUTE, minutes)
        instance
    }

    internal companion object : JsonDeserializer<TimeOfDay> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): TimeOfDay? {
            // "09:30" gives TimeOfDay(9, 30); a string without exactly one colon returns null.
            json?.asString?.split(":")?.run {
                if (size == 2) {
                    val hours = get(0).toInt()
                    val minutes = get(1).toInt()

                    return TimeOfDay(hours, minutes)
                }
            }

            return null
        }
    }
}
