/*
 * Payload for one sign rating; userId may be null.
 */
package landeto.cits.sdk.core.model.data

data class RateTrafficSignBody(
    val uid: String,
    val userId: String?,
    val sign: RateTrafficSignData,
    val timestamp: String,
    val type: String
)
