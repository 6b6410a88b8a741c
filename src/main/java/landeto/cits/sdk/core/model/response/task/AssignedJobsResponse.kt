/*
 * Turns an assigned-jobs JSON message into this class by writing it back to text for Gson.
 */
package landeto.cits.sdk.core.model.response.task

import landeto.cits.sdk.core.model.data.task.Job
import com.google.gson.Gson
import org.json.JSONObject

data class AssignedJobsResponse(
        val type: Int = 4,
        val success: Boolean,
        val jobs: List<Job>
)
{
    companion object {
        /**
         * A new Gson is built per call; fields are matched by name.
         */
        fun fromMessage(message: JSONObject): AssignedJobsResponse {
            return Gson().fromJson(message.toString(), AssignedJobsResponse::class.java)
        }
    }
}
