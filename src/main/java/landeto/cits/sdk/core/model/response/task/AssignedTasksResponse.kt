/*
 * Reads an assigned-tasks message into this class with a new Gson per call, matching JSON keys to
 * fields by name.
 */
package landeto.cits.sdk.core.model.response.task

import landeto.cits.sdk.core.model.data.task.NavigationTask
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * The JSON key tasksWithJobInfo fills tasks, which stays null when that key is absent.
 */
data class AssignedTasksResponse(
        val type: Int = 1,
        val success: Boolean,
        @SerializedName("tasksWithJobInfo") val tasks: List<NavigationTask>?
)
{
    companion object {
        fun fromMessage(message: JSONObject): AssignedTasksResponse {
            return Gson().fromJson(message.toString(), AssignedTasksResponse::class.java)
        }
    }
}
