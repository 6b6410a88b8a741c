/*
 * Converts between flat string maps and JSON text.
 */
package landeto.cits.sdk.core.extensions

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

fun String?.fromJsonString(): MutableMap<String, String> {
    val map = HashMap<String, String>()

    // A null or empty string gives an empty map.
    if (TextUtils.isEmpty(this)) {
        return map
    }
    try {
        val json = JSONObject(this)
        json.keys().forEach {
            val key: String = it.toString()
            val value: String = json.getString(key)
            map[key] = value
        }
    } catch (e: JSONException) {
    }
    return map
}

inline fun <K, V> HashMap<K, V>.removeAll(predicate: (K, V) -> Boolean) {
    // Matching entries are collected into a list before removal, so the map is not changed while
    // it is being iterated.
    entries.filter { predicate(it.key, it.value) }
        .forEach { remove(it.key) }
}

fun Map<String, String>.toJsonString(): String {
    // An empty map gives an empty string rather than "{}".
    return if (isEmpty()) {
        ""
    } else {
        JSONObject(this).toString()
    }
}
