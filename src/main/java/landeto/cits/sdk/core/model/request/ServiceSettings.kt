/*
 * Groups tunable sending settings; the delay is 3000 ms unless the caller passes another.
 */
package landeto.cits.sdk.core.model.request

class ServiceSettings(
    /**
     * Default sending delay, in milliseconds.
     */
    val defaultSendingDelayMs: Long = 3000L,
    val headingDiff: Int = 45,
    val speedDiffKmH: Int = 20,
    val jalleZaEnabled: Boolean = false
)
