package converters

import androidx.room.TypeConverter
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import java.text.SimpleDateFormat
import java.util.Date

object VehicleDateConverters {

    /**
     * One formatter instance is shared by every call, and stored values must follow this pattern
     * exactly.
     */
    @JvmField
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Parses dates stored in the fixed `yyyy-MM-dd` pattern; falls back to the current date for a null value or when parsing yields null.
     */
    @JvmStatic
    @TypeConverter
    fun parseSimpleDate(value: String?): Date = value?.let { synchronized(DATE_FORMAT) { DATE_FORMAT.parse(it) } } ?: Date()

    /**
     * valueOf throws for any name that does not match a VehicleType constant exactly, including
     * case.
     */
    @JvmStatic
    @TypeConverter
    fun toVehicleType(value: String?): VehicleType = VehicleType.valueOf(value!!)

}
