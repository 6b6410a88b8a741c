/*
 * Turns speed-trap rows from a Gson JsonArray into GalbeZoDto values, and then turns those DTOs
 * into GalbeZo models. Each row is an array: element 0 holds the trap's fields, element 1 holds
 * the default road, city and direction strings, and the whole row goes to
 * findTranslationForLanguage to look for localized strings. toGalbeZoDtoList reads fields using
 * one of two index layouts, chosen by withHmp; a row that fails to parse is logged and dropped.
 * toGalbeZoList then maps the list on Dispatchers.Default, and toGalbeZo also pulls speedcam ids
 * out of the freeJson text.
 */
package nl.talririx.fmcore.data.api.util

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.GalbeZo
import org.json.JSONObject
import app.data.speedtraps.GalbeZoDto
import java.util.concurrent.CancellationException

/**
 * Copies each DTO field onto a new GalbeZo. The bearings are converted to Float, the geohash
 * string is parsed back into a GeoHash, and the coordinates go through setLocation rather than
 * through plain fields. The suppression covers the erased cast of the speedcams list.
 */
@Suppress("UNCHECKED_CAST")
fun GalbeZoDto.toGalbeZo(): GalbeZo =
    GalbeZo()
        .apply {
            id = this@toGalbeZo.id
            road = this@toGalbeZo.road
            // The model's startTime is filled from the DTO's firstSpottedTime.
            startTime = this@toGalbeZo.firstSpottedTime
            lastUpdateTime = this@toGalbeZo.lastUpdateTime
            directionText = this@toGalbeZo.directionText
            city = this@toGalbeZo.city
            userCount = this@toGalbeZo.userCount
            setLocation(this@toGalbeZo.latitude, this@toGalbeZo.longitude)
            bearing1 = this@toGalbeZo.bearing1?.toFloat()
            bearing2 = this@toGalbeZo.bearing2?.toFloat()
            hectometer = this@toGalbeZo.hectometer
            geoHash = GeoHash.fromGeohashString(this@toGalbeZo.geoHash)
            country = this@toGalbeZo.country
            // A null freeJson gives null ids, and so does a "speedcams" key that is missing or
            // not an array.
            matchingSpeedCamIds =
                freeJson
                    ?.let { JSONObject(it) }
                    ?.optJSONArray(FREE_JSON_KEY_SPEEDCAMS)
                    ?.let { jsonArray ->
                        // Copy the raw entries of the speedcams array
                        val speedCamIds = ArrayList<Any?>()
                        for (index in 0 until jsonArray.length()) {
                            speedCamIds.add(jsonArray.get(index))
                        }
                        // The cast is unchecked because of erasure, so entries that are not
                        // numbers stay in the list and only fail when a caller reads one as an
                        // Int.
                        speedCamIds as List<Int>
                    }
        }

/**
 * A null receiver gives an empty list. The catch below turns any failure in a row, such as an
 * index out of range or an entry that is not an array, into a dropped row, so one bad row never
 * empties the result.
 */
