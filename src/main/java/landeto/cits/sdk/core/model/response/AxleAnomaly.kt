/*
 * Immutable record of one axle's number, side and type; equality compares all three.
 */
package landeto.cits.sdk.core.model.response

data class AxleAnomaly(
    val axle: Int,
    val side: String,
    val type: String
)
