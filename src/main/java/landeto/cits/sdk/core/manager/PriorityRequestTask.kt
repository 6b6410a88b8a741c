package landeto.cits.sdk.core.manager

import landeto.cits.sdk.core.model.enums.CITSBaseURL

/**
 * Requests the priority again, with the level decremented by one.
 */
internal class PriorityRequestTask(
    private val baseURL: CITSBaseURL,
    private val priorityId: String,
    private val level: Int,
    private val callback: (CITSPriorityManager.Priority?) -> Unit
) : Runnable {
    /**
     * Each run asks again one level lower, so level 3 retries at level 2.
     */
    override fun run() {
        CITSPriorityManager.requestPriority(baseURL, priorityId, level - 1, callback)
    }
}
