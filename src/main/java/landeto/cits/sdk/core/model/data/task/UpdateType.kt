package landeto.cits.sdk.core.model.data.task

/**
 * What happened to a task or an assignment, read by Gson under its name.
 */
enum class UpdateType {
    ADDED,
    UPDATED,
    REMOVED
}
