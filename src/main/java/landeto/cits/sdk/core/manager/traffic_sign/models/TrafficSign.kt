/*
 * Represents one traffic sign built from an id, a sign code, coordinates, a JSON properties object
 * and a JSON array of traces. The optional heading, road and lastModified values are read from the
 * properties once, at construction. Each trace element becomes a TrafficSignTrace. The Location
 * view is built lazily on first access.
 */
package landeto.cits.sdk.core.manager.traffic_sign.models

import android.location.Location
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class TrafficSign(
    val sourceId: String,
    val signCode: String,
    val latitude: Double,
    val longitude: Double,
    propertiesJson: JsonObject,
    tracesJson: JsonArray
) {
    val heading: Int?
    val road: String?
    val lastModified: String?
    val traces: List<TrafficSignTrace>
    /**
     * Built on first use. The bearing is set only when heading is present, so a sign without a
     * heading leaves the bearing unset.
     */
    val location: Location by lazy {
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        heading?.let { location.bearing = it.toFloat() }
        location
    }

    init {
        // has() covers a missing key, but a present value that cannot be read as an int makes
        // asInt throw.
        heading = if (propertiesJson.has("heading")) propertiesJson["heading"]?.asInt else null
        road = if (propertiesJson.has("road")) propertiesJson["road"]?.asString else null
        lastModified = if (propertiesJson.has("lastModified")) propertiesJson["lastModified"]?.asString else null

        // asJsonObject throws if any element is not a JSON object.
        traces = tracesJson.map {
            TrafficSignTrace(it.asJsonObject)
        }
    }

    fun isTruckSign(): Boolean {
        return TRUCK_SIGNS.contains(signCode)
    }

    /**
     * Properties and traces do not affect the hash, so signs that differ only in those hash alike.
     */
    override fun hashCode(): Int {
        return (sourceId.hashCode()
                xor signCode.hashCode()
                xor latitude.hashCode()
                xor longitude.hashCode())
    }

    override fun toString(): String {
        return "| TrafficSign ($sourceId): [signCode $signCode] [location: $latitude, $longitude] [heading: $heading] [road: $road] [traces: ${traces.size}] [lastModified: $lastModified] |"
    }

    companion object {
        /**
         * isTruckSign compares signCode with these exact strings, case-sensitively.
         */
        val TRUCK_SIGNS = listOf("C21", "C23", "C25", "C27", "C29", "C39")
    }
}
