package app.tasks

import android.content.Context
import android.location.Location
import coroutines.launchOnMain as launchUI
import app.location4.primaryLocation
import app.mapping.CysaVikMapper
import app.cysavik.CysaVikManager
import app.singleton.SingletonHolder
import app.task.BaseTask
import app.services.ServiceLocator
import nl.talririx.fmcore.data.api.util.toAvgSpeedCheckList
import nl.talririx.fmcore.data.api.util.toIncidentList
import nl.talririx.fmcore.data.api.util.toPoliceHotspotList
import nl.talririx.fmcore.data.api.util.toGalbeZoList
import nl.talririx.fmcore.data.api.util.toTrafficJamList
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.geohash.GeoHashArea
import nl.talririx.fmcore.data.model.reports.BaseReport
import vehicles.VehicleDefaults

/**
 * Watches the primary location and, for each fix, loads stored reports around its 5-character
 * geohash, keeps those within a speed-based warning distance, and asks the trace store to fetch
 * traces for any whose parameters are not cached yet.
 */
class CysaVikTask(val context: Context) : BaseTask() {

    companion object {

        /**
         * The lambda given to SingletonHolder builds a CysaVikTask from the Context it receives.
         */
        @JvmField val CREATOR = CysaVikTaskCreator {
            CysaVikTask(it)
        }

        // Keeps the reports within the distance covered at the current speed in the given seconds, plus 500 meters
        private fun filterReportsByDistance(distanceInSeconds: Int, fromLocation: Location, items: List<BaseReport>): ArrayList<BaseReport> {

            // Location.speed is in meters per second, so the radius is the distance driven in
            // distanceInSeconds plus 500 m; e.g. 30 s at 25 m/s gives 750 + 500 = 1250 m, and a
            // standing vehicle gets 500 m.
            val myDist = (distanceInSeconds * fromLocation.speed) + 500
            val result = arrayListOf<BaseReport>()
            items.forEach { report ->
                val otherLoc = report.location
                // A report without a location counts as Float.MAX_VALUE meters away, so it falls
                // outside the radius and is dropped.
                val distMeters = otherLoc?.distanceTo(fromLocation) ?: Float.MAX_VALUE
                // The boundary is inclusive: a report exactly myDist meters away is kept.
                if (distMeters <= myDist) {
                    result.add(report)
                }
            }
            return result
        }
    }

    class CysaVikTaskCreator(creator: (Context) -> CysaVikTask) : SingletonHolder<CysaVikTask>(creator)

    /**
     * Store whose context, cacheLock and cysaVikCache are read in cacheReportTraces, which also
     * hands it each backend fetch.
     */
    private val traceStore: CysaVikManager = CysaVikManager.getInstance(context)

    private val reportsDb = DbReportsDatabase.getInstance(context)

    override fun onStart() {
        /**
         * Registering through addSubscription lets onStop end this listener with unsubscribeToAll;
         * null fixes are ignored.
         */
        addSubscription(primaryLocation.subscribe { location ->
            location?.let {
                // The database reads in loadNearbyReports suspend, so each fix runs them in a
                // coroutine started by launchUI.
                launchUI {
                    // calculate the hash for this location
                    val hash = GeoHash.withCharacterPrecision(it.latitude, it.longitude, 5)
                    cacheReportTraces(it, hash)
                }
            }
        })
    }

    override fun onStop() {
        unsubscribeToAll()
    }

    /**
     * Reports with a null id, or whose mapper result is null, are skipped; otherwise the
     * parameters' hashCode is the cache key, and the backend is asked only when no cached entry
     * carries it.
     */
    suspend fun cacheReportTraces(location: Location, hash: GeoHash) {
        loadNearbyReports(location, hash).forEach { report ->
            report.id?.let {
                val cysaVikParams = CysaVikMapper.toCysaVikParameters(traceStore.context, report)
                cysaVikParams?.let { params ->
                    val paramsHash = params.hashCode()
                    // Holding cacheLock keeps the lookup and the fetch request together, so no
                    // other block synchronized on that lock runs between them.
                    synchronized (traceStore.cacheLock) {
                        // only if traces for these parameters are not yet in the cache
                        if (!traceStore.cysaVikCache.any { it.parameterHash == paramsHash }) {
                            traceStore.retrieveReportTracesFromBackend(it, params, paramsHash)
                        }
                    }
                }
            }
        }
    }

    suspend fun loadNearbyReports(location: Location, hash: GeoHash): List<BaseReport> {
        // Every DAO query below is keyed by the base32 strings of the geohashes in
        // GeoHashArea(hash, 1).
        val geoHashes = GeoHashArea(hash, 1).mGeoHashes.map { it.toBase32() }
        // Traffic jams and average speed checks take two queries, first ids and then the rows for
        // them; the other three types are read by geohash directly.
        val trafficJamIds = reportsDb.trafficJamDao().findReportIdsByGeoHashes(geoHashes)
        val trafficJams = reportsDb.trafficJamDao().findByIds(trafficJamIds).toTrafficJamList()
        val speedTraps = reportsDb.galbeZoDao().getByGeoHashes(geoHashes).toGalbeZoList()
        val incidents =
            reportsDb.incidentDao().getIncidentsByGeoHashes(geoHashes).toIncidentList()
        val avgSpeedReportedGeoHashes = reportsDb.avgSpeedCheckDao().findReportedGeoHashes(geoHashes)
        val avgSpeedChecks = reportsDb.avgSpeedCheckDao().findByIds(avgSpeedReportedGeoHashes).toAvgSpeedCheckList()
        val calviNo = reportsDb.policeHotspotDao().getByGeoHashes(geoHashes).toPoliceHotspotList()

        // Each type is filtered with its own warning time, and the result holds jams, speed traps,
        // incidents, average speed checks and police hotspots in that order.
        return arrayListOf<BaseReport>().also { result ->
            ServiceLocator.getNotifier()
            result.addAll(filterReportsByDistance(
                VehicleDefaults.trafficJamWarningSeconds(context),
                location,
                trafficJams))
            ServiceLocator.getNotifier()
            result.addAll(filterReportsByDistance(
                VehicleDefaults.galbeZoWarningSeconds(context),
                location,
                speedTraps))
            // Incidents use a fixed 20 seconds instead of a vehicle default, so no
            // ServiceLocator.getNotifier() call precedes this filter.
            result.addAll(filterReportsByDistance(
                20,
                location,
                incidents))
            ServiceLocator.getNotifier()
            result.addAll(filterReportsByDistance(
                VehicleDefaults.avgSpeedCheckWarningSeconds(context),
                location,
                avgSpeedChecks))
            ServiceLocator.getNotifier()
            result.addAll(filterReportsByDistance(
                VehicleDefaults.policeHotspotWarningSeconds(context),
                location,
                calviNo))
        }
    }

    /** onStart's location step as a job of its own: the traces of the reports near [location] (its 5-character geohash) are cached. */
    class CysaVikLocationJob(
        private val location: Location,
        private val task: CysaVikTask,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            // Uses the same 5-character precision as onStart, so both paths query the same geohash
            // area for a fix.
            task.cacheReportTraces(location, GeoHash.withCharacterPrecision(location.latitude, location.longitude, 5))
        }
    }
}
