/*
 * Parses a task update response from a JSON message by turning it back into text and letting Gson
 * fill fields by name, so a missing type reads 0 rather than 20.
 */
package landeto.cits.sdk.core.model.response.task

import landeto.cits.sdk.core.model.data.task.NavigationTask
import landeto.cits.sdk.core.model.data.task.UpdateType
import com.google.gson.Gson
import org.json.JSONObject

data class NavigationTaskUpdateResponse(
    val type: Int = 20,
    val success: Boolean,
    val task: NavigationTask,
    val updateType: UpdateType
) {

    companion object {
        fun fromMessage(message: JSONObject): NavigationTaskUpdateResponse {
            return Gson().fromJson(message.toString(), NavigationTaskUpdateResponse::class.java)
        }
    }
}
