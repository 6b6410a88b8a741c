/*
 * Converts compact average-speed-check JSON into storage entities, and those entities into domain
 * models. toAvgSpeedCheckDtoList selects the array stored under the country's code and reads each
 * object's short keys into an AvgSpeedCheckEntity. It re-serializes each segment as a small JSON
 * string holding an encoded polyline and optional speed limits, and entries that fail are reported
 * and dropped. toAvgSpeedCheckList then maps the entities on the Default dispatcher through
 * toAvgSpeedCheck. That function reads the segment strings back and rebuilds paths, location and
 * geohashes.
 */
package nl.talririx.fmcore.data.api.util

import avgspeed.storage.AvgSpeedCheckEntity
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.geometry.PolylineUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import app.util2.PaddingUtils
import java.util.concurrent.CancellationException

// ========== EXTENSION HELPERS for parsing ==========

private fun JsonObject.optString(key: String): String? =
    if (has(key)) get(key).asString else null

/**
 * Like optString, only an absent key gives null; a present key holding JSON null or a non-numeric
 * value throws.
 */
private fun JsonObject.optInt(key: String): Int? =
    if (has(key)) get(key).asInt else null

private fun JsonObject.optBoolean(key: String): Boolean? =
    if (has(key)) get(key).asBoolean else null

// Helper pour extraire une liste de LatLng depuis un tableau JSON compact
private fun JsonObject.getGpsPath(key: String): List<LatLng> {
    // Each point is a two-element array in longitude, latitude order. A missing key throws, which
    // the caller's catch turns into a dropped entry.
    return get(key).asJsonArray.map { point ->
        val coords = point.asJsonArray
        LatLng(coords[1].asDouble, coords[0].asDouble) // [lng, lat] -> LatLng(lat, lng)
    }
}

fun JsonObject.toAvgSpeedCheckDtoList(country: Int): List<AvgSpeedCheckEntity> {

    // A missing country key and an empty array both yield an empty list.
    val countryCode = UserCountries.getCountryCode(country)
    if (!has(countryCode)) {
        return emptyList()
    }

    val jsonArray = get(countryCode)?.asJsonArray?: return emptyList()

    if(jsonArray.isEmpty()){
        return emptyList()
    }

    val objs = mutableListOf<AvgSpeedCheckEntity>()

    // Each element is parsed on its own, so a malformed entry drops only itself.
    jsonArray.forEach { jsonElement ->
        val entity = try {
            val coordinates = jsonElement.asJsonObject
            val avgSpeedCheckPath = coordinates.getGpsPath("c")
            // Two points are needed to form a path. Such entries are skipped
            // without being reported.
            if (avgSpeedCheckPath.size < 2) return@forEach // Invalid Speed Check
            // A missing s gives no segments. Otherwise each becomes a string such as
            // {"encodedPolyline":"…","maxSpeedDay":100}, with a limit written only when its key is
            // present.
            val segmentsJson = coordinates.get("s")
                ?.asJsonArray
                ?.map {
                    val speedcheckSegment = JsonObject().apply {
                        val pathJson = it.asJsonObject.getGpsPath("c")

                        addProperty("encodedPolyline", PolylineUtils2.encodePolyline(pathJson))
                        if (it.asJsonObject.has("m")) {
                            addProperty("maxSpeedDay", it.asJsonObject["m"].asInt)
                        }
                        if (it.asJsonObject.has("n")) {
                            addProperty("maxSpeedNight", it.asJsonObject["n"].asInt)
                        }
                    }
                    speedcheckSegment.toString()
                }
                .orEmpty()

            // Keys i, l, m, n and g are required: if any is absent the catch below drops the
            // entry. Keys w, r and b may be missing, avg defaults to true, and the 12-character
            // geohash is computed from the first path point.
            AvgSpeedCheckEntity(
                checkId = coordinates["i"].asString,
                road = coordinates.optString("w"),
                directionText = coordinates.optString("r"),
                lengthInMeters = coordinates["l"].asFloat,
                maxSpeedDay = coordinates["m"].asInt,
                maxSpeedNight = coordinates["n"].asInt,
                polylineJson = PaddingUtils.toPolylineJson(avgSpeedCheckPath),
                latitude = avgSpeedCheckPath[0].latitude,
                longitude = avgSpeedCheckPath[0].longitude, // => Location is the first point of the path
                startDate = null,
                endDate = null,
                description = "",
                geoHashes = coordinates["g"].asJsonArray.map { it.asString },
                roadType = coordinates.optString("b"),
                avgSpeedIsRelevant = coordinates.optBoolean("avg") ?: true,
                country = country,
                segmentsJson = segmentsJson,
                geoHash = GeoHash.withCharacterPrecision(avgSpeedCheckPath[0].latitude, avgSpeedCheckPath[0].longitude, 12).toBase32()
            )
        } catch(e: CancellationException) {
            throw e // Do not catch CancellationException in order not to swallow it
        } catch (e: Exception) {
            // The raw element is embedded in the message so the report shows the offending JSON;
            // returning null marks the entry to be skipped.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(FMParsingException("Error parsing avg speed check: $jsonElement", e))
            AppLogger.logErrorLabeledException("ParseAvgSpeedCheckUtil", "Error parsing avg speed check: $jsonElement", e)
            null
        }

        if (entity != null) {
            objs.add(entity)
        }
    }

    return objs
}

