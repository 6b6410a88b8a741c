package nl.talririx.route_guidance.extensions

import org.json.JSONObject

/**
 * Retrieves a String value from this [JSONObject] with error handling.
 *
 * @param key The key of the JSON field to retrieve the String value from.
 * @return The String value associated with the provided [key], or null if the key is not found or an error occurs.
 *         If an exception occurs during the retrieval, the function returns null.
 */
fun JSONObject.getStringOrNull(key: String): String? {
    return try {
        // An explicit JSON null gives null, not the text "null". Non-string values are coerced to
        // strings by getString.
        if (this.has(key) && !this.isNull(key)) {
            this.getString(key)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}


/**
 * Converts a String to a [JSONObject] safely, returning null in case of an error during the conversion.
 *
 * @return The JSONObject representation of the String, or null if the conversion fails.
 *         If the String is empty or contains invalid JSON, the function returns null.
 */
fun String.toJSONObject(): JSONObject? {
    // Empty text, malformed JSON or a top-level array all throw here and give null.
    return try {
        JSONObject(this)
    } catch (e: Exception) {
        null
    }
}
