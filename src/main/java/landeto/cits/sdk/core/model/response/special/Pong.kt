/*
 * Builds the reply to a Ping as JSON: type "Pong", the echoed timestampCP and a timestamp.
 */
package landeto.cits.sdk.core.model.response.special

import org.json.JSONObject

class Pong(val timestampCP: String, val timestamp: String) {
    fun toJSON(): JSONObject = JSONObject().apply {
        put("type", TYPE)
        put("timestampCP", timestampCP)
        put("timestamp", timestamp)
    }

    companion object {
        const val TYPE = "Pong"
    }
}
