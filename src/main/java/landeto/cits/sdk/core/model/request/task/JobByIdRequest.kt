/*
 * Builds the JSON message requesting one job by ID; Gson also writes the body-declared type as 1.
 */
package landeto.cits.sdk.core.model.request.task

import com.google.gson.Gson

data class JobByIdRequest(
    val jobId: String
) {
    val type: Int = 1

    companion object {
        fun createMessage(jobId: String): String {
            return Gson().toJson(JobByIdRequest(jobId = jobId)) ?: ""
        }
    }
}
