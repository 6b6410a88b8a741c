package nl.talririx.fmcore.controllers.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A TypeAdapter to ignore 0 values for Integers, always writes no value if 0.
 */
class IntIgnoreZeroAdapter : TypeAdapter<Int?>() {
    /**
     * Companion object holding constants for the adapter.
     */
    companion object {
        /**
         * [INT_ZERO] value used to check for zero integer values.
         */
        private const val INT_ZERO = 0
    }

    /**
     * [read] function to read a Json String and convert to Int value.
     *
     *
     * @param jsonReader [JsonReader] to read from input.
     * @return [Int] - The read integer value or 0 if the value is null.
     */
    override fun read(jsonReader: JsonReader): Int {
        // A JSON null reads back as 0, never null, so null and 0 cannot be told apart after a
        // round trip.
        if (jsonReader.peek() == JsonToken.NULL) { // Check if the JSON value is null.
            jsonReader.nextNull() // Consume the null value.
            return 0 // Return 0 if the value is null.
        }
        // Numeric strings are accepted too; a fraction or a value outside the Int range throws
        // NumberFormatException.
        return jsonReader.nextInt() // Read the integer value.
    }

    /**
     * [write] function to write an Int value into a Json String.
     * Writes null if the provided data is null or 0.
     *
     *
     * @param out  [JsonWriter] to write into.
     * @param data [Int] - The integer value to write, can be null.
     */
    override fun write(out: JsonWriter, data: Int?) {
        // Both null and 0 are written as JSON null, which read turns into 0.
        if (data == null || data == INT_ZERO) { // If the data is null or 0, write a null value.
            out.nullValue()
        } else {
            out.value(data) // Otherwise, write the integer value.
        }
    }
}
