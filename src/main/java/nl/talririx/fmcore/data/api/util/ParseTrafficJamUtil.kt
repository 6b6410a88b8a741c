/*
 * Converts traffic jam records from API JSON into stored TrafficJam2 rows, and those rows into the
 * TrafficJam model. toTrafficJamDtoList reads each element as a pair of arrays: numeric and
 * encoded values at [0], text at [1]. It picks fields by the index constants below and keeps a jam
 * only when its decoded polyline has more than one point. toTrafficJam later rebuilds the path,
 * the JSON object and the geohashes from the stored strings, and toTrafficJamList runs that
 * mapping on Dispatchers.Default. An element that fails to parse is logged and dropped, so the
 * rest of the list still comes through.
 */
package nl.talririx.fmcore.data.api.util

import app.util2.PaddingUtils
import com.google.gson.JsonArray
import db.trafficjam.TrafficJam2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.TrafficJam
import org.json.JSONObject
import crashlytics.CrashlyticsLogger
import java.util.concurrent.CancellationException

// Indexes to the fields of a description string array.
private const val INDEX_STRINGS_TRAFFIC_JAM_ROAD = 0

private const val INDEX_STRINGS_TRAFFIC_JAM_DIRECTION = 1

private const val INDEX_STRINGS_TRAFFIC_JAM_DIRECTION_SEGMENT = 2

private const val INDEX_STRINGS_TRAFFIC_JAM_DIRECTION_FREETEXT = 3

private const val INDEX_STRINGS_TRAFFIC_JAM_MUNICIPALITY = 4

// Indexes to the fields of a traffic jam value array.
private const val INDEX_TRAFFIC_JAM_ACTUAL_TIME = 5

private const val INDEX_TRAFFIC_JAM_OPTIMAL_TIME = 4

private const val INDEX_TRAFFIC_JAM_DELAY_MIN = 3

private const val INDEX_TRAFFIC_JAM_DELAY_KM = 1

private const val INDEX_TRAFFIC_JAM_POLYLINE = 7

private const val INDEX_TRAFFIC_JAM_ALERT_CODES = 9

private const val INDEX_TRAFFIC_JAM_GEOHASHES = 8

private const val INDEX_TRAFFIC_JAM_ID = 0

private const val INDEX_TRAFFIC_JAM_FREE_JSON = 12

/**
 * Copies the stored fields across and builds the location from the stored latitude and longitude,
 * which come from the first polyline point.
 */
fun TrafficJam2.toTrafficJam(): TrafficJam {
    val tj = TrafficJam()
    tj.id = id
    tj.location = LocationUtil.createLocation(latitude, longitude)
    tj.city = city
    tj.road = road
    tj.directionText = directionText
    tj.gpsPath = PaddingUtils.parsePolyline(polylineJson)
    tj.country = country
    tj.minutesDelay = minutesDelay
    tj.optimalTime = optimalTime
    tj.actualTime = actualTime
    tj.lengthInMeters = lengthInMeters
    tj.alertCodes = alertCodes
    tj.shouldSignal = shouldSignal
    tj.freeText = freeText
    // A null string stays null; a string that is not valid JSON makes the JSONObject constructor
    // throw.
    tj.additionalJson = additionalJson?.let { JSONObject(it) }
    // Duplicate geohash strings collapse to one entry through toSet before the list is built.
    tj.geoHashes = geoHashes.map { GeoHash.fromGeohashString(it) }.toSet().toMutableList()
    return tj
}

/**
 * A null array gives an empty list, and mapNotNull drops each element that yields null.
 */
