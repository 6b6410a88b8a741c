/*
 * Builds the JSON message that sets one task's status, identified by numeric type 3.
 */
package landeto.cits.sdk.core.model.request.task

import landeto.cits.sdk.core.model.data.task.TaskStatus
import com.google.gson.Gson

data class UpdateTaskStatusRequest(
    val taskId: String,
    val status: TaskStatus
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it, but Gson still serializes
     * it.
     */
    val type: Int = 3

    companion object {
        fun createMessage(taskId: String, status: TaskStatus): String {
            return Gson().toJson(UpdateTaskStatusRequest(taskId = taskId, status = status)) ?: ""
        }
    }
}
