/*
 * Decodes a message about one job and task with Gson. A new Gson is built for each call, and the
 * JSON keys must match the property names.
 */
package landeto.cits.sdk.core.model.response.task

import landeto.cits.sdk.core.model.data.task.UpdateType
import com.google.gson.Gson
import org.json.JSONObject

data class AssignmentUpdateResponse(
        val type: Int = 21,
        val success: Boolean,
        val jobId: String,
        val taskId: String,
        val updateType: UpdateType,
)
{
    companion object {
        fun fromMessage(message: JSONObject): AssignmentUpdateResponse {
            return Gson().fromJson(message.toString(), AssignmentUpdateResponse::class.java)
        }
    }
}