fun JsonArray?.toTrafficJamDtoList(country: Int): List<TrafficJam2> = this?.mapNotNull {
    try {
        // The 0 Vector constains the travel times.
        val trafficJam = it.asJsonArray[0].asJsonArray
        // The 1 Vector contains the city, road, direction and municipality.
        val trafficJamStrings = it.asJsonArray[1].asJsonArray

        val polyline = trafficJam.getStringIfExists(INDEX_TRAFFIC_JAM_POLYLINE)
        // Decode polyline.
        val gpsDataList = polyline?.let { PaddingUtils.parseStringList(it) }
        // Traffic jams without GPS coordinates are considered invalid.
        if (gpsDataList != null && gpsDataList.size > 1) {
            val firstGpsData = gpsDataList.first()
            // A missing id index throws, and the catch below turns the element into null.
            val id = trafficJam.get(INDEX_TRAFFIC_JAM_ID).asString
            // The stored path is re-encoded from the decoded points rather than kept as the raw
            // string.
            val gpsPathEncoded = PaddingUtils.toPolylineJson(gpsDataList)
            val pointLatitude = firstGpsData.latitude
            val pointLongtitude = firstGpsData.longitude

            // First part is municipality.
            val city = (
                trafficJamStrings.getStringIfExists(INDEX_STRINGS_TRAFFIC_JAM_MUNICIPALITY)
                    ?.ifBlank { null }
                    ?: trafficJamStrings.getStringIfExists(INDEX_STRINGS_TRAFFIC_JAM_DIRECTION_SEGMENT)
                        ?.split(" - ")
                        ?.firstOrNull()
                )
            // Now decode the city as the municipality was kept in it's raw form to make splitting by "-" work.
                ?.decodeHtmlString()
            // Second part is road.
            val road = trafficJamStrings.getStringIfExists(INDEX_STRINGS_TRAFFIC_JAM_ROAD)?.decodeHtmlString()
            // Third part is direction, which can be in different keys.
            val directionText =
                (
                    trafficJamStrings.getStringIfExists(INDEX_STRINGS_TRAFFIC_JAM_DIRECTION_SEGMENT)?.ifBlank { null }
                        ?: trafficJamStrings.getStringIfExists(INDEX_STRINGS_TRAFFIC_JAM_DIRECTION)
                    )?.decodeHtmlString()

            // Time values.
            val minutesDelay = trafficJam.getIntIfExists(INDEX_TRAFFIC_JAM_DELAY_MIN) ?: 0
            // Unlike the delay, which defaults to 0, missing optimal and actual times stay null.
            val optimalTime = trafficJam.getIntIfExists(INDEX_TRAFFIC_JAM_OPTIMAL_TIME)
            val actualTime = trafficJam.getIntIfExists(INDEX_TRAFFIC_JAM_ACTUAL_TIME)

            // Calculate length.
            val km = trafficJam.getFloatIfExists(INDEX_TRAFFIC_JAM_DELAY_KM) ?: 0f
            // For example, a value of 2.5 km gives 2500f meters; a missing value gives 0.
            val lengthInMeters = km * 1000

            val alertCodes = trafficJam.getStringList(INDEX_TRAFFIC_JAM_ALERT_CODES)

            // Free text.
            val trafficJamFreeText =
                trafficJamStrings.getStringIfExists(INDEX_STRINGS_TRAFFIC_JAM_DIRECTION_FREETEXT)?.decodeHtmlString()

            val freeJson = trafficJam.getStringIfExists(INDEX_TRAFFIC_JAM_FREE_JSON)

            val geoHashes = trafficJam.getCSVList(INDEX_TRAFFIC_JAM_GEOHASHES)

            // Every parsed jam gets shouldSignal true and a 12-character geohash of its first
            // point.
            TrafficJam2(
                id = id,
                latitude = pointLatitude,
                longitude = pointLongtitude,
                city = city,
                road = road,
                directionText = directionText,
                polylineJson = gpsPathEncoded,
                country = country,
                minutesDelay = minutesDelay,
                optimalTime = optimalTime,
                actualTime = actualTime,
                lengthInMeters = lengthInMeters,
                alertCodes = alertCodes,
                additionalJson = freeJson,
                shouldSignal = true,
                geoHash = GeoHash.withCharacterPrecision(pointLatitude, pointLongtitude, 12).toBase32(),
                geoHashes = geoHashes,
                freeText = trafficJamFreeText,
            )
        } else {
            null
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not caught by the general clause below and turned into
        // a dropped element.
        throw e
    } catch (e: Exception) {
        // The raw element text goes to both Crashlytics and the app log before the element is
        // dropped.
        val ex = FMParsingException("Error parsing traffic jam: $it", e)
        CrashlyticsLogger.getInstance().record(ex)
        AppLogger.logErrorLabeledException(
            "ParseTrafficJamUtil",
            "Error parsing traffic jam: $it",
            e,
        )
        null
    }
} ?: emptyList()

/**
 * Keeps the input order; the per-item polyline and JSON parsing runs off the caller's thread.
 */
suspend fun Iterable<TrafficJam2>.toTrafficJamList(): List<TrafficJam> = withContext(Dispatchers.Default) {
    map {
        it.toTrafficJam()
    }
}
