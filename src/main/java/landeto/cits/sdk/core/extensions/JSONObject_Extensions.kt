/*
 * Null-tolerant JSON helpers. getStringOrNull returns null for a missing key, a JSON null or any
 * read error; toJSONObject returns null for null input or unparsable text.
 */
package landeto.cits.sdk.core.extensions

import org.json.JSONObject

fun JSONObject.getStringOrNull(key: String): String? {
    return try {
        if (has(key) && !isNull(key))
            getString(key)
        else
            null
    } catch (ignore: Exception) {
        null
    }
}

fun String?.toJSONObject(): JSONObject? {
    return try {
        this?.let { JSONObject(it) }
    } catch (e: Exception) {
        null
    }
}
