/*
 * Takes a user's like or dislike of a report, picks a rating path for it and records the outcome.
 * rateReport first needs a non-empty GPS path, either given or built from recently cached
 * locations. Traffic-sign reports and geo-messaging reports are sent in a background coroutine
 * through the storage's citsRateReportManager. Other reports are de-duplicated through a
 * time-stamped pending map guarded by Lock, then rated by rateReportCoroutine with delayed
 * retries. A completed rating attempt fires a "rate_report" analytics event and, on success,
 * notifies TripStatisticsManager; speed cams are also upserted into the rated-item table.
 */
package app.report

import android.content.Context
import android.location.Location
import android.os.SystemClock
import app.singleton.SingletonHolder
import app.coroutines.CoroutineLauncher
import app.core.DeviceIds
import crashlytics.CrashlyticsLogger
import app.dao.RatedItemEntity
import app.dao.RatedReportDatabaseProvider
import app.data.managers.RatedReportStore
import app.geo.BitMath
import app.interceptor.PlainTextEncryptInterceptor
import nl.talririx.TalririxApplication
import app.dao.RatedItemDao
import app.location.cache.LocationCache
import app.network.CarSessionHolder
import app.services.ServiceLocator
import app.trips.warnings.TripStatisticsManager
import app.util.removeEntriesMatching
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseReportType
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmcore.models.enums.UpdateStatus

class RateReportManager(internal val context: Context) {

    internal val storage = CarSessionHolder.getInstance(context)

    /**
     * Maps each report to the SystemClock.elapsedRealtime value at which its rating started;
     * lookups depend on BaseReport's equals and hashCode, and ExpiredReportPredicate prunes
     * entries.
     */
    private val pendingReports: HashMap<BaseReport, Long> = HashMap()
    private val reportApi = RatedReportStore(RatedReportDatabaseProvider.getDatabase(context))

    /**
     * Monitor object for every read and write of pendingReports.
     */
    private object Lock

    /**
     * Gives callers one shared instance, built by SingletonHolder with the Context constructor.
     */
    companion object : SingletonHolder<RateReportManager>(::RateReportManager)

    /**
     * @return true if (basereport) we already called rateReport(basereport) (ie. we already rated it)
     */
    fun isRatingPending(baseReport: BaseReport): Boolean {
        synchronized(Lock) {
            // Pruning before the lookup means an expired entry no longer blocks the same report
            // from being rated again.
            pendingReports.removeEntriesMatching(ExpiredReportPredicate())
            /* check */
            return pendingReports.containsKey(baseReport)
        }
    }

