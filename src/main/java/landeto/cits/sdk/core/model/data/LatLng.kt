/*
 * Holds one geographic point as a latitude and longitude pair of doubles.
 */
package landeto.cits.sdk.core.model.data

data class LatLng(
    val latitude: Double,
    val longitude: Double
)
