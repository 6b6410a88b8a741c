/*
 * Target of a navigation task: a coordinate, a short address string and a structured address.
 */
package landeto.cits.sdk.core.model.data.task

data class Destination(
        val coordinate: Coordinate,
        val address: String,
        val fullAddress: Address
)
