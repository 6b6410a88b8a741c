package landeto.cits.sdk.core.model.data.task

/**
 * Status of a fleet task or job, read and written by Gson under its name.
 */
enum class TaskStatus {
    ACCEPTED
}
