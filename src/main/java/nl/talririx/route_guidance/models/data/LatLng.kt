/*
 * Plain coordinate value whose altitude can change and defaults to 0.0.
 */
package nl.talririx.route_guidance.models.data

data class LatLng(
    val latitude: Double,
    val longitude: Double,
    var altitude: Double = 0.0
)
