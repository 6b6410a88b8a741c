package nl.talririx.fmcore.controllers.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A TypeAdapter to ignore 0 values for Longs, always writes no value if 0.
 */
class LongIgnoreZeroAdapter : TypeAdapter<Long?>() {
    /**
     * Companion object holding constants for the adapter.
     */
    companion object {
        /**
         * [LONG_ZERO] value used to check for zero long values.
         */
        private const val LONG_ZERO = 0L
    }

    /**
     * [read] function to read a Json String and convert to Long value.
     *
     *
     * @param jsonReader [JsonReader] to read from input.
     * @return [Long] - The read long value or 0L if the value is null.
     */
    override fun read(jsonReader: JsonReader): Long {
        // A JSON null reads back as 0L, never null, so null and 0L cannot be told apart after a
        // round trip.
        if (jsonReader.peek() == JsonToken.NULL) { // Check if the JSON value is null.
            jsonReader.nextNull() // Consume the null value.
            return 0L // Return 0L if the value is null.
        }
        // Numeric strings are accepted too; a fraction or a value outside the Long range throws
        // NumberFormatException.
        return jsonReader.nextLong() // Read the long value.
    }

    /**
     * [write] function to write a Long value into a Json String.
     * Writes null if the provided data is null or 0L.
     *
     *
     * @param out  [JsonWriter] to write into.
     * @param data [Long] - The long value to write, can be null.
     */
    override fun write(out: JsonWriter, data: Long?) {
        // Both null and 0L are written as JSON null, which read turns into 0L.
        if (data == null || data == LONG_ZERO) { // If the data is null or 0, write a null value.
            out.nullValue()
        } else {
            out.value(data) // Otherwise, write the long value.
        }
    }
}
