package converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import nl.talririx.fmcore.data.model.reports.BaseReportType

/**
 * Room type converters of the reports databases: a report type is stored as its enum name, a list
 * of strings as a JSON string array.
 */
class Converters {
    @TypeConverter
    fun toBaseReportType(value: String): BaseReportType = BaseReportType.valueOf(value)

    @TypeConverter
    fun fromBaseReportType(type: BaseReportType): String = type.name

    @TypeConverter
    fun fromStringList(list: List<String>): String = Gson().toJson(list)

    @TypeConverter
    fun toStringList(json: String): List<String> = Gson().fromJson(json, Array<String>::class.java).toList()
}
