/*
 * Callbacks for job and task messages: assigned jobs and tasks, a job by id, assignment and task
 * updates, task status updates, errors, and messages of an unrecognised type, each given as its
 * parsed response.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.response.task.AssignedJobsResponse
import landeto.cits.sdk.core.model.response.task.AssignedTasksResponse
import landeto.cits.sdk.core.model.response.task.AssignmentUpdateResponse
import landeto.cits.sdk.core.model.response.task.JobByIdResponse
import landeto.cits.sdk.core.model.response.task.NavigationTaskUpdateResponse
import landeto.cits.sdk.core.model.response.task.UpdateTaskStatusResponse

interface FluxJobListener {
    fun onAssignedJobsResponse(response: AssignedJobsResponse)

    fun onAssignedTasksResponse(response: AssignedTasksResponse)

    fun onAssignmentUpdate(response: AssignmentUpdateResponse)

    /**
     * Same shape as CompanyMessageListener.onErrorResponse: an int type and a message.
     */
    fun onErrorResponse(type: Int, message: String)

    fun onJobByIdResponse(response: JobByIdResponse)

    fun onTaskUpdate(response: NavigationTaskUpdateResponse)

    fun onUnknownMessageType()

    fun onUpdateTaskStatus(response: UpdateTaskStatusResponse)
}
