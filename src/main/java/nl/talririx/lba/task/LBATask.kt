package nl.talririx.lba.task

import android.content.Context
import android.location.Location
import account2.AccountManager
import app.core.RoadNameParser
import app.core.ReportMatcher
import app.geohash2.GeoHashCache
import app.location4.speedLocation
import location.LocationUtil
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.task.BaseTask
import vehicle3.VehicleProfileManager
import dagger.hilt.android.EntryPointAccessors
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.lba.bus.LBABus
import nl.talririx.lba.config.LBAConfig
import nl.talririx.lba.di.LBAEntryPoints
import nl.talririx.lba.manager.PassedLBAManager
import nl.talririx.lba.model.LBA
import nl.talririx.models.data.lba.geometry.LBAPoint
import nl.talririx.models.data.lba.geometry.LBAPolygon

/**
 * Task that receives location updates and informs the [PassedLBAManager] when LBA geometries
 * are entered or exited.
 */
class LBATask private constructor(val context: Context) : BaseTask() {

    /**
     * Null until the first location update; while null no bearing deviation is allowed and the
     * strict direction check is skipped.
     */
    private var lastKnownLocation: Location? = null

    private val lbaConfig: LBAConfig = EntryPointAccessors.fromApplication(context, LBAEntryPoints::class.java).lbaConfig()
    /**
     * Replaced whole by the bus; the polygon set derived from it is only rebuilt on the next
     * geohash update.
     */
    private var lastKnownLBAs = listOf<LBA>()
    private var activeLBACoordinates = hashSetOf<LBAPoint>()
    private var activeLBAPolygons = hashSetOf<LBAPolygon>()
    /**
     * Written by geohash updates on the Default dispatcher and read by location updates, always
     * replaced as a whole set.
     */
    private var polygonsInGeoHashRange = hashSetOf<LBAPolygon>()

    private val vehicleProfileManager: VehicleProfileManager = VehicleProfileManager.getInstance(context)
    private val accountManager: AccountManager = ServiceLocator.configurationManager.getImageLoader(context)

    /**
     * Return all points inside the LBA that are in range with the current [location].
     */
    private fun getLBAPointsInRange(lba: LBA, location: Location): List<LBAPoint>? {
        // LBAs not valid for notifications give null, which mapNotNull drops.
        if (!lbaConfig.isValidForNotifications(context, lba)) {
            return null
        }
        // Inclusive: a point exactly at its radius counts as in range.
        return lba.geometry.filterIsInstance<LBAPoint>()
                .filter { it.location.distanceTo(location) <= it.radiusInMeters }
    }

    /**
     * Return all polygons inside the LBA where the polygon is in range with the current [currentGeoHash].
     */
    private fun getPolygonsInGeoHashRange(lba: LBA, currentGeoHash: GeoHash): List<LBAPolygon>? {
        if (!lbaConfig.isValidForNotifications(context, lba)) {
            return null
        }
        return lba.geometry.filterIsInstance<LBAPolygon>()
                .filter { polygon ->
                    polygon.geoHashes.any { it.within(currentGeoHash) || currentGeoHash.within(it) }
                }
    }

    /**
     * Always store the polygons of all LBAs that are "in range" of the current [geoHash].
     *
     * This is done to prevent that all possible polygons are iterated over when a new location is obtained.
     */
    private fun onGeoHashUpdate(geoHash: GeoHash) {
        // Not awaited; location updates keep using the previous polygon set until this finishes.
        CoroutineScope(Dispatchers.Default).launch {
            polygonsInGeoHashRange = lastKnownLBAs.mapNotNull { lba ->
                getPolygonsInGeoHashRange(lba, geoHash)
            }.flatten().toHashSet()
        }
    }

    /**
     * Update the active LBA points and polygons for the new [location] and remember it as the
     * last known location.
     */
    private fun onLocationUpdate(location: Location) {
        // Blocks the subscriber until both sets are updated, so updates are handled one at a time.
        runBlocking(Dispatchers.Default) {
            updateActiveLBACoordinates(location)
            updateActiveLBAPolygons(location)

            // Must come after the updates, which read the previous location's bearing.
            lastKnownLocation = location
        }
    }

