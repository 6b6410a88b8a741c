/*
 * Immutable pair of current and maximum integers, compared field by field as a data class.
 */
package landeto.cits.sdk.core.model.response

data class ServiceDrivingTime(
    val current: Int,
    val maximum: Int
)
