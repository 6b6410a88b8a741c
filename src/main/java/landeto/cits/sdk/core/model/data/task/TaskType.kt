/*
 * Kind of a fleet task; NAVIGATION is its only value.
 */
package landeto.cits.sdk.core.model.data.task

enum class TaskType {
    NAVIGATION
}
