/*
 * Turns each primary location fix into warnings for nearby police hotspots, and ends those
 * warnings as the driver moves away. onStart subscribes to location updates, and each fix is
 * handed to a coroutine on Dispatchers.Default that ends up in processLocation. Candidate hotspots
 * come from reportLoader, which the database-backed trace provider supplies, plus the companion's
 * lastHotspot. warnedDistances remembers every hotspot currently warned about, along with its last
 * measured distance, and that distance decides when a warning is cancelled or archived. spamFilter
 * limits repeat warnings, and onStop stops it and drops all subscriptions.
 */
package app.hotspot

import alerts.ReportProcessor
import alerts2.AlertManagerFM
import android.content.Context
import android.location.Location
import app.core.ReportMatcher
import app.location4.getPrimaryLocation
import app.cysavik.CysaVikManager
import app.services.ServiceLocator
import app.location.cache.RoadInfo
import app.util.distanceMeters
import app.singleton.SingletonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.coroutines.CoroutineLauncher
import logging2.AppLogger
import nl.talririx.fmcore.data.api.util.toPoliceHotspotList
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SignallingSpamFilterImpl
import app.contracts.ReportActions
import vehicles.VehicleDefaults
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Built with a Context and normally obtained through the companion SingletonHolder.
 */
class PoliceHotspotTask(private val context: Context) : ReportTask<PoliceHotspot>() {

    private val appSettings = ServiceLocator.appSettings

    private var lastLocation: Location? = null

    private val warningNotifier: ReportActions = AlertManagerFM
    private val database: DbReportsDatabase = DbReportsDatabase.getInstance(context)

    /**
     * Maps each warned hotspot to the distance in meters measured on the previous processed fix.
     * Null means the hotspot was warned on the latest pass and has not been measured yet, which
     * keeps both removal branches from firing on the first check.
     */
    private val warnedDistances = HashMap<PoliceHotspot, Float?>()

    private val spamFilter = SignallingSpamFilterImpl()

    private val traceRepository = CysaVikManager.getInstance(context)


    /**
     * Looks up the stored hotspots for the given geohashes on Dispatchers.Default and exposes them
     * through getTraceProvider.
     */
    private val alertReportsRepository: ReportProcessor<PoliceHotspot> = object : ReportProcessor<PoliceHotspot> {
        override suspend fun process(geohashes: ArrayList<String>) =
            withContext(Dispatchers.Default) {
                val hotspots =
                    database.policeHotspotDao()
                        .getByGeoHashes(geohashes)

                hotspots.toPoliceHotspotList()
            }
    }

    override fun getTraceProvider() = alertReportsRepository

    /**
     * Starts false, and nothing in this class changes it.
     */
    private val enabled = MutableStateFlow(false)
    override fun getPositiveFlow() = enabled

    override fun onStart() {
        super.onStart()

        AppLogger.getDefaultLogger()?.info("SERVICE LIFECYCLE - PoliceHotspotTask Start")
        try {
            val crashlyticsLogger = FirebaseCrashlytics.getInstance()
            crashlyticsLogger.log("SERVICE LIFECYCLE - PoliceHotspotTask Start")
        } catch (err: java.lang.IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", err)
        }

        // Subscribe to location updates.
        addSubscription(getPrimaryLocation().subscribe(::locationUpdate))

    }

    override fun onStop() {
        super.onStop()
        AppLogger.getDefaultLogger()?.info("SERVICE LIFECYCLE - PoliceHotspotTask Stop")
        try {
            val crashlyticsLogger = FirebaseCrashlytics.getInstance()
            crashlyticsLogger.log("SERVICE LIFECYCLE - PoliceHotspotTask Stop")
        } catch (err: java.lang.IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", err)
        }

        // Spam filter state and location subscriptions are released together when the task stops.
        spamFilter.stop()
        unsubscribeToAll()
    }

    private fun locationUpdate(location: Location) {
        // Wraps the fix in PoliceHotspotLocationUpdate so that the hotspot checks run off the
        // location callback.
        CoroutineLauncher.launchAsync(Dispatchers.Default, PoliceHotspotLocationUpdate(this, location))
    }

