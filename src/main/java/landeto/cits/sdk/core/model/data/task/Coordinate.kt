/*
 * Latitude and longitude pair stored as Float and compared by value.
 */
package landeto.cits.sdk.core.model.data.task

data class Coordinate(
        val lat: Float,
        val lon: Float
)
