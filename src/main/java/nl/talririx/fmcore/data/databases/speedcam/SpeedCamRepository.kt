/*
 * Reads and writes speed cameras and a revision number in a local database, and keeps an in-memory
 * copy of the last lookup around the user. Lookups by geohash or id first gather camera ids from
 * the current country's speed traps. When none are found, the query runs unfiltered; otherwise the
 * ids are passed to the DAO as well. Near-user lookups cache their result together with the
 * geohash and area flag that produced it, so repeat calls from the same cell skip the database.
 * The three write methods report exceptions instead of throwing them.
 */
package nl.talririx.fmcore.data.databases.speedcam

import android.content.Context
import android.location.Location
import geohash.expandNeighbours
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger.reportException
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.SpeedCam
import app.location.cache.CountrySettings
import app.location.cache.LocationCache.getGeoHash as currentGeoHash
import report.data.ReportDataManager

object SpeedCamRepository {
    private const val TAG = "[SpeedCamRepository]"

    /**
     * Besides holding the cached cameras, this list is the lock that the near-user lookup takes,
     * so the contents, geohash and wide-area flag are read and replaced together.
     */
    private var speedCamCache: MutableList<SpeedCam> = Collections.synchronizedList(mutableListOf())
    private var lastCheckedGeoHash: GeoHash? = null
    private var lastCheckedWideArea: Boolean = false

    /**
     * Resetting the geohash to null makes the next near-user call miss, because a non-null user
     * geohash never equals null; the wide-area flag can stay stale for that reason.
     */
    fun clearCache() {
        this.lastCheckedGeoHash = null
        this.speedCamCache.clear()
    }

    suspend fun getLatestDatabaseRevision(context: Context, dispatcher: CoroutineDispatcher = Dispatchers.IO): Int {
        return withContext(dispatcher) {
            // A null from the DAO, meaning no revision is stored yet, becomes 0.
            return@withContext DbSpeedCamDatabase.getInstance(context).dbSpeedCamDao().getLatestSpeedCamRevision() ?: 0
        }
    }

    suspend fun setLatestDatabaseRevision(context: Context, revision: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        return withContext(dispatcher) {
            try {
                // A failure is only reported, so the caller cannot tell whether the revision was
                // stored.
                DbSpeedCamDatabase.getInstance(context).dbSpeedCamDao().insertSpeedCamRevision(DbSpeedCamRevision(revision))
            } catch (e: Exception) {
                reportException("$TAG Exception while setting database revision $revision: $e", e)
            }
        }
    }

    suspend fun getSpeedCamsByGeoHash(
        context: Context,
        geoHashes: List<GeoHash>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): List<SpeedCam> {
        return withContext(dispatcher) {
            val manager by lazy { ReportDataManager.getInstance(context) }

            val speedTraps = manager.getSpeedTrapsForCountry(CountrySettings.country)

            // Null id lists count as empty, and ids shared by several traps are not deduplicated.
            val matchingSpeedCamIds = speedTraps.flatMap { it.matchingSpeedCamIds ?: emptyList() }

            val geoHashesBase32 = geoHashes.map { it.toBase32() }

            val speedCams = if (matchingSpeedCamIds.isEmpty()) {
                DbSpeedCamDatabase.getInstance(context).dbSpeedCamDao().getSpeedCamsByGeoHash(geoHashesBase32)
            } else {
                DbSpeedCamDatabase.getInstance(context).dbSpeedCamDao().getSpeedCamsByGeoHash(geoHashesBase32, matchingSpeedCamIds)
            }

            // The with block brings the conversion declared on DbSpeedCam's companion into scope.
            return@withContext speedCams.map { with(DbSpeedCam) { it.toSpeedCam() } }
        }
    }