    /** One location's hotspot checks; [locationUpdate] runs them on Default. */
    internal suspend fun processLocation(location: Location) {
            // Both gates return before lastLocation is updated, so a skipped fix never becomes the
            // previous bearing.
            if (!ServiceLocator.isTrackingEnabled()) return
            if (!ServiceLocator.getNotifier().fmProHotspotsEnabled.getValue(context)) return


            val reports = reportLoader.getReports()
            // Adds the companion's lastHotspot so it is checked even when the loader does not
            // return it.
            lastHotspot?.let { reports.add(it) }

            // Check warnings, iterating over a copy so the map itself can be changed.
            val it = HashMap(warnedDistances).entries.iterator()
            while (it.hasNext()) {

                // Each warned hotspot is handled as follows. If it is moving away and now under
                // 250 m or over 5000 m, its warning is cancelled. If it is moving away and the
                // last distance was at least 100 m, it is archived. Otherwise the new distance is
                // stored. For example, last 200 m and now 210 m gives a cancel, while last 300 m
                // and now 320 m gives an archive.
                val (report2, distance) = it.next()
                val locationRoad = report2.location
                // Get the distance between road and the user's location.

                val distanceToReportLocation = distanceMeters(location, locationRoad)

                // Check if report is passed and/or far away.
                if (distance != null && (distanceToReportLocation < 250 || distanceToReportLocation > 5000) && distanceToReportLocation > distance) {


                    // Passed warning.
                    AppLogger.getDefaultLogger()?.info(
                        "[PoliceHotspotTask] passedReportWarning: ${report2.id}"
                    )
                    try {
                        val crashlyticsLogger = FirebaseCrashlytics.getInstance()
                        crashlyticsLogger.log(
                            "[PoliceHotspotTask] passedReportWarning: ${report2.id}"
                        )
                    } catch (err: java.lang.IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", err)
                    }

                    // The driver has passed close by or has gone beyond 5 km, so the notification
                    // is cancelled and the warning is forgotten.
                    warningNotifier.cancelReport(context, report2)
                    warnedDistances.remove(report2)

                } else if (distance != null && distance >= 100 && distanceToReportLocation > distance) {
                    AppLogger.getDefaultLogger()
                        ?.info("[PoliceHotspotTask] removeReportWarning: ${report2.id}")

                    try {
                        val crashlyticsLogger = FirebaseCrashlytics.getInstance()
                        crashlyticsLogger.log(
                            "[PoliceHotspotTask] removeReportWarning: ${report2.id}"
                        )
                    } catch (err: java.lang.IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", err)
                    }

                    // The driver is moving away while still between 250 m and 5000 m, so the
                    // warning is archived rather than cancelled.
                    warningNotifier.archiveReport(context, report2)
                    warnedDistances.remove(report2)
                } else {
                    // Keep last distance from marker.
                    warnedDistances[report2] = distanceToReportLocation
                }
            }

            for (report in reports) {
                // Only hotspots that the spam filter allows again and that have no active warning
                // are tested for relevance.
                if (spamFilter.canSignalAgain(report)) {
                    // Check if reported marker is relevant for driver on current road.
                    if (!warnedDistances.containsKey(report)) {
                        // A hotspot without a location counts as not relevant.
                        val relevant = report.location?.let {

                            val traces = traceRepository.getCachedReportTraces(report)

                            // The match uses the hotspot's cached traces, the current and previous
                            // bearings, both of the hotspot's bearings, the vehicle's default
                            // hotspot seconds and the current road.
                            ReportMatcher.isReportRelevant(
                                report,
                                traces,
                                location,
                                location.bearing,
                                it,
                                lastLocation?.bearing,
                                report.bearing1,
                                report.bearing2,
                                VehicleDefaults.defaultHotspotsSeconds(context),
                                null,
                                RoadInfo.currentRoad,
                                false
                            )
                        } ?: false

                        if (relevant) {
                            AppLogger.getDefaultLogger()?.info(
                                "[PoliceHotspotTask] newReportWarning: ${report.id}"
                            )

                            try {
                                val crashlyticsLogger = FirebaseCrashlytics.getInstance()
                                crashlyticsLogger.log(
                                    "[PoliceHotspotTask] newReportWarning: ${report.id}"
                                )
                            } catch (err: java.lang.IllegalStateException) {
                                AppLogger.logErrorWithException(
                                    "Exception logging to firebase crashlytics",
                                    err
                                )
                            }

                            warningNotifier.submitReport(context, report)
                            // A null distance marks a fresh warning, and the next fix replaces it
                            // with a measured value.
                            warnedDistances[report] = null
                            // Falls back to a new Location object when no earlier fix has been
                            // processed.
                            spamFilter.addActive(report, lastLocation ?: Location(""))
                        }
                    }
                }
            }

            // Stored only after all checks, so on the next run this fix's bearing is passed to the
            // matcher as the previous bearing.
            lastLocation = location
    }

    companion object : SingletonHolder<PoliceHotspotTask>(::PoliceHotspotTask) {
        /**
         * Exposes the same holder as a static field for Java callers.
         */
        @JvmField val instanceHolder: SingletonHolder<PoliceHotspotTask> = this

        /**
         * Shared through the companion, and added to each pass's candidates whenever it is set.
         */
        var lastHotspot: PoliceHotspot? = null
    }
}
