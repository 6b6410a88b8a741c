/*
 * Routes job and task traffic for the JOB module. The four request methods send messages without
 * waiting, and each reply later arrives as a wrapped string in unwrapFluxJobMessage. That method
 * unwraps it to a JSONObject. handleJobMessage then checks the success flag, and
 * handleSuccessfulMessage switches on the integer type to a handler that builds the matching
 * response model for fluxJobListener. Requests and replies are not paired here, so the listener
 * gets results in whatever order the socket delivers them.
 */
package landeto.cits.sdk.core.manager

import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.FluxJobListener
import landeto.cits.sdk.core.model.data.task.TaskStatus
import landeto.cits.sdk.core.model.enums.CompanyModuleMessageType
import landeto.cits.sdk.core.model.enums.JobMessageType
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.task.GetAssignedJobsRequest
import landeto.cits.sdk.core.model.request.task.GetAssignedTasksRequest
import landeto.cits.sdk.core.model.request.task.JobByIdRequest
import landeto.cits.sdk.core.model.request.task.UpdateTaskStatusRequest
import landeto.cits.sdk.core.model.response.task.AssignedJobsResponse
import landeto.cits.sdk.core.model.response.task.AssignedTasksResponse
import landeto.cits.sdk.core.model.response.task.AssignmentUpdateResponse
import landeto.cits.sdk.core.model.response.task.JobByIdResponse
import landeto.cits.sdk.core.model.response.task.NavigationTaskUpdateResponse
import landeto.cits.sdk.core.model.response.task.UpdateTaskStatusResponse
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil
import org.json.JSONObject

class FluxJobManager(
    private val webSocketManager: CITSWebSocketManager
) {
    /**
     * Read at call time by every handler, so it can be replaced or cleared whenever needed; while
     * it is null, replies are dropped.
     */
    var fluxJobListener: FluxJobListener? = null

    private fun handleAssignedJobs(message: JSONObject) {
        // Because of the safe call, fromMessage runs only when a listener is set, so no parsing
        // happens without one.
        fluxJobListener?.onAssignedJobsResponse(AssignedJobsResponse.fromMessage(message))
    }

    private fun handleAssignedTasks(message: JSONObject) {
        fluxJobListener?.onAssignedTasksResponse(AssignedTasksResponse.fromMessage(message))
    }

    private fun handleAssignmentUpdate(message: JSONObject) {
        fluxJobListener?.onAssignmentUpdate(AssignmentUpdateResponse.fromMessage(message))
    }

    /**
     * Reports failure without any details from the message: the listener gets ERROR's type code
     * and the fixed MESSAGE_PARSE_ERROR text, even though the reply itself carried success false.
     */
    private fun handleErrorMessage() {
        fluxJobListener?.onErrorResponse(
            CompanyModuleMessageType.ERROR.type,
            MESSAGE_PARSE_ERROR
        )
    }

    private fun handleJobById(message: JSONObject) {
        fluxJobListener?.onJobByIdResponse(JobByIdResponse.fromMessage(message))
    }

    private fun handleJobMessage(message: JSONObject) {
        // A message with no success key is dropped here with no log and no listener call.
        if (message.has(SUCCESS)) {
            // getBoolean throws JSONException when the value is neither a boolean nor the string
            // true or false; nothing here catches it.
            if (message.getBoolean(SUCCESS)) {
                handleSuccessfulMessage(message)
            } else {
                handleErrorMessage()
            }
        }
    }

    private fun handleSuccessfulMessage(message: JSONObject) {
        if (message.has(TYPE)) {
            // The full payload is logged before dispatch, so every successful reply appears in the
            // log even if its type is unknown.
            CITSLogger.logInfo(TAG, "Received message: $message")
            // Only the six types listed get a handler; any other result of fromInt falls through
            // to onUnknownMessageType.
            when (JobMessageType.fromInt(message.getInt(TYPE))) {
                JobMessageType.GET_JOB_BY_ID -> handleJobById(message)
                JobMessageType.GET_ASSIGNED_TASKS -> handleAssignedTasks(message)
                JobMessageType.UPDATE_TASK_STATUS -> handleUpdateTaskStatus(message)
                JobMessageType.GET_ASSIGNED_JOBS -> handleAssignedJobs(message)
                JobMessageType.TASK_UPDATED -> handleTaskUpdate(message)
                JobMessageType.ASSIGNMENT_UPDATED -> handleAssignmentUpdate(message)
                else -> { fluxJobListener?.onUnknownMessageType() }
            }
        } else {
            // A successful reply without a type is logged only; the listener is not told.
            CITSLogger.logError(TAG, "Error, could not get `type` value from message")
        }
    }

    private fun handleTaskUpdate(message: JSONObject) {
        fluxJobListener?.onTaskUpdate(NavigationTaskUpdateResponse.fromMessage(message))
    }

    private fun handleUpdateTaskStatus(message: JSONObject) {
        fluxJobListener?.onUpdateTaskStatus(UpdateTaskStatusResponse.fromMessage(message))
    }

    /**
     * All four requests go to the JOB module, and any reply arrives through
     * unwrapFluxJobMessage.
     */
    fun requestAssignedJobs() =
        webSocketManager.sendMessage(
            GetAssignedJobsRequest.createMessage(),
            OBUProxyModule.JOB
        )

    fun requestAssignedTasks() =
        webSocketManager.sendMessage(
            GetAssignedTasksRequest.createMessage(),
            OBUProxyModule.JOB
        )

    fun requestJobById(jobId: String) =
        webSocketManager.sendMessage(
            JobByIdRequest.createMessage(jobId),
            OBUProxyModule.JOB
        )

    /**
     * The result comes back as an UPDATE_TASK_STATUS reply, which handleUpdateTaskStatus passes to
     * onUpdateTaskStatus.
     */
    fun requestUpdateTaskStatus(taskId: String, status: TaskStatus) =
        webSocketManager.sendMessage(
            UpdateTaskStatusRequest.createMessage(taskId, status),
            OBUProxyModule.JOB
        )

    // Parse message as job messages
    fun unwrapFluxJobMessage(message: String) {
        // When unwrapping returns null, the message is logged and discarded, and the listener is
        // not called.
        OBUProxyWrapperUtil.unwrapAsJSONObject(message)?.let {
            handleJobMessage(it)
        } ?: run {
            CITSLogger.logError("CompanyModuleManager", "Error unwrapping Job (308) message")
        }
    }

    companion object {
        private const val TAG = "FluxJobManager"
        /**
         * SUCCESS and TYPE are the keys this class reads from every unwrapped job message.
         */
        const val SUCCESS = "success"
        const val TYPE = "type"
        const val MESSAGE_PARSE_ERROR = "Message could not be parsed."
    }
}
