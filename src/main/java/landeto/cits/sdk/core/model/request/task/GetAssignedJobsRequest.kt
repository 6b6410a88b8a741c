/*
 * Builds the JSON message asking for assigned jobs, identified by numeric type 4.
 */
package landeto.cits.sdk.core.model.request.task

import com.google.gson.Gson

data class GetAssignedJobsRequest(
    val type: Int = 4
) {
    companion object {
        fun createMessage(): String {
            return Gson().toJson(GetAssignedJobsRequest()) ?: ""
        }
    }
}
