/*
 * Wraps outgoing messages in a JSON envelope holding the module type and the Base64-encoded
 * message. If the module is NONE, the text passes through unchanged. The unwrap methods decode the
 * payload back.
 */
package landeto.cits.sdk.core.utils

import landeto.cits.sdk.core.extensions.fromBase64
import landeto.cits.sdk.core.extensions.toBase64
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import com.google.gson.JsonParser
import org.json.JSONException
import org.json.JSONObject

object OBUProxyWrapperUtil {

    fun wrapMessage(message: String, obuProxyModule: OBUProxyModule): String {
        if (obuProxyModule == OBUProxyModule.NONE) {
            return message
        }

        val module = JSONObject()
        module.put("type", obuProxyModule.type)
        module.put("", message.toBase64())

        return module.toString()
    }

    @Throws(JSONException::class)
    fun unwrapAsJSONObject(message: String): JSONObject? {
        val unwrapped = unwrapAsString(message) ?: return null
        return JSONObject(unwrapped)
    }

    fun unwrapAsString(message: String): String? {
        // Input must be a JSON object holding the payload field, otherwise Gson throws here.
        val jsonMessage = JsonParser().parse(message).asJsonObject
        val payload: String = jsonMessage.get("").asString
        return payload.fromBase64()
    }
}
