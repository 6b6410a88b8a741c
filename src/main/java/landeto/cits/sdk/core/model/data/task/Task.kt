package landeto.cits.sdk.core.model.data.task

/**
 * Fields every fleet task has; NavigationTask is the kind the SDK receives.
 */
abstract class Task {
    abstract val id: String
    abstract val message: String?
    abstract val name: String
    abstract val order: Int
    abstract val reference: String
    abstract val status: TaskStatus
    abstract val taskType: TaskType
    abstract val jobId: String?
    abstract val jobName: String?
    abstract val timeAssigned: String?
    abstract val companyId: String?
}
