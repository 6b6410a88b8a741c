/*
 * Groups a route's parts and derives whole-route values from them: it joins each part's WKT
 * geometry into one coordinate list and line string, sums part distances, and reorders parts by
 * arrival time. Equality checks the identifiers, parts and summed distance, while hashing and text
 * use only the parts.
 */
package nl.talririx.route_guidance.models.data

import com.google.gson.annotations.SerializedName
import nl.talririx.route_guidance.extensions.convertToWktString
import nl.talririx.route_guidance.extensions.convertWKTToLatLngList
import nl.talririx.route_guidance.extensions.toLineString
import nl.talririx.route_guidance.utils.DateUtil

data class Route(
    @SerializedName("routing_tracing_id")
    val routingTracingId: String,
    @SerializedName("alternative_index")
    val alternativeIndex: Int,
    @SerializedName("parts")
    var parts: ArrayList<Part>
) {
    fun getFullRouteList(): List<LatLng> {
        val latLngList = mutableListOf<LatLng>()
        // Points follow the current part order, so sorting first changes the sequence; no parts
        // give an empty list.
        parts.forEach { part ->
            val latLngListPart = part.geo.convertWKTToLatLngList()
            latLngList += latLngListPart
        }
        return latLngList
    }

    fun getFullRouteWKTString(): String {
        val lineString = getFullRouteList().toLineString()
        return lineString.convertToWktString()
    }

    fun getTotalDistance(): Float {
        // For parts of 1.5 and 2.5 the total is 4.0; no parts give 0.
        var totalDistance = 0f
        parts.forEach { part ->
            totalDistance += part.distance
        }
        return totalDistance
    }

    fun sortRouteParts() {
        if (parts.size > 1) {
            // A missing arrivalTime gives a null key, which sorts before non-null keys.
            parts.sortBy{ part -> part.arrivalTime?.let { DateUtil.parseDate(it) } }
        }
    }

    // Equality also compares the total distance; hash code and string only use the parts.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Route) return false
        if (routingTracingId != other.routingTracingId) return false
        if (alternativeIndex != other.alternativeIndex) return false
        if (parts != other.parts) return false
        return getTotalDistance() == other.getTotalDistance()
    }

    override fun hashCode(): Int = parts.hashCode()

    override fun toString(): String = "Route(parts=$parts)"
}
