package landeto.cits.sdk.core.model.response.parking.submodel

import com.cocoahero.android.geojson.GeoJSON
import com.cocoahero.android.geojson.GeoJSONObject
import landeto.cits.sdk.core.utils.Constants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One parking of a ParkingsNearEvent: its capacity, prices, limits, opening hours and, for an
 * off-street parking (no "where"), its gates. Parts that are absent stay null; numbers that are
 * absent are 0.
 */
class Parking @Throws(JSONException::class) constructor(root: JSONObject) {

    val id: String? = root.optStringOrNull(Constants.Parking.PARKING_ID)
    val name: String? = root.optStringOrNull("name")
    val country: String? = root.optStringOrNull("country")
    val capacity: Int = root.optInt("capacity")
    val totalCapacity: Int = root.optInt("totalCapacity")
    val fullThreshold: Int = root.optInt("fullThreshold")

    /**
     * Capacity per vehicle type, e.g. "car".
     */
    val subCapacities: Map<String, Int>? = root.optJSONObject("subCapacities")?.let { caps ->
        caps.keys().asSequence().associateWith { caps.getInt(it) }
    }
    val pricing: Array<Pricing>? = root.optJSONArray("pricing")?.mapObjects(::Pricing)
    val limits: Limits? = root.optJSONObject("limits")?.let(::Limits)
    val openingHours: Array<OpeningHours>? = root.optJSONArray("openingHours")?.mapObjects(::OpeningHours)
    val where: Where? = root.optJSONObject("where")?.let(::Where)
    val gates: Array<Gate?> = root.optJSONArray("gates")?.mapObjects(::Gate)?.let { arrayOf<Gate?>(*it) } ?: emptyArray()

    class Where(root: JSONObject) {
        val geoJSON: GeoJSONObject? = root.optJSONObject("geoJSON")?.let { GeoJSON.parse(it) }
        val wgs84s: Array<Wgs84>? = root.optJSONArray("wgs84")?.mapObjects(::Wgs84)
    }

    class Wgs84(root: JSONObject) {
        val lat: Double = root.optDouble("lat")
        val lng: Double = root.optDouble("lng")
        val address: String? = root.optStringOrNull("address")
    }

    class Gate(root: JSONObject) {
        val open: Boolean = root.optBoolean("open")

        /**
         * Required: getJSONObject throws JSONException when a gate has no "where".
         */
        val where: Where = Where(root.getJSONObject("where"))
    }

    class Limits(root: JSONObject) {
        val minHeightM: Double = root.optDouble("minHeightM", 0.0)
        val maxHeightM: Double = root.optDouble("maxHeightM", 0.0)
        val minWidthM: Double = root.optDouble("minWidthM", 0.0)
        val maxWidthM: Double = root.optDouble("maxWidthM", 0.0)
        val minWeightKg: Double = root.optDouble("minWeightKg", 0.0)
        val maxWeightKg: Double = root.optDouble("maxWeightKg", 0.0)
    }

    class OpeningHours(root: JSONObject) {
        val exitPossible: Boolean = root.optBoolean("exitPossible")

        /**
         * Null for the regular opening hours; set for hours that hold on special dates only.
         */
        val specialDates: Array<String>? = root.optJSONArray("specialDates")?.let { dates ->
            Array(dates.length()) { dates.getString(it) }
        }
        val recurrences: Array<Recurrence>? = root.optJSONArray("recurrences")?.mapObjects(::Recurrence)
    }

    class Pricing(root: JSONObject) {

        /**
         * The amounts per price description.
         */
        val amounts: Map<String, Array<Amount>>? = root.optJSONObject("amounts")?.let { amounts ->
            amounts.keys().asSequence().associateWith { amounts.getJSONArray(it).mapObjects(::Amount) }
        }

        /**
         * Durations are in nanoseconds; 0 when absent.
         */
        class Amount(root: JSONObject) {
            val duration: Long = root.optLong("duration")
            val durationFrom: Long = root.optLong("durationFrom")
            val durationUntil: Long = root.optLong("durationUntil")
            val recurrences: Array<Recurrence>? = root.optJSONArray("recurrences")?.mapObjects(::Recurrence)
        }
    }

    /**
     * A weekly period: weekday (empty when absent), start and stop times.
     */
    class Recurrence(root: JSONObject) {
        val weekday: String = root.optString("weekday")
        val start: String? = root.optStringOrNull("start")
        val stop: String? = root.optStringOrNull("stop")
    }
}

private fun JSONObject.optStringOrNull(key: String): String? = if (has(key) && !isNull(key)) getString(key) else null

private inline fun <reified T> JSONArray.mapObjects(build: (JSONObject) -> T): Array<T> =
    Array(length()) { build(getJSONObject(it)) }
