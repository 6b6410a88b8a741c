package landeto.cits.sdk.core.model.response.special

import org.json.JSONException
import org.json.JSONObject

/**
 * A "PositionRate" message: send positions every [rate] until [timeout] has passed, both in
 * nanoseconds.
 */
class PositionRate @Throws(JSONException::class) constructor(root: JSONObject) {
    val rate: Long = root.getLong("rate")
    val timeout: Long = root.getLong("timeout")
}
