/*
 * Stores string-valued maps with Int or String keys in one text column. Each entry is written as
 * key->value, entries are joined by ||, and the reverse methods parse that text back.
 */
package nl.talririx.parking.data.database.converters

import androidx.room.TypeConverter

object MapTypeConverter {

    private const val ENTRY_SEPARATOR = "||"
    private const val KEY_VALUE_SEPARATOR = "->"

    /* FROM STRING/INT MAP */

    @TypeConverter
    fun fromIntMap(map: Map<Int, String>): String {
        // For example, mapOf(1 to "a", 2 to "b") becomes "1->a||2->b". An empty map becomes the
        // empty string, which toIntMap and toStringMap turn back into an empty map.
        return map.entries.joinToString(ENTRY_SEPARATOR) { entry ->
            "${entry.key}$KEY_VALUE_SEPARATOR${entry.value}"
        }
    }

    @TypeConverter
    fun fromStringMap(map: Map<String, String>): String {
        return map.entries.joinToString(ENTRY_SEPARATOR) { entry ->
            "${entry.key}$KEY_VALUE_SEPARATOR${entry.value}"
        }
    }

    /* TO INT/STRING MAP */

    @TypeConverter
    fun toIntMap(string: String): Map<Int, String> {
        return if (string.isEmpty()) {
            emptyMap()
        } else {
            // Each entry is split at -> and its key is parsed with parseInt, so a non-numeric key
            // throws NumberFormatException. When a key repeats, associate keeps the last value.
            string.split(ENTRY_SEPARATOR).associate { entry ->
                entry.split(KEY_VALUE_SEPARATOR).let { keyValue ->
                    Integer.parseInt(keyValue[0]) to keyValue[1]
                }
            }
        }
    }

    @TypeConverter
    fun toStringMap(string: String): Map<String, String> {
        return if (string.isEmpty()) {
            emptyMap()
        } else {
            string.split(ENTRY_SEPARATOR).associate { entry ->
                entry.split(KEY_VALUE_SEPARATOR).let { keyValue ->
                    keyValue[0] to keyValue[1]
                }
            }
        }
    }
}
