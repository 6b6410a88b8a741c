/*
 * Holds whether priority should be requested, which defaults to false.
 */
package landeto.cits.sdk.core.model.request

data class PriorityInfo(
    val requestPriority: Boolean = false
)
