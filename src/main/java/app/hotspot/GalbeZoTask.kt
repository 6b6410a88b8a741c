/*
 * Supplies and filters the GalbeZo reports that drive trap warnings. A report processor loads them
 * from the reports database by geohash tile, and a flow tells whether the sync worker's latest
 * report time is non-negative. Once started, each primary-location fix is handed to a
 * GalbeZoLocationUpdate on the default dispatcher, with this task as its owner. shouldWarnTrap and
 * isOnRightDirection then decide per trap whether a warning still applies, reading the shared
 * RoadInfo state, cached traces and lastLocation. onStop clears pending traps, stops the spam
 * filter and drops the location subscription.
 */
package app.hotspot

import android.content.Context
import android.location.Location
import alerts2.AlertManager
import app.core.ReportMatcher
import app.core.RoadNameParser
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger as CrashLog
import app.datamanager.ReportsSyncWorker
import app.location.cache.RoadInfo
import app.location4.primaryLocation
import alerts.ReportProcessor
import app.cysavik.CysaVikManager
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import vehicles.VehicleDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.fmcore.data.api.util.toGalbeZoList
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.reports.SignallingSpamFilterImpl
import nl.talririx.fmcore.data.model.reports.GalbeZo

/**
 * Speed trap warning engine.
 */
class GalbeZoTask(val context: Context) : ReportTask<GalbeZo>() {
    override fun getTraceProvider(): ReportProcessor<GalbeZo> = traceProvider
    override fun getPositiveFlow(): Flow<Boolean> = positiveFlow

    init {
        ServiceLocator.appSettings
    }

    val warningNotifier = AlertManager

    /**
     * The previous fix, whose bearing goes to ReportMatcher next to the current one in
     * shouldWarnTrap. While it is null, null is passed as the last bearing.
     */
    var lastLocation: Location? = null

    /**
     * Cleared in onStop, so nothing queued here survives a stop and restart.
     */
    private val pendingTraps: ArrayList<GalbeZo> = ArrayList()
    val activeTraps: ArrayList<GalbeZo> = ArrayList()
    /**
     * Stopped in onStop before the subscriptions are dropped.
     */
    val spamFilter = SignallingSpamFilterImpl()
    private val reportsDatabase = DbReportsDatabase.getInstance(context)
    private val traceRepository: CysaVikManager = CysaVikManager.getInstance(context)

    /**
     * Looks up stored reports for the given geohash tiles and converts the database rows to
     * GalbeZo models.
     */
    private val traceProvider = object : ReportProcessor<GalbeZo> {
        override suspend fun process(tiles: ArrayList<String>): List<GalbeZo> {
            return reportsDatabase.galbeZoDao().getByGeoHashes(tiles).toGalbeZoList()
        }
    }

    /**
     * Emits true once the latest report time is zero or more. The cast assumes the reference holds
     * a Long; any other value makes the flow throw ClassCastException.
     */
    private val positiveFlow = ReportsSyncWorker.latestReportTimeRef.map { (it as Long) >= 0 }

    override fun onStart() {
        super.onStart()

        // Registered through addSubscription so that unsubscribeToAll in onStop releases it.
        addSubscription(
            primaryLocation.subscribe(
                this::onLocationUpdate
            )
        )
    }

    /**
     * Each fix gets its own coroutine, so updates for consecutive fixes can run at the same time;
     * nothing here orders or cancels them.
     */
    private fun onLocationUpdate(location: Location) {
        CoroutineLauncher.launch(Dispatchers.Default) {
            GalbeZoLocationUpdate(this@GalbeZoTask, location).run()
        }
    }

