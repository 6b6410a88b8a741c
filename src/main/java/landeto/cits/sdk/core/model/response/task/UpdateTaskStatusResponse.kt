/*
 * Parses a status-update acknowledgement from JSON through Gson, which matches fields by name, so
 * a missing type reads 0, not 1.
 */
package landeto.cits.sdk.core.model.response.task

import com.google.gson.Gson
import org.json.JSONObject

data class UpdateTaskStatusResponse(
    val type: Int = 1,
    val success: Boolean
) {

    companion object {
        fun fromMessage(message: JSONObject): UpdateTaskStatusResponse {
            return Gson().fromJson(message.toString(), UpdateTaskStatusResponse::class.java)
        }
    }
}
