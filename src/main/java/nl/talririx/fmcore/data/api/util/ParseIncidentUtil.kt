/*
 * Converts raw incident payloads into IncidentDto rows, then turns those rows into Incident
 * models. Each payload element is a JSON array that pairs a positional header array with a
 * positional strings array. toIncidentDtoList reads fields by the index constants below and drops
 * incidents whose vehicle mask excludes the user's vehicle type. It logs and skips any element
 * that fails to parse, so one bad entry does not lose the rest of the batch. toIncidentList maps
 * stored rows on the Default dispatcher, turning their JSON strings back into a polyline, a
 * geohash and a JSONObject.
 */
package nl.talririx.fmcore.data.api.util

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import crashlytics.CrashlyticsLogger
import app.db.incidents.IncidentDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import org.json.JSONObject
import app.util2.PaddingUtils
import app.core.VehicleTypeMask

/**
 * Values passed as apiSource, copied unchanged into IncidentDto.source.
 */
const val API_SOURCE_FMDATA3 = 0
const val API_SOURCE_ROADWORKS = 1

/**
 * Positions inside the header array, element[0]; index 11 is never read here.
 */
private const val INDEX_INCIDENT_ID = 0
private const val INDEX_INCIDENT_GEOHASH = 1
private const val INDEX_INCIDENT_POLYLINE = 2
private const val INDEX_INCIDENT_BEARING1 = 3
private const val INDEX_INCIDENT_SIGNAL = 4
private const val INDEX_INCIDENT_TYPE = 5
private const val INDEX_INCIDENT_ALERT_CODES = 6
private const val INDEX_INCIDENT_BEARING2 = 7
private const val INDEX_INCIDENT_UPDATE_COUNT = 8
private const val INDEX_INCIDENT_IS_RATEABLE = 9
private const val INDEX_INCIDENT_VALIDATION_POLYLINE = 10
private const val INDEX_INCIDENT_VEHICLE_TYPE = 12
private const val INDEX_INCIDENT_MAX_SPEED = 13
private const val INDEX_INCIDENT_FREE_JSON = 14

/**
 * Positions inside the strings array, element[1]; every value read from it is HTML-decoded before
 * it is stored.
 */
private const val INDEX_INCIDENT_STRINGS_ROAD = 0
private const val INDEX_INCIDENT_STRINGS_HEADING = 1
private const val INDEX_INCIDENT_STRINGS_FREETEXT = 2
private const val INDEX_INCIDENT_STRINGS_CITY = 3
private const val INDEX_INCIDENT_STRINGS_VOICE = 4

