package converters

import androidx.room.TypeConverter
import app.core.DateFormats
import com.google.gson.Gson
import nl.talririx.triphistory.domain.model.FMTrip
import java.util.Date

/**
 * A new Gson is created on every address conversion; the date converters get their format from
 * DateFormats.utcMillisFormat().
 */
object TripConverters {

    @JvmStatic
    @TypeConverter
    fun formatDate(value: Date): String = DateFormats.utcMillisFormat().format(value)

    @JvmStatic
    @TypeConverter
    fun parseDate(value: String): Date = DateFormats.utcMillisFormat().parse(value) ?: Date()

    @JvmStatic
    @TypeConverter
    fun toTripAddress(value: String): FMTrip.TripAddress {
        return Gson().fromJson(value, FMTrip.TripAddress::class.java)
    }
}