    /**
     * Loop through all points that are in range and, for points with a bearing, in the right direction,
     * and fire the [PassedLBAManager] for them; active points that are no longer in range are handled as exited.
     */
    private suspend fun updateActiveLBACoordinates(location: Location) {
        val newActiveLBALocations = lastKnownLBAs
                .filter { lbaConfig.areTargetingPropertiesValid(context, it, accountManager.userAccount, vehicleProfileManager.currentProfile) }
                .mapNotNull { lba ->
                    getLBAPointsInRange(lba, location)
                }
                .flatten()
                .filter { point ->
                    val pointBearing = point.bearing
                    // Points without a bearing match in any heading.
                    val isWithinRange = pointBearing == null || run {
                        val currentBearing = location.bearing
                        val targetLocation = point.location
                        val previousBearing = lastKnownLocation?.bearing
                        val targetBearing = pointBearing.toFloat()
                        if (!ReportMatcher.isWithinAngle(currentBearing, targetBearing, null)) {
                            return@run false
                        }
                        val distance = location.distanceTo(targetLocation)
                        if (!ReportMatcher.isWithinDistance(distance, location.speed, Int.MAX_VALUE, null)) {
                            return@run false
                        }
                        // Allowed deviation grows with the change in bearing since the last location, up to 30 degrees
                        val maxDeviation = if (previousBearing != null) {
                            min(LocationUtil.angleDifference(currentBearing, previousBearing), 30.0f)
                        } else {
                            0.0f
                        }
                        // The strict check also needs the target in front when measured with the
                        // previous bearing.
                        ReportMatcher.isWithinRange(location, currentBearing, targetLocation, distance, maxDeviation) &&
                                !(RoadNameParser.isKnownRoadType(null) && previousBearing != null &&
                                        !ReportMatcher.isOnRouteBearing(location, currentBearing, previousBearing, targetLocation, distance, maxDeviation, false))
                    }
                    if (isWithinRange) {
                        // Fires on every update while the point stays in range, not only on first
                        // entry.
                        PassedLBAManager.onLBAGeometryEntered(point)
                    }
                    isWithinRange
                }
                .toHashSet()
        // Exit fires only for points active last time and missing now.
        val toBeRemoved = activeLBACoordinates.filter { it !in newActiveLBALocations }
        toBeRemoved.forEach { PassedLBAManager.onLBAGeometryExited(it) }

        activeLBACoordinates = newActiveLBALocations
    }

    /**
     * Loop through all [LBAPolygon]s in range and if the current [location] is in
     * one of them then fire the [PassedLBAManager], otherwise handle this event as exiting this geometry.
     */
    private fun updateActiveLBAPolygons(location: Location) {
        // Only geohash-near polygons are tested; any other active polygon is handled as exited.
        val newActiveLBAPolygons = polygonsInGeoHashRange.filter { polygon ->
            return@filter polygon.isLocationInside(location).also {
                if (!it)
                    return@also
                PassedLBAManager.onLBAGeometryEntered(polygon)
            }
        }

        // Polygons that were active but are no longer entered have been exited.
        val toBeRemoved = activeLBAPolygons.filter { it !in newActiveLBAPolygons }
        toBeRemoved.forEach { PassedLBAManager.onLBAGeometryExited(it) }

        activeLBAPolygons = newActiveLBAPolygons.toHashSet()
    }

    override fun onStart() {
        addSubscription(speedLocation.subscribe(::onLocationUpdate))
        addSubscription(GeoHashCache.getGeoHash(GEOHASH_CHECK_LENGTH).subscribe(::onGeoHashUpdate))
        // When the list with all LBAs changes, the stored list is updated.
        addSubscription(LBABus.busLBAUpdated.subscribe { lastKnownLBAs = it })
    }

    override fun onStop() {
        unsubscribeToAll()
    }

    /**
     * One task instance is shared through SingletonHolder.
     */
    companion object : SingletonHolder<LBATask>(::LBATask) {

        /**
         * Geohash precision for polygon prefiltering; longer hashes mean smaller cells.
         */
        private const val GEOHASH_CHECK_LENGTH = 6

        /** The LBA bus's update (onStart's `lastKnownLBAs = it`; app.dash.callbacks.EventHandlerLambda kind 7). */
        @Suppress("UNCHECKED_CAST")
        fun processList(task: LBATask, lbas: List<*>): Any {
            task.lastKnownLBAs = lbas as List<LBA>
            return Unit
        }

    }

}
