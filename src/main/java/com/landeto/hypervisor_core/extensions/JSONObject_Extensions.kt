package com.landeto.hypervisor_core.extensions

import org.json.JSONObject

/**
 * This function get value as string from a key in a JSONObject or null if the key doesn't exists
 *
 * @param key key to get the value
 */
fun JSONObject.getStringOrNull(key: String): String? {
    return try {
        // A key mapped to JSON null returns null; any exception also yields null.
        if (this.has(key) && !this.isNull(key)) this.getString(key) else null
    } catch (e: Exception) {
        null
    }
}

/**
 * This function converts a string into a json object, if it is not possible to convert null is returned
 */
fun String.toJSONObject(): JSONObject? {
    return try {
        // Malformed text returns null instead of throwing.
        JSONObject(this)
    } catch (e: Exception) {
        null
    }
}