/**
 * Runs the per-entity JSON and polyline parsing on Dispatchers.Default rather than on the calling
 * thread.
 */
suspend fun List<AvgSpeedCheckEntity>.toAvgSpeedCheckList(): List<AvgSpeedCheck> = withContext(Dispatchers.Default) {
    this@toAvgSpeedCheckList.map { dto ->
        dto.toAvgSpeedCheck()
    }
}

fun AvgSpeedCheckEntity.toAvgSpeedCheck(): AvgSpeedCheck {
    return AvgSpeedCheck().apply {
        this.id = this@toAvgSpeedCheck.checkId
        road = this@toAvgSpeedCheck.road
        directionText = this@toAvgSpeedCheck.directionText
        lengthInMeters = this@toAvgSpeedCheck.lengthInMeters
        maxSpeedDay = this@toAvgSpeedCheck.maxSpeedDay
        maxSpeedNight = this@toAvgSpeedCheck.maxSpeedNight
        gpsPath = PaddingUtils.parsePolyline(this@toAvgSpeedCheck.polylineJson)
        // Segment indexes follow the stored order. A segment string lacking encodedPolyline
        // throws, and nothing in this function catches it.
        segments = this@toAvgSpeedCheck.segmentsJson
            .mapIndexed { index, segment ->
                val coordinates = JsonParser.parseString(segment).asJsonObject
                AvgSpeedCheck.AvgSpeedCheckSegment(
                    index = index,
                    gpsPath = PaddingUtils.parseStringList(coordinates["encodedPolyline"].asString),
                    maxSpeedDay = coordinates.optInt("maxSpeedDay"),
                    maxSpeedNight = coordinates.optInt("maxSpeedNight")
                )
            }
        // The location is the first path point that was saved when the entity was built.
        location = LocationUtil.createLocation(this@toAvgSpeedCheck.latitude, this@toAvgSpeedCheck.longitude)
        // toSet drops duplicates as judged by GeoHash equality and keeps the first-seen order.
        geoHashes = this@toAvgSpeedCheck.geoHashes
            .map {
                GeoHash.fromGeohashString(it)
            }
            .toSet().toMutableList()
        averageSpeedIsRelevant = this@toAvgSpeedCheck.avgSpeedIsRelevant
        roadType = this@toAvgSpeedCheck.roadType
        country = this@toAvgSpeedCheck.country
    }
}
