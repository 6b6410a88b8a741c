/*
 * Holds a coordinate with an optional altitude, compares each component with Double.compareTo, and
 * prints it as comma-separated values.
 */
package com.landeto.hypervisor_core.models.data

data class LatLng(
    val latitude: Double,
    val longitude: Double,
    var altitude: Double = 0.0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LatLng

        // compareTo treats NaN as equal to NaN and -0.0 as unequal to 0.0, unlike ==.
        return other.altitude.compareTo(altitude) == 0 &&
            other.latitude.compareTo(latitude) == 0 &&
            other.longitude.compareTo(longitude) == 0
    }

    override fun toString(): String {
        // An altitude equal to 0.0 is left out, so (52.1, 4.3, 0.0) prints "52.1,4.3".
        return if(altitude == 0.0) {
            "$latitude,$longitude"
        } else {
            "$latitude,$longitude,$altitude"
        }
    }
}