    suspend fun getSpeedCamsById(
        context: Context,
        ids: List<String>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): List<SpeedCam> {
        return withContext(dispatcher) {
            val manager by lazy { ReportDataManager.getInstance(context) }

            val speedTraps = manager.getSpeedTrapsForCountry(CountrySettings.country)

            val matchingSpeedCamIds = speedTraps.flatMap { it.matchingSpeedCamIds ?: emptyList() }

            // Ids that do not parse are dropped silently, e.g. ["12", "abc"] becomes [12]. If none
            // parse, an empty list goes to the DAO.
            val idsAsInts = ids.mapNotNull { it.toIntOrNull() }

            val speedCams = if (matchingSpeedCamIds.isEmpty()) {
                DbSpeedCamDatabase.getInstance(context).dbSpeedCamDao().getSpeedCamsById(idsAsInts)
            } else {
                DbSpeedCamDatabase.getInstance(context).dbSpeedCamDao().getSpeedCamsById(idsAsInts, matchingSpeedCamIds)
            }

            return@withContext speedCams.map { with(DbSpeedCam) { it.toSpeedCam() } }
        }
    }

    suspend fun getSpeedCamsNearCurrentUserLocation(context: Context, checkWideArea: Boolean = false): List<SpeedCam> {
        // Without a current geohash, the result is empty and the cache is left as it was.
        val userGeoHash = currentGeoHash() ?: return emptyList()

        // Same geohash as last time: the cached result is still valid
        synchronized(speedCamCache) {
            if (lastCheckedGeoHash == userGeoHash && lastCheckedWideArea == checkWideArea) {
                // This is a copy of the cache list, so a later refresh does not change what the
                // caller holds.
                return speedCamCache.toList()
            }
        }

        // A wide-area check expands three neighbour layers instead of one. Because the flag is
        // part of the cache key, switching it forces a new query.
        val geoHashesToCheck = userGeoHash.expandNeighbours(if (checkWideArea) 3 else 1)

        // The query runs outside the lock, so two concurrent callers can both query, and the last
        // one to finish sets the cache.
        val speedCams = getSpeedCamsByGeoHash(context, geoHashesToCheck)

        synchronized(speedCamCache) {
            speedCamCache.clear()
            speedCams.forEach { speedCamCache.add(it) }
            lastCheckedGeoHash = userGeoHash
            lastCheckedWideArea = checkWideArea
        }
        // The fresh list is returned instead of the cache, so later cache changes do not reach
        // this caller.
        return speedCams
    }

    suspend fun getSpeedCamsNearLocation(context: Context, location: Location?): List<SpeedCam> {
        if (location == null) {
            return emptyList()
        }

        // Fixed precision and two neighbour layers; this lookup neither reads nor updates the
        // cache.
        var precision = 5//geohash precision 5 is about 5km x 5km
        var nrOfNeighbourLayersRetrieved = 2

        val userGeoHash = GeoHash.withCharacterPrecision(location.latitude, location.longitude, precision)
        val geoHashesToCheck = userGeoHash.expandNeighbours(nrOfNeighbourLayersRetrieved)

        return getSpeedCamsByGeoHash(context, geoHashesToCheck)

    }

    suspend fun insertOrUpdateSpeedCam(context: Context, dbSpeedCam: DbSpeedCam, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        return withContext(dispatcher) {
            try {
                // The cache is not cleared after a write, so near-user results can miss this
                // change until the cell changes or clearCache is called.
                DbSpeedCamDatabase.getInstance(context).dbSpeedCamDao().insertSpeedCam(dbSpeedCam)
            } catch (e: Exception) {
                reportException("$TAG Exception while inserting or updating speed cam: $e", e)
            }
        }
    }

    suspend fun removeSpeedCamsById(context: Context, ids: List<Int>, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        return withContext(dispatcher) {
            try {
                DbSpeedCamDatabase.getInstance(context).dbSpeedCamDao().deleteSpeedCamsById(ids)
            } catch (e: Exception) {
                reportException("$TAG Exception while removing speed cams: $e", e)
            }
        }
    }
}