fun JsonArray?.toGalbeZoDtoList(
    country: Int,
    withHmp: Boolean,
    currentLanguage: String,
): List<GalbeZoDto> =
    this?.mapNotNull {
        try {
            // objectOne holds the trap's fields and objectTwo the untranslated strings.
            // objectThree is the full row, used only for the translation lookup.
            val objectOne = it.asJsonArray[0].asJsonArray
            val objectTwo = it.asJsonArray[1].asJsonArray
            val objectThree = it.asJsonArray

            val translations = findTranslationForLanguage(objectThree, currentLanguage)

            var translationRoad = translations?.getStringIfExists(INDEX_SPEED_TRAP_TRANSLATION_ROAD)
            var translationCity = translations?.getStringIfExists(INDEX_SPEED_TRAP_TRANSLATION_CITY)
            var translationDirection =
                translations?.getStringIfExists(
                    INDEX_SPEED_TRAP_TRANSLATION_DIRECTION,
                )

            // Blank counts as missing, so each of the three fields falls back to its default on
            // its own. For example, a translated road of "" with a translated city of "X" uses the
            // default road and keeps "X".
            val defaultRoad = translationRoad.isNullOrBlank()
            val defaultCity = translationCity.isNullOrBlank()
            val defaultDirection = translationDirection.isNullOrBlank()
            // We need to use the default values instead of our translated values
            if (defaultRoad) {
                translationRoad = objectTwo.getStringIfExists(INDEX_SPEED_TRAP_STRINGS_ROAD)
            }
            if (defaultCity) {
                translationCity = objectTwo.getStringIfExists(INDEX_SPEED_TRAP_STRINGS_CITY)
            }

            if (defaultDirection) {
                translationDirection =
                    objectTwo.getStringIfExists(
                        INDEX_SPEED_TRAP_STRINGS_DIRECTION,
                    )
            }

            // The withHmp layout reads the polyline at 2, the hectometer at 1, the user count at 3
            // and the bearings at 9 and 10. It passes a hectometer but no freeJson, and the other
            // branch does the reverse.
            if (withHmp) {
                val latLngList = objectOne.getGPSPath(INDEX_SPEED_TRAP_NL_POLYLINE)
                // An empty or missing path still yields a trap, placed at 0,0 with a geohash
                // derived from that point.
                val firstCoordinate = latLngList.firstOrNull() ?: LatLng(0.0, 0.0)
                // Latitude, longitude and the five-character geohash all come from the first path
                // point. A missing hectometer or user count becomes 0.
                GalbeZoDto(
                    objectOne[INDEX_SPEED_TRAP_ID].asString,
                    firstCoordinate.latitude,
                    firstCoordinate.longitude,
                    objectOne.getDoubleIfExists(INDEX_SPEED_TRAP_NL_BEARING1),
                    objectOne.getDoubleIfExists(INDEX_SPEED_TRAP_NL_BEARING2),
                    translationCity?.decodeHtmlString(),
                    translationDirection?.decodeHtmlString(),
                    translationRoad?.decodeHtmlString(),
                    country,
                    GeoHash.withCharacterPrecision(
                        firstCoordinate.latitude,
                        firstCoordinate.longitude,
                        5,
                    ).toBase32(),
                    objectOne.getFloatIfExists(INDEX_SPEED_TRAP_NL_HMP) ?: 0f,
                    objectOne.getStringIfExists(INDEX_SPEED_TRAP_FIRST_SPOTTED),
                    objectOne.getStringIfExists(INDEX_SPEED_TRAP_LAST_UPDATED),
                    objectOne.getIntIfExists(INDEX_SPEED_TRAP_NL_USER_COUNT) ?: 0,
                )
            } else {
                val latLngList = objectOne.getGPSPath(INDEX_SPEED_TRAP_POLYLINE)
                val firstCoordinate = latLngList.firstOrNull() ?: LatLng(0.0, 0.0)
                GalbeZoDto(
                    objectOne[INDEX_SPEED_TRAP_ID].asString,
                    firstCoordinate.latitude,
                    firstCoordinate.longitude,
                    objectOne.getDoubleIfExists(INDEX_SPEED_TRAP_BEARING1),
                    objectOne.getDoubleIfExists(INDEX_SPEED_TRAP_BEARING2),
                    translationCity?.decodeHtmlString(),
                    translationDirection?.decodeHtmlString(),
                    translationRoad?.decodeHtmlString(),
                    country,
                    GeoHash
                        .withCharacterPrecision(
                            firstCoordinate.latitude,
                            firstCoordinate.longitude,
                            5,
                        ).toBase32(),
                    firstSpottedTime = objectOne.getStringIfExists(INDEX_SPEED_TRAP_FIRST_SPOTTED),
                    lastUpdateTime = objectOne.getStringIfExists(INDEX_SPEED_TRAP_LAST_UPDATED),
                    userCount = objectOne.getIntIfExists(INDEX_SPEED_TRAP_USER_COUNT) ?: 0,
                    freeJson = objectOne.getStringIfExists(INDEX_SPEED_TRAP_FREE_JSON),
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed by the generic Exception
            // catch below.
            throw e
        } catch (e: Exception) {
            // The failing row's text goes to both Crashlytics and the app log. Returning null
            // makes mapNotNull skip the row.
            CrashlyticsLogger
                .getInstance()
                .record(FMParsingException("Error parsing speed trap: $it", e))
            AppLogger.logErrorLabeledException("ParseGalbeZoUtil", "Error parsing speed trap: $it", e)
            null
        }
    } ?: emptyList()

/**
 * Runs the per-item JSON parsing of toGalbeZo off the caller's dispatcher and keeps the input
 * order.
 */
suspend fun List<GalbeZoDto>.toGalbeZoList() =
    withContext(Dispatchers.Default) {
        this@toGalbeZoList.map { it.toGalbeZo() }
    }

private const val FREE_JSON_KEY_SPEEDCAMS = "speedcams"

/**
 * The ID sits at position 0 in both layouts.
 */
private const val INDEX_SPEED_TRAP_ID = 0

/**
 * The polyline position depends on the layout: 1 without HMP and 2 with it.
 */
private const val INDEX_SPEED_TRAP_POLYLINE = 1
private const val INDEX_SPEED_TRAP_NL_POLYLINE = 2

/**
 * These positions index the array returned by findTranslationForLanguage; position 0 is never read
 * here.
 */
private const val INDEX_SPEED_TRAP_TRANSLATION_ROAD = 1
private const val INDEX_SPEED_TRAP_TRANSLATION_CITY = 2
private const val INDEX_SPEED_TRAP_TRANSLATION_DIRECTION = 3

/**
 * Positions in objectTwo, the untranslated fallback strings.
 */
private const val INDEX_SPEED_TRAP_STRINGS_ROAD = 0
private const val INDEX_SPEED_TRAP_STRINGS_CITY = 1
private const val INDEX_SPEED_TRAP_STRINGS_DIRECTION = 2

/**
 * Used only when withHmp is true.
 */
private const val INDEX_SPEED_TRAP_NL_HMP = 1
private const val INDEX_SPEED_TRAP_NL_USER_COUNT = 3
private const val INDEX_SPEED_TRAP_NL_BEARING1 = 9
private const val INDEX_SPEED_TRAP_NL_BEARING2 = 10

/**
 * Used only when withHmp is false. Position 9 holds the free JSON here but bearing 2's neighbour
 * bearing 1 in the other layout.
 */
private const val INDEX_SPEED_TRAP_USER_COUNT = 4
private const val INDEX_SPEED_TRAP_BEARING1 = 2
private const val INDEX_SPEED_TRAP_BEARING2 = 3
private const val INDEX_SPEED_TRAP_FIRST_SPOTTED = 6
private const val INDEX_SPEED_TRAP_FREE_JSON = 9

/**
 * Like first spotted at 6, last updated is read from the same position in both layouts.
 */
private const val INDEX_SPEED_TRAP_LAST_UPDATED = 7