    /**
     * Should an active trap still be active.
     *
     * @param trap Trap to check.
     * @param location Location against check.
     *
     * @return true if this trap is still active.
     */
    fun shouldWarnTrap(location: Location, trap: GalbeZo, passCheck: Boolean): Boolean {
        // A trap without a position can never warn.
        val trapLocation = trap.location ?: return false

        // traces of this trap
        val traces = traceRepository.getCachedReportTraces(trap)

        // No traces: extra checks for traps in the Netherlands
        if (traces.isEmpty()) {
            ServiceLocator.getConfigurationManager()
            // The fallback filters below apply only to Dutch traps without traces; every other
            // trap goes straight to ReportMatcher.
            if (UserCountries.isNetherlands(trap.country)) {
                if (RoadInfo.speedLimit != null && trap.hectometer == null) {
                    // Prio 1: we got a speed limit and the trap has no hectometer
                    if (location.distanceTo(trapLocation) > 50f) {
                        // Only if you are farther than 50meters away
                        return false
                    }
                }

                // A trap with a hectometer passes only if the current road and the trap road share
                // at least one part. If the current road is known but the trap road is missing,
                // the trap is rejected. If the current road is unknown, the trap passes only when
                // it has no road either.
                if (trap.hectometer != null) {
                    // Prio 2: the trap has a hectometer
                    val currentRoad = RoadInfo.currentRoad
                    val trapRoad = trap.road
                    if (currentRoad != null) {
                        if (trapRoad == null) {
                            return false
                        }
                        // Splits compound roads
                        val spitRoad1 =
                            if (RoadNameParser.isCompoundRoad(currentRoad)) RoadNameParser.splitRoadParts(
                                currentRoad
                            ) else arrayOf(currentRoad)
                        val spitRoad2 = if (RoadNameParser.isCompoundRoad(trapRoad)) RoadNameParser.splitRoadParts(
                            trapRoad
                        ) else arrayOf(trapRoad)

                        // Example: current road parts [P, Q] and trap road parts [Q] share Q, so
                        // the trap passes, while [P] against [R] rejects it. If splitting yields
                        // no array, the trap is rejected too.
                        if (spitRoad1 != null && spitRoad2 != null) {
                            var matches = false
                            for (i in spitRoad1.indices) {
                                if (spitRoad2.contains(spitRoad1[i])) {
                                    // Matches
                                    matches = true
                                    break
                                }
                            }
                            if (!matches) {
                                return false
                            }
                        } else {
                            return false
                        }
                    } else if (trapRoad != null) {
                        // Current road unknown but the trap has a road specified
                        return false
                    }
                    // Current road unknown and the trap has no road specified, continue flow
                }
            }
        }

        // The bearings of the previous and current fix, plus the trap's bearing1 to bearing2
        // range, let ReportMatcher judge the direction of travel.
        val lastLocationBearingValue = if (lastLocation != null) lastLocation!!.bearing else null
        val locationBearingValue = location.bearing

        val minBearingRange = trap.bearing1
        val maxBearingRange = trap.bearing2

        ServiceLocator.getNotifier()

        // ReportMatcher decides with the vehicle's default warning seconds for these reports and
        // no fixed distance (null); passCheck is forwarded unchanged.
        return ReportMatcher.isReportRelevant(
            trap,
            traces,
            location,
            locationBearingValue,
            trapLocation,
            lastLocationBearingValue,
            minBearingRange,
            maxBearingRange,
            VehicleDefaults.defaultGalbeZoSeconds(context),
            null,
            RoadInfo.currentRoad,
            passCheck
        )
    }

    /**
     * True while the trap still lies ahead: its direction from [location] is within 90 degrees of
     * the heading; a trap behind the driver has been passed.
     */
    fun isOnRightDirection(location: Location, trap: GalbeZo): Boolean {
        val trapLocation = trap.location ?: return false
        // A trap exactly 90 degrees to the side still counts as ahead. A fix without a bearing
        // reports 0, so it is then measured against north.
        return LocationUtil.angleDifference(location.bearing, location.bearingTo(trapLocation)) <= 90f
    }

    override fun onStop() {
        super.onStop()
        AppLogger.getDefaultLogger()
            ?.info("SERVICE LIFECYCLE - GalbeZoTask Stop")
        // An IllegalStateException from crash logging is caught so that the cleanup below still
        // runs.
        try {
            CrashLog.getInstance().log("SERVICE LIFECYCLE - GalbeZoTask Stop")
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        pendingTraps.clear()
        spamFilter.stop()

        unsubscribeToAll()
    }

    /**
     * The companion is the SingletonHolder built from this constructor, and instanceHolder exposes
     * it as a static field for Java callers. sharedSpeedTraps starts as null.
     */
    companion object : SingletonHolder<GalbeZoTask>(::GalbeZoTask) {
        @JvmField val instanceHolder: SingletonHolder<GalbeZoTask> = this
        var sharedSpeedTraps: List<GalbeZo>? = null
    }
}
