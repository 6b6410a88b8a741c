/*
 * Immutable pair of current and minimum integers, compared field by field as a data class.
 */
package landeto.cits.sdk.core.model.response

data class ServiceRestingTime(
    val current: Int,
    val minimum: Int
)
