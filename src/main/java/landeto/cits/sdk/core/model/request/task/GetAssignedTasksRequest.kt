/*
 * Builds the JSON message asking for assigned tasks, identified by numeric type 2.
 */
package landeto.cits.sdk.core.model.request.task

import com.google.gson.Gson

data class GetAssignedTasksRequest(
    val type: Int = 2
) {
    companion object {
        fun createMessage(): String {
            return Gson().toJson(GetAssignedTasksRequest()) ?: ""
        }
    }
}
