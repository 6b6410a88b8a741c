package app.data.hmp

import android.location.Location
import androidx.sqlite.db.SimpleSQLiteQuery
import app.db.queries.GeohashDao
import crashlytics.CrashlyticsLogger
import geohash.neighboursAlongHeading
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlinx.coroutines.ensureActive
import logging2.AppLogger
import nl.talririx.fmcore.data.model.geohash.GeoHash
import app.util2.HashUtils.ifBothNotNull

class HmpLocator(
    private val hmpDao: GeohashDao,
) {

    suspend fun locateHmpForLocation(
        location: Location?,
    ): HmpRecord? {

        // Stop immediately if there is no bearing, because that means direction cannot be determined
        if (location == null || !location.hasBearing()) {
            val errorMessage = "HMP LOGS - locateHmpForLocation, location == null || !location.hasBearing()"
            AppLogger.default?.info(errorMessage)
            // Caught so a Crashlytics logging failure never stops the lookup; null is still
            // returned.
            try {
                CrashlyticsLogger.getInstance().log(errorMessage)
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
            return null
        }

        val hmps = getHmpsInRange(location)

        var newHmp = when {

            // If there are none found near the current position, keep using the current one, but only if it is within a certain range still
            hmps.isEmpty() -> currentHmp?.takeIf { currentHmp ->
                val tempLocation = Location("").apply {
                    latitude = currentHmp.latitude
                    longitude = currentHmp.longitude
                }
                // Nothing is within 150 m, so the previous HMP is kept while it is under 200 m
                // away; otherwise the result is null.
                location.distanceTo(tempLocation) < 200f
            }

            // If there is only one nearby, the search is complete, so that one has to be selected
            hmps.size == 1 -> hmps.first()

            // If there are multiple HMP's found, filter down on the road and letter of the previous HMP
            else -> {

                // If there is a previous HMP, get the road and letter to filter the HMP's against
                val roadWithLetter = currentHmp?.let { hmp -> hmp.road to hmp.roadLetter }

                // Filtering by road happens only when both the road and the letter of the previous
                // HMP are known.
                val filtered = if (roadWithLetter?.first != null && roadWithLetter.second != null) {

                    // Keep only the `HmpRecord`'s for the same road and letter
                    val filteredHmps = hmps.filter { hmp ->
                        hmp.road == roadWithLetter.first && hmp.roadLetter == roadWithLetter.second
                    }

                    // Filter down to the best of the `HmpRecord`s. This is because the same road and letter can appear multiple times
                    if (filteredHmps.isNotEmpty()) {
                        pickClosestHmp(
                            location = location,
                            hmps = filteredHmps,
                        )
                    } else {
                        // None on the same road and letter, so pick from all of them
                        pickClosestHmp(
                            location = location,
                            hmps = hmps,
                        )
                    }
                } else {
                    // No previous road and letter to filter on
                    pickClosestHmp(
                        location = location,
                        hmps = hmps,
                    )
                }

                filtered
            }
        }

        ifBothNotNull(currentHmp, newHmp) { oldHmp, foundNewHmp ->
            if (oldHmp.road != foundNewHmp.road) {
                AppLogger.default?.info("HMP LOGS - road changed from ${oldHmp.road} to ${newHmp?.road}")
            }
        }

        // A null result also clears the remembered HMP, so the next call starts without a road to
        // filter on.
        currentHmp = newHmp
        return currentHmp
    }



    suspend fun getHmpsByGeoHash(
        geoHashes: List<GeoHash>,
    ): List<HmpRecord> {
        return try {
            hmpDao.getHmpByGeohashes(ArrayList(geoHashes.map { it.toBase32() }))
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not turned into an empty
            // result.
            coroutineContext.ensureActive()
            val msg = "$logTag getHmpsByGeoHash failed: ${e.message}"
            AppLogger.default?.info(msg)
            try {
                CrashlyticsLogger.getInstance().log(msg)
            } catch (crashlyticsException: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", crashlyticsException)
            }
            listOf()
        }
    }

    /**
     * Returns the HMP's within range of the vehicle
     *
     * The database is only queried again when the position or the bearing changed enough
     */
    private suspend fun getHmpsInRange(
        location: Location,
    ): List<HmpRecord> {
        // Truncated to whole degrees, so the 30° threshold compares integers.
        val locationBearing = location.bearing.toInt()

        // Query the DB again only when:
        // - There is no previous bearing
        // - The direction changed 30 degrees or more
        // - The nearest geohash is different
        if (lastBearing == null ||
            abs(lastBearing!! - locationBearing) >= 30 ||
            GeoHash.withCharacterPrecision(location.latitude, location.longitude, 7) != lastGeoHash
        ) {
            try {
                val bearing = location.bearing
                val geohash =
                    GeoHash.withCharacterPrecision(location.latitude, location.longitude, 7)
                val neighbours = geohash.neighboursAlongHeading(bearing).map { it.toBase32() }

                val sqLiteQuery =
                    SimpleSQLiteQuery(
                        buildBearingQuery(
                            bearing = locationBearing,
                            geohashes = ArrayList(neighbours),
                        )
                    )
                // The cache and its keys change only after a successful query. On failure the
                // cache is emptied but the bearing and geohash keys stay as they were, so the next
                // call queries again.
                cachedHmps = hmpDao.queryRaw(sqLiteQuery)
                lastGeoHash = GeoHash.withCharacterPrecision(location.latitude, location.longitude, 7)
                lastBearing = location.bearing.toInt()
            } catch (e: Exception) {
                val msg = "$logTag getHmpsInRange failed: ${e.message} and ${e.cause}} and ${e}"
                AppLogger.default?.info(msg)
                try {
                    CrashlyticsLogger.getInstance().log(msg)
                } catch (crashlyticsException: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", crashlyticsException)
                }

                cachedHmps = listOf()
            }
        }
        // The cache covers the neighbouring geohash cells, so it is narrowed to 150 m of the
        // current position on every call, including cached ones.
        return cachedHmps.filter { hmp ->
            hmp.distanceFrom(location) < 150f
        }
    }


    private val logTag = "[${HmpLocator::class.java.simpleName}]"

    /**
     * Companion state is shared by every HmpLocator instance, so the current HMP and the query
     * cache carry over between instances.
     */
    companion object {

        private var currentHmp: HmpRecord? = null
        private var lastGeoHash: GeoHash? = null
        private var lastBearing: Int? = null
        private var cachedHmps: List<HmpRecord> = listOf()


        private fun buildBearingQuery(
            bearing: Int,
            geohashes: ArrayList<String>,
        ): String {

            // The query window is 45° either side of the travel bearing; a side is null when it
            // falls outside 0..360.
            val bearingLeft = (bearing - 45).takeIf { it >= 0 }
            val bearingRight = (bearing + 45).takeIf { it <= 360 }

            val bearingDegrees1: String
            val bearingDegrees2: String

            // Wraps the ±45° window across north. Bearing 20 gives 335..360 or 0..65; bearing 340
            // gives 295..360 or 0..25.
            if (bearingLeft == null || bearingRight == null) {
                // Edge cases near the 0/360 degrees
                val left = bearingLeft ?: (bearing + 315)
                val right = bearingRight ?: (bearing - 315)

                bearingDegrees1 =
                    "bearing1 BETWEEN '$left' AND '360' OR bearing1 BETWEEN '0' AND '$right'"
                bearingDegrees2 =
                    "bearing2 BETWEEN '$left' AND '360' OR bearing2 BETWEEN '0' AND '$right'"
            } else {
                bearingDegrees1 = "bearing1 BETWEEN '$bearingLeft' AND '$bearingRight'"
                bearingDegrees2 = "bearing2 BETWEEN '$bearingLeft' AND '$bearingRight'"
            }

            return "SELECT * FROM hmp WHERE geohash IN ${geohashes.joinToString(", ", "(", ")") { "'$it'" }} AND ($bearingDegrees1 OR $bearingDegrees2)"
        }

        private fun pickClosestHmp(
            location: Location,
            hmps: List<HmpRecord>,
        ): HmpRecord? {

            // Filter out duplicates
            // For example where there are HMP's for the 2 ways of the road, and a location is in the middle, both can be picked, this makes sure there is only 1 been shown
            val hmpsWithoutDuplicates = hashMapOf<String, HmpRecord>()
            // One record per road and baan pair is kept, the closest one, so both carriageways of
            // a road cannot both be returned.
            hmps.forEach { newHmp ->
                val roadWithBaan = newHmp.road + newHmp.baan
                val existingHmp = hmpsWithoutDuplicates[roadWithBaan]

                // There is none with this road Id yet, or a closer one is found
                if (existingHmp == null || newHmp.distanceFrom(location) < existingHmp.distanceFrom(
                        location
                    )
                ) {
                    hmpsWithoutDuplicates[roadWithBaan] = newHmp
                }

            }

            val uniqueHmps = hmpsWithoutDuplicates.values.toMutableList()

            // A single unique record is returned without the bearing and 150 m checks below.
            if (uniqueHmps.size == 1) {
                return uniqueHmps.first()
            }
            // Sort by the closest to the location
            val sorted = uniqueHmps.sortedWith(LocationDistanceComparator<HmpRecord>(location))

            // Take all the HmpRecord's whose bearing difference is at most 5 degrees more than the closest one's
            val minimumBearingDiff = sorted[0].bearingDifference(location)
            // Keeps records at most 5° worse than the closest one. If the closest differs by 10°,
            // a record at 14° is kept and one at 16° is dropped.
            val filtered = sorted.filter {
                val bearingDiff = it.bearingDifference(location)
                (bearingDiff - 5) <= minimumBearingDiff
            }

            // If on the same bearing there are 2 ways of the road, we have to take the closest one
            val foundBaan = filtered.minByOrNull { it.distanceFrom(location) }

            // Only if the HMP is for sure pretty nearby, otherwise we can show an unrelated HMP
            return if ((foundBaan?.distanceFrom(location) ?: Float.MAX_VALUE) < 150f) {
                foundBaan
            } else {
                null
            }
        }
    }

}
