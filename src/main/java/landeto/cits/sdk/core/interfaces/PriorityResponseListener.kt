/*
 * Callback that receives each priority response as a parsed TLCPriority.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.response.TLCPriority

interface PriorityResponseListener {
    fun onPriorityResponse(priority: TLCPriority)
}
