/*
 * Builds and sends new reports to the backend. createUserData turns a fix and a list of fixes into
 * UserData, which callers then pass to sendReport. sendReport first records the report in the trip
 * statistics under a lock, saves them and starts a stats job. It then serializes a BackendReport
 * with Gson, encodes it with BitEncoder and posts it on the IO dispatcher. The reply's status is
 * checked on the main dispatcher. Failures are only logged, so sendReport returns before the
 * outcome is known. One shared instance is kept through the companion SingletonHolder.
 */
package app.report

import android.content.Context
import android.location.Location
import app.core.DeviceIds
import app.devenv.AppUrlProvider
import app.location.cache.CountrySettings
import app.network.CarSessionHolder
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.trips.warnings.AppReportTripStatsJob
import app.util.DispatchHandler
import app.trips.warnings.TripStatisticsManager
import norrivo.BitEncoder
import com.google.gson.Gson
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.report.BackendReport
import nl.talririx.fmcore.models.data.report.ReportData
import nl.talririx.fmcore.models.data.report.UserData
import nl.talririx.fmcore.models.enums.ReportType
import org.json.JSONObject
import xor.XorCipher

class ReportsManager(private val context: Context) {
    /**
     * Each path fix becomes a [longitude, latitude] pair narrowed to Float. For example, 4.895168
     * becomes roughly 4.895168f, losing digits beyond Float precision. An empty path gives an
     * empty list.
     */
    internal fun createUserData(location: Location, userGpsPath: List<Location>, extra: String?): UserData {
        val deviceId = DeviceIds.getDeviceId(context)
        val userId = ServiceLocator.getConfigurationManager().getUserId(context)
        val gpsPathFloats =
            userGpsPath.size.let { capacity ->
                var index = 0
                ArrayList<List<Float?>>(capacity).also { list ->
                    while (index < capacity) {
                        var position = userGpsPath[index]
                        list.add(listOf(
                            position.longitude.toFloat(),
                            position.latitude.toFloat()
                        ))
                        index++
                    }
                }
            }.let { it as MutableList<List<Float?>> }

        // Altitude and speed are sent as null when the fix does not carry them, rather than as 0.
        val altitude = if (location.hasAltitude()) location.altitude else null
        val speed = if (location.hasSpeed()) location.speed else null
        return UserData(deviceId, userId, gpsPathFloats.toList() as List<List<Float>>, altitude, speed, extra)
    }

    /**
     * Send a report to the backend
     *
     * @param reportType Type of the report to send
     * @param location  Location of the report
     * @param userTraverseSpeed     Speed of the user at the time of the report
     * @param userData Additional data of the user
     * @param comment   Additional comment of the user
     * @param maxSpeed User max speed
     */
    internal fun sendReport(
        reportType: ReportType,
        location: Location,
        userTraverseSpeed: Float,
        userData: UserData,
        comment: String?,
        maxSpeed: Float?,
        warningCode: Int?,
        automatic: Boolean?,
        displaySurface: DisplaySurface
    ) {
        // recordReport is applied below to one of the trip data's report collections.
        val recordReport = DispatchHandler(reportType, 13)
        // The lock on TripStatisticsManager keeps the update and the save of its trip data
        // together, away from other code that locks the same object.
        synchronized(TripStatisticsManager) {
            TripStatisticsManager.tripData.apply {
                when (displaySurface) {
                    // FM_TWO reports are counted in fmTwoReports. Every other surface is counted
                    // in appReports.
                    DisplaySurface.FM_TWO -> recordReport(fmTwoReports)
                    else -> recordReport(appReports)
                }
            }
            TripStatisticsManager.saveTripData(context, false)
        }
        // The stats job runs on IO without being awaited, so it may overlap with the send below.
        CoroutineLauncher.launch(Dispatchers.IO) { AppReportTripStatsJob(context)() }

        // The speed is truncated by toInt, so 13.9 is sent as 13.
        val reportData =
            ReportData(
                UserCountries.getCountryCode(CountrySettings.country),
                reportType.typeId,
                location.longitude.toFloat(),
                location.latitude.toFloat(),
                comment,
                userTraverseSpeed.toInt(),
                null,
                // A warning code of -1 is sent as "-"
                if (warningCode == -1) "-" else warningCode,
                maxSpeed,
                automatic,
                displaySurface.typeName
            )
        val backendReport = BackendReport(userData, reportData)
        val gson = Gson()
        val reportJson = gson.toJson(backendReport)
        val encodedBody = BitEncoder.encode(reportJson)

        AppLogger.logStub("[ReportsManager] Sending in a new report: $reportJson")

        CoroutineLauncher.launch(Dispatchers.IO) {
            // Any Throwable from the post is logged and leaves result null.
            val result = try {
                val sender = CarSessionHolder.getInstance(context)
                ServiceLocator.getFeatureFlags()
                val responseValue = sender.post(
                    AppUrlProvider.getReportsUrl(context),
                    encodedBody,
                    mapOf("Authorization" to XorCipher.decode(ServiceLocator.getUserAgent(context))),
                    "text/plain"
                )
                responseValue
            } catch (t: Throwable) {
                AppLogger.reportException("[ReportsManager] Exception getting result: $t", t)
                null
            }
            // Parsing and status checks run on the main dispatcher after the IO work finishes.
            withContext(Dispatchers.Main) {
                val parsed = try {
                    // A null result parses as "{}", which has no status and is therefore treated
                    // as a failure.
                    JSONObject(result ?: "{}")
                } catch (t: Throwable) {
                    val msg = "[ReportsManager] Result is invalid json: $result"
                    AppLogger.getLogger()?.info(msg)
                    // Logging to Crashlytics can throw IllegalStateException, which is caught so
                    // parsing still falls back to an empty object.
                    try {
                        CrashlyticsLogger.instance.log(msg)
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }
                    JSONObject()
                }
                AppLogger.log("[ReportsManager] Result: $parsed")
                // status is null when the key is missing.
                val status = parsed.takeIf { it.has("status") }?.getString("status")
                // Anything other than exactly "success", including a missing status, is reported
                // as a failed report.
                if (status != "success") {
                    AppLogger.reportException("[ReportsManager] Reporting failed", null)
                }
            }
        }
    }

    /**
     * One shared ReportsManager, created through its constructor.
     */
    companion object : SingletonHolder<ReportsManager>(::ReportsManager)
}
