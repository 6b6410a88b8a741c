package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.manager.CITSPriorityManager

interface PriorityResultListener {
    /**
     * The result of a notify-priority request; null when there is no priority.
     */
    suspend fun priorityResultArrived(priority: CITSPriorityManager.Priority?)
}
