/*
 * Models a route as an ordered list of parts and derives values for the whole route from them: the
 * joined point list and its WKT line string, the total distance and the total travel time.
 */
package com.landeto.hypervisor_core.models.data

import com.landeto.hypervisor_core.extensions.convertToWktString
import com.landeto.hypervisor_core.extensions.convertWKTToLatLngList
import com.landeto.hypervisor_core.extensions.safeLet
import com.landeto.hypervisor_core.extensions.toLineString
import com.landeto.hypervisor_core.utils.DateUtil
import com.google.gson.annotations.SerializedName

data class HypervisorRoute(
    @SerializedName("parts")
    var parts: ArrayList<Part>,
) {
    /**
     * Decodes each part's WKT geometry in part order and appends all its points; no points are
     * merged or removed where parts meet.
     */
    fun getFullRouteList(): List<LatLng> = mutableListOf<LatLng>().apply {
        parts.forEach { part ->
            addAll(part.geo.convertWKTToLatLngList())
        }
    }

    fun getFullRouteWKTString() = getFullRouteList().toLineString().convertToWktString()

    /**
     * An empty parts list gives 0.0.
     */
    fun getTotalDistance(): Float {
        var totalDistance = 0.0f
        parts.forEach { part ->
            totalDistance += part.distance
        }
        return totalDistance
    }

    /**
     * For each part, departure is subtracted from arrival in milliseconds, then integer-divided by
     * 1000 before the Float sum, so 90500 ms adds 90 seconds.
     */
    fun getTotalTravelTime(): Float {
        val dateFormatter = DateUtil.dataFormatter
        var totalTravelTime = 0f
        parts.forEach { part ->
            safeLet(
                dateFormatter.parse(part.arrivalTime),
                dateFormatter.parse(part.departureTime)
            ) { arrivalDate, departureDate ->
                totalTravelTime += (arrivalDate.time - departureDate.time) / 1000
            }
        }
        return totalTravelTime
    }

    /**
     * Equality and hashCode depend only on parts, compared element by element as lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HypervisorRoute

        if (parts != other.parts) return false

        return true
    }

    override fun hashCode(): Int {
        return parts.hashCode()
    }
}
