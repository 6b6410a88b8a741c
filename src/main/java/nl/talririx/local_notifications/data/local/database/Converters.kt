/*
 * Turns the two map types stored with a scheduled notification into JSON-object text for Room, and
 * back again, with one pair of converters for each map type.
 */
package nl.talririx.local_notifications.data.local.database

import androidx.room.TypeConverter
import org.json.JSONObject

/** Stores the language-to-text and property-to-value maps of a notification as JSON objects. */
object Converters {
    @TypeConverter
    @JvmStatic
    fun fromLocalizedText(value: Map<String, String>): String = JSONObject(value).toString()

    @TypeConverter
    @JvmStatic
    fun toLocalizedText(value: String): Map<String, String> {
        val json = JSONObject(value)
        // Reads each key of the stored object back as a string; the text "{}" gives an empty map.
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromTargetUsers(value: Map<String, Boolean>): String = JSONObject(value).toString()

    @TypeConverter
    @JvmStatic
    fun toTargetUsers(value: String): Map<String, Boolean> {
        val json = JSONObject(value)
        // getBoolean throws JSONException for a value it cannot read as a boolean.
        return json.keys().asSequence().associateWith { json.getBoolean(it) }
    }
}
