package landeto.cits.sdk.core.manager.traffic_sign

import landeto.cits.sdk.core.interfaces.CITSLogger
import ch.hsr.geohash.GeoHash
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign
import landeto.cits.sdk.core.manager.traffic_sign.utils.getNeighbours

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import retrofit2.Response

import java.util.Collections
import java.util.HashMap

/**
 *   This class stores the repository of all traffic signs in the surroundings of the user.
 */
internal class CITSTrafficSignRepository(
    private val trafficSignApi: CITSTrafficSignApi
) {
    // This map's key represents a GeoHash and the value represents a list of relevant traffic signs stored in that geoHash
    private val trafficSignCache: MutableMap<GeoHash, List<TrafficSign>> =
        Collections.synchronizedMap(HashMap())

    /**
     *  Extracts all traffic signs codes present in a raw json to a processed list of traffic signs,
     *  or returns null when the request failed
     */
    private suspend fun getJalleZaForGeoHash(geoHash: GeoHash): List<TrafficSign>? {
        val processedSigns = mutableListOf<TrafficSign>()
        var jsonArray: JsonElement? = null
        // Any exception from the call is logged and treated as a failed request.
        val response: Response<JsonArray>? = try {
            trafficSignApi.getJalleZaForGeoHash(geoHash.toBase32())
        } catch (e: Exception) {
            CITSLogger.logError(
                "CITSTrafficSignRepository",
                "Exception while obtaining traffic signs: $e"
            )
            null
        }
        // Non-2xx responses also return null. The caller then does not cache the cell and retries
        // it on the next update.
        if (response == null || !response.isSuccessful())
            return null
        // A null body returns an empty list, not null, so the cell is cached as having no signs.
        jsonArray = response.body()
        // Keep only the JSON objects of the array
        fun JsonElement.toJalleZa(): List<JsonObject> {
            // A body that is not an array yields no signs. Array elements that are not objects are
            // skipped.
            return when (this) {
                is JsonArray -> this.toList().filter { it.isJsonObject }.map { it.asJsonObject }
                else -> emptyList()
            }
        }
        val unprocessedSigns = jsonArray?.toJalleZa()

        if (unprocessedSigns != null) {
            unprocessedSigns.forEach { unprocessedSign ->
                unprocessedSign.apply {
                    val properties = getAsJsonObject("properties")
                    // GeoJSON stores coordinates as [longitude, latitude], so index 1 is passed
                    // before index 0.
                    val coordinates = getAsJsonObject("geometry").getAsJsonArray("coordinates")
                    // One TrafficSign per sign code. A feature with 3 codes yields 3 entries that
                    // share its coordinates and properties.
                    properties.getAsJsonArray("signCodes").forEach { signCode ->
                        signCode.asJsonObject.apply {
                            processedSigns.add(
                                TrafficSign(
                                    properties["sourceId"].asString,
                                    get("code").asString,
                                    coordinates[1].asDouble,
                                    coordinates[0].asDouble,
                                    properties,
                                    getAsJsonArray("traces")
                                )
                            )
                        }
                    }
                }
            }
        }

        return processedSigns
    }

    /**
     * This function retrieves the relevant cached traffic signs stored from a geohash cell
     */
    internal fun getRelevantJalleZaForGeoHash(
        geoHash: GeoHash
    ): List<TrafficSign> {
        val relevantJalleZa =
            mutableListOf<TrafficSign>()
        val neighbours = geoHash.getNeighbours(1)
        // Access the trafficSignCache and relevantJalleZa with synchronization
        synchronized(trafficSignCache) {
            neighbours.forEach { neighbour ->
                val jalleZaForNeighbour = trafficSignCache[neighbour] ?: emptyList()
                relevantJalleZa.addAll(jalleZaForNeighbour)
            }
        }
        return relevantJalleZa
    }

    /**
     * After this, the next update fetches every neighbour again.
     */
    internal fun stop() {
        this.trafficSignCache.clear()
    }

    /**
     * This function updates the traffic sign cache with the updated information for each
     *  GeoHash neighbouring the GeoHash where the user is located
     *
     * WARNING: We consider this class a layer for updating and retrieving traffic signs cache,
     * So we do not perform here any validations on the input data
     */
    internal suspend fun updateJalleZaAroundGeoHash(geoHash: GeoHash) {
        // First lets Calculate the neighbours of the current GeoHash
        val neighbours = geoHash.getNeighbours(1)
        // Filter out unneded geoHash from signCache
        synchronized(trafficSignCache) {
            // Keys are collected first and removed afterwards, because removing while iterating
            // keys would throw ConcurrentModificationException.
            val geoHashesToRemove = mutableListOf<GeoHash>()
            trafficSignCache.keys.forEach { key ->
                if (!neighbours.contains(key)) {
                    geoHashesToRemove.add(key)
                }
            }
            geoHashesToRemove.forEach { geoHash ->
                trafficSignCache.remove(geoHash)
            }
        }

        // Fetching happens outside the lock, so readers are not blocked by network calls. The
        // check and the put use separate locks, so concurrent updates may fetch the same cell, and
        // the later put wins.
        neighbours.forEach { neighbour ->
            if (!synchronized(trafficSignCache) { trafficSignCache.containsKey(neighbour) }) {
                val jalleZa = getJalleZaForGeoHash(neighbour)
                if (jalleZa != null) {
                    synchronized(trafficSignCache) {
                        trafficSignCache.put(neighbour, jalleZa)
                    }
                }
                // This is also logged for a failed fetch, which prints "null".
                CITSLogger.logInfo(
                    "CITSTrafficSignRepository",
                    "Obtained traffic signs for GeoHash ${neighbour.toBase32()}: ${jalleZa?.joinToString { it.toString() }}"
                )
            }
        }
    }
}