    /**
     * @param report     The report to be rated
     * @param rating     The rating 'like' or 'dislike' (true/false)
     * @param ratingType  The source the rating originates from
     */
    fun rateReport(report: BaseReport, rating: Boolean?, ratingType: DisplaySurface, userLocation: Location, automatic: Boolean = false, gpsPath_nullable: List<LatLng>? = null) {
        // Without a supplied path, the recent cached locations are turned into LatLng points.
        val gpsPath = gpsPath_nullable ?: LocationUtil.toLatLngs(LocationCache.getRecentLocations()).toList()

        // An empty path ends the call here, so none of the branches below run, not even the
        // speed-cam upsert.
        if (gpsPath.isEmpty()) {
            val message = "Didn't sent report rating because gpsPath is empty"
            AppLogger.getDefaultLogger()?.info(message)
            // Crashlytics logging can throw IllegalStateException; catching it keeps a logging
            // failure from escaping rateReport.
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch(e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
            return
        }

        if (report is TrafficSignReport) { // CITS report?
            val trafficSign = report.trafficSign
            // With no trafficSign nothing is sent for this report, but the speed-cam upsert below
            // still runs.
            if (trafficSign != null) {
                val liked = rating!!
                CoroutineScope(Dispatchers.Default).launch {
                    val citsRateReportManager = ServiceLocator.getStorage(context).citsRateReportManager
                    val isSuccess = citsRateReportManager.rateTrafficSign(trafficSign, liked, arrayOf(PlainTextEncryptInterceptor(context)))
                    if (isSuccess) {
                        TripStatisticsManager.onReportRated(context, report, ratingType)
                    }
                    ServiceLocator.trackEvent(
                        context,
                        "rate_report",
                        buildAnalyticsParams(report, ratingType, isSuccess)
                    )
                }
            }
        } else if (report is Incident && report.gmpId != null) {// geo messaging report?
            // A geo-messaging incident is rated under its gmpId rather than its own id.
            rateGeoMessagingReport(report, report.gmpId, rating, ratingType)
        } else {
            if (report.isFromGeoMessagingPlatform) {
                rateGeoMessagingReport(report, report.id, rating, ratingType)
            } else {
                run {
                    // The check and the insert share one lock hold, so two concurrent calls for
                    // the same report cannot both pass the check; the nested synchronized call in
                    // isRatingPending works because JVM monitors are re-entrant.
                    synchronized(Lock) {
                        /* check duplicates */
                        if (isRatingPending(report)) {
                            // Leaves only the run block, so a duplicate still reaches the upsert
                            // below.
                            return@run
                        }
                        /* add to list to prevent duplicates */
                        pendingReports[report] =
                            SystemClock.elapsedRealtime()
                        if (report is SpeedCam) {
                            val reportId = report.id
                            if (reportId != null) BitMath.saveTimestamp(context, reportId)
                        }
                    }
                    /* rate */
                    rateReportAsync(report, rating, 0, ratingType, userLocation, automatic, gpsPath)
                }
            }
        }

        // Runs on every path that passed the GPS check, duplicates included; a speed cam with a
        // null id is stored under an empty string.
        CoroutineLauncher.launch(Dispatchers.IO) {
            if (report is SpeedCam) {// Store rated speed cams
                (reportApi.dependency as RatedItemDao).upsert(
                    RatedItemEntity(
                        report.id ?: "",
                        report.reportType ?: BaseReportType.BASEREPORT,
                        report.country,
                        LocalDateTime.now()
                    )
                )
            }
        }
    }

    /**
     * Rates this report in the background and retries failed ratings.
     */
    private fun rateReportAsync(
        baseReport: BaseReport,
        rating: Boolean?,
        retryCount: Int,
        ratingType: DisplaySurface,
        userLocation: Location,
        automatic: Boolean,
        gpsPath: List<LatLng>
    ) {

        // A report without an id is never sent, yet its pendingReports entry stays until it
        // expires.
        val reportId = baseReport.id ?: return

        // The server id carries a type prefix: a SpeedCam with id 123 becomes FP123, an
        // AvgSpeedCheck becomes SC123, and other reports keep 123.
        val originalReportId =
            when (baseReport) {
                is SpeedCam -> "FP$reportId"
                is AvgSpeedCheck -> "SC$reportId"
                else -> reportId
            }

        CoroutineLauncher.launch(Dispatchers.IO) {
            // The first attempt runs at once; only retries wait five seconds first.
            if (retryCount > 0) {
                try {
                    delay(5000)
                } catch (e: InterruptedException) {
                    e.localizedMessage
                }
            }

            val result = withContext(Dispatchers.IO) {
                rateReportCoroutine(context, this@RateReportManager, originalReportId, gpsPath, userLocation, rating, automatic, ratingType)
            }

            // The result is compared by identity against the SUCCESS enum constant.
            val success = result === UpdateStatus.SUCCESS

            if (success) {
                TripStatisticsManager.onReportRated(context, baseReport, ratingType)
            }

            ServiceLocator.trackEvent(
                context,
                "rate_report",
                buildAnalyticsParams(baseReport, ratingType, success)
            )


            // Logging and scheduling a retry happen on the main dispatcher.
            withContext(Dispatchers.Main) {
                if (success) {
                    AppLogger.logStub("[RateReportManager] Rating success [report " + baseReport + "] [ratingId " + originalReportId + "] [deviceId " + DeviceIds.getDeviceId(context) + "]")
                } else {
                    // retryCount 0 to 4 may retry, so a report gets at most six attempts: the
                    // first plus five retries, each 5 s apart.
                    if (result.allowedToRetry() && retryCount < 5) {
                        // Retries always pass automatic as false, whatever the first call used.
                        rateReportAsync(baseReport, rating, retryCount + 1, ratingType, userLocation, false, gpsPath)
                        AppLogger.logStub("[RateReportManager] Rating failed, retrying [result " + result + "]")
                    } else {
                        AppLogger.logError("[RateReportManager] Rating failed [report " + baseReport + "] [result " + result + "]")
                    }
                }
            }
        }
    }

/**
 * Rates only when both the id and the rating are non-null; launch returns a non-null Job, so the
 * fallback branch below runs only when one of them is null.
 */
internal fun rateGeoMessagingReport(report: BaseReport, geoMessagingId: String?, rating: Boolean?, ratingType: DisplaySurface) = geoMessagingId?.let { id -> rating?.let { rate ->
    CoroutineLauncher.launch(Dispatchers.IO) {
        val citsRateReportManager = ServiceLocator.getStorage(context).citsRateReportManager
        // The display surface's typeName is sent as the rating type.
        val type = ratingType.typeName
        val isSuccess = citsRateReportManager.rateReport(id, rate, type, arrayOf(PlainTextEncryptInterceptor(context)))

        if (isSuccess) {
            TripStatisticsManager.onReportRated(context, report, ratingType)
        }

        ServiceLocator.trackEvent(
            context,
            "rate_report",
            buildAnalyticsParams(report, ratingType, isSuccess)
        )
    }
}} ?: run {
    // This message is sent to both the default logger and Crashlytics.
    val message = "Didn't sent report rating because id: ${report.id} or rating: $rating was null"
    AppLogger.getDefaultLogger()?.info(message)
    try {
        CrashlyticsLogger.getInstance().log(message)
    } catch(e: IllegalStateException) {
        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
    }
}

    // Analytics parameters for the "rate_report" event
    private fun buildAnalyticsParams(report: BaseReport, ratingType: DisplaySurface, success: Boolean): HashMap<String, String> {
        // Every value is a plain string, so flags are encoded as "Ja"/"Nee" and "1"/"0".
        val params = HashMap<String, String>()
        // "Ja" means the app was in the foreground when the event was built.
        params["voorgrond"] = if (TalririxApplication.isInBackground) "Nee" else "Ja"
        params["datasource"] = if (report.isFromGeoMessagingPlatform) "GMP" else "FM"
        // Incidents report their incidentType; other reports use reportType, or "other" when it is
        // null. Locale.ROOT keeps the lowercased name the same on every device locale.
        val type = if (report is Incident) {
            report.incidentType.name.lowercase(Locale.ROOT)
        } else {
            report.reportType?.name?.lowercase(Locale.ROOT) ?: "other"
        }
        params["type"] = type
        // The "source" key is present only for FM_ONE ratings.
        if (ratingType == DisplaySurface.FM_ONE) {
            params["source"] = "FMONE"
        }
        params["succes"] = if (success) "1" else "0"
        val id = report.id
        // The "id" key is left out for reports without an id.
        if (id != null) {
            params["id"] = id
        }
        return params
    }
}
