package landeto.cits.sdk.core.model.response.task

import landeto.cits.sdk.core.model.data.task.NavigationTask
import landeto.cits.sdk.core.model.data.task.TaskStatus
import com.google.gson.Gson
import org.json.JSONObject

data class JobByIdResponse(
    val type: Int = 1,
    val success: Boolean,
    val id: String,
    val name: String,
    val companyId: String,
    val tasks: List<NavigationTask>,
    var status: TaskStatus = TaskStatus.ACCEPTED) {

    companion object {
        /**
         * Gson skips the constructor, so a message without type leaves it 0 rather than its
         * default; a message without status gets ACCEPTED below.
         */
        fun fromMessage(message: JSONObject): JobByIdResponse {
            val response = Gson().fromJson(message.toString(), JobByIdResponse::class.java)
            if (message.isNull("status")) response.status = TaskStatus.ACCEPTED
            return response
        }
    }
}
