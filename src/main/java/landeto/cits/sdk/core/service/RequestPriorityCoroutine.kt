/*
 * Hands the priority to the service's result listener if one is set; otherwise nothing happens.
 */
package landeto.cits.sdk.core.service

import landeto.cits.sdk.core.manager.CITSPriorityManager

internal suspend fun CITSService.requestPriorityCoroutine(
    priority: CITSPriorityManager.Priority
) {
    priorityResultListener?.priorityResultArrived(priority)
}