/** Parses the incidents in the JSON array, skipping those that do not apply to [userVehicleType]; [apiSource] indicates from which source the data has been received. */
fun JsonArray?.toIncidentDtoList(country: Int, userVehicleType: VehicleType?, apiSource: Int): List<IncidentDto> {
    // A null array yields an empty list instead of failing.
    if (this == null) return emptyList()
    return mapNotNull { element ->
        try {
            // asJsonArray throws if the element or either of its first two entries is not an
            // array, and the catch below then drops that incident.
            val header: JsonArray = element.asJsonArray[0].asJsonArray
            val strings: JsonArray = element.asJsonArray[1].asJsonArray

            val validationPolyLine: List<LatLng> = header.getStringIfExists(INDEX_INCIDENT_VALIDATION_POLYLINE)?.let { PaddingUtils.parseStringList(it) }.orEmpty()
            val gpsPath: List<LatLng> = header.getGPSPath(INDEX_INCIDENT_POLYLINE)
            // With no path points the location falls back to 0,0, and that point also feeds
            // geoHash when the header has none, as well as deepGeoHash.
            val gpsPoint = gpsPath.firstOrNull() ?: LatLng(0.0, 0.0)
            // The mask is null when index 12 is absent; with a null userVehicleType the check is
            // skipped and every incident is kept.
            val vehicleTypeMask = header.getIntIfExists(INDEX_INCIDENT_VEHICLE_TYPE)
            if (userVehicleType != null && !VehicleTypeMask.matchesVehicleTypeMask(userVehicleType, vehicleTypeMask)) {
                return@mapNotNull null
            }

            // id and type use plain indexing, so a missing or non-convertible value throws and the
            // incident is skipped; the other fields go through the IfExists helpers and become
            // null or a default.
            IncidentDto(
                id = header[INDEX_INCIDENT_ID].asString,
                latitude = gpsPoint.latitude,
                longitude = gpsPoint.longitude,
                bearing1 = header.getDoubleIfExists(INDEX_INCIDENT_BEARING1),
                bearing2 = header.getDoubleIfExists(INDEX_INCIDENT_BEARING2),
                city = strings.getStringIfExists(INDEX_INCIDENT_STRINGS_CITY)?.decodeHtmlString(),
                road = strings.getStringIfExists(INDEX_INCIDENT_STRINGS_ROAD)?.decodeHtmlString(),
                directionText = strings.getStringIfExists(INDEX_INCIDENT_STRINGS_HEADING)?.decodeHtmlString(),
                voiceOnlyText = strings.getStringIfExists(INDEX_INCIDENT_STRINGS_VOICE)?.decodeHtmlString(),
                freeText = strings.getStringIfExists(INDEX_INCIDENT_STRINGS_FREETEXT)?.decodeHtmlString(),
                polylineJson = PaddingUtils.toPolylineJson(validationPolyLine),
                country = country,
                geoHash = header.getStringIfExists(INDEX_INCIDENT_GEOHASH) ?: GeoHash.withCharacterPrecision(gpsPoint.latitude, gpsPoint.longitude, 5).toBase32(),
                type = header[INDEX_INCIDENT_TYPE].asInt,
                alertCodes = header.getStringList(INDEX_INCIDENT_ALERT_CODES),
                updateCount = header.getIntIfExists(INDEX_INCIDENT_UPDATE_COUNT) ?: 0,
                isRateAble = header.getIntBoolean(INDEX_INCIDENT_IS_RATEABLE),
                shouldSignal = header.getIntBoolean(INDEX_INCIDENT_SIGNAL),
                extraJson = header.getStringIfExists(INDEX_INCIDENT_FREE_JSON),
                maxSpeed = header.getIntIfExists(INDEX_INCIDENT_MAX_SPEED),
                source = apiSource,
                deepGeoHash = GeoHash.deepPrecision(gpsPoint.latitude, gpsPoint.longitude).toBase32(),
                connectedGeoHashes = validationPolyLine.map {
                    // Each validation point is reduced to a 5-character geohash; toSet().toList()
                    // keeps each cell once in first-seen order, so three points where two share a
                    // cell give two entries.
                    GeoHash.withCharacterPrecision(it.latitude, it.longitude, 5).toBase32()
                }.toSet().toList()
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a parse
            // error.
            if (e is CancellationException) {
                throw e
            }

            // Both logs include the full element text, which makes it possible to find the failing
            // payload.
            CrashlyticsLogger.getInstance().logException(FMParsingException("Error parsing incident: $element", e))
            AppLogger.logErrorLabeledException("ParseIncidentUtil", "Error parsing incident: $element", e)
            null
        }
    }
}

/**
 * Runs on the Default dispatcher because each item parses polyline JSON and geohash strings; the
 * result keeps the order and size of the input.
 */
suspend fun List<IncidentDto>.toIncidentList(): List<Incident> = withContext(Dispatchers.Default) {
    map { it.toIncident() }
}

/**
 * Map the [IncidentDto] to its [Incident] model counterpart.
 * Returns [Incident].
 */
fun IncidentDto.toIncident(): Incident =
    Incident().also {
        it.id = this.id
        it.location = LocationUtil.createLocation(this.latitude, this.longitude)
        it.bearing1 = this.bearing1?.toFloat()
        it.bearing2 = this.bearing2?.toFloat()
        it.city = this.city
        it.road = this.road
        it.directionText = this.directionText
        // polylineJson was written by PaddingUtils.toPolylineJson in toIncidentDtoList, so these
        // two calls must stay in a matching format.
        it.gpsPath = PaddingUtils.parsePolyline(this.polylineJson)
        it.country = this.country
        it.geoHash = GeoHash.fromGeohashString(this.geoHash)
        // Type codes with no known IncidentType map to OTHER instead of null.
        it.incidentType = IncidentType.fromIncidentCode(this.type) ?: IncidentType.OTHER
        it.alertCodes = this.alertCodes
        it.freeText = this.freeText
        it.updateCount = this.updateCount
        it.isRateable = this.isRateAble
        it.shouldSignal = this.shouldSignal
        // A non-null extraJson must hold JSON object text, since JSONObject throws JSONException
        // for anything else.
        it.additionalJson = this.extraJson?.let { JSONObject(it) }
        it.maxSpeed = this.maxSpeed
        it.voiceOnlyText = this.voiceOnlyText
    }
