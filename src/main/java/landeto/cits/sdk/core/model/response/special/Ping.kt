package landeto.cits.sdk.core.model.response.special

import org.json.JSONException
import org.json.JSONObject

/**
 * A "Ping" of the CITS server; the client answers with a [Pong] carrying the same timestampCP.
 */
class Ping @Throws(JSONException::class) constructor(root: JSONObject) {
    val timestampCP: String = root.getString("timestampCP")
}
