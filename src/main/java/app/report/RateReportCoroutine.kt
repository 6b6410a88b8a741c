/*
 * Builds one rating of a report as JSON and posts it to the reports URL with the report id
 * appended, returning an UpdateStatus. The device and user ids, GPS path and current fix go under
 * "user", and the seen, automatic and surface values go under "report". The JSON is encoded with
 * BitEncoder and sent as text/plain. invoke first copies the instance through create, which stores
 * the scope, then runs invokeSuspend, which reads that scope back for logging. Errors are logged
 * and become UpdateStatus.UNKNOWN rather than being thrown.
 */
package app.report

import android.content.Context
import android.location.Location
import app.core.DeviceIds
import app.devenv.AppUrlProvider
import app.services.ServiceLocator
import norrivo.BitEncoder
import com.google.android.gms.maps.model.LatLng
import logging.DebugLog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.models.enums.UpdateStatus
import org.json.JSONArray
import org.json.JSONObject
import xor.XorCipher

/**
 * The body of a rating's request, run by rateReportCoroutine in a scope. Each run sends one rating
 * and returns an UpdateStatus.
 */
class RateReportCoroutine(
    val context: Context,
    val manager: RateReportManager,
    val reportId: String,
    val gpsPath: List<LatLng>,
    val location: Location,
    val seen: Boolean?,
    val automatic: Boolean,
    val source: DisplaySurface,
    completion: Continuation<Any?>?
) {
    /**
     * Stays null until create sets it. invokeSuspend casts it to CoroutineScope before its try
     * block, so it must only run on an instance returned by create.
     */
    var scope: Any? = null

    fun create(
        value: Any?,
        completion: Continuation<*>?
    ): RateReportCoroutine {
        val copy = RateReportCoroutine(
            context,
            manager,
            reportId,
            gpsPath,
            location,
            seen,
            automatic,
            source,
            completion as Continuation<Any?>?
        )
        copy.scope = value
        return copy
    }

    /**
     * Runs on a fresh copy whose scope is p1, so the receiver's own scope field is never changed.
     */
    fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Any?>?
    ): Any? = create(p1, p2).invokeSuspend(Result.success(Unit))

    fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineScope = scope as CoroutineScope

        try {
            val user = JSONObject()
            user.put("uid", DeviceIds.getDeviceId(context))

            val userId = ServiceLocator.getConfigurationManager().getUserId(context)
            // When no user id is configured, the "userid" key is left out entirely rather than
            // written as null.
            if (userId != null) {
                user.put("userid", userId)
            }

            // An empty path is written as JSON null, not as an empty array.
            val gpsList = gpsPath.takeIf { it.isNotEmpty() }
            val gpsJson =
                if (gpsList != null) {
                    JSONArray().apply {
                        for (l in gpsList) {
                            put(
                                JSONArray().apply {
                                    // Each point becomes a pair with longitude first, so
                                    // LatLng(52.1, 4.3) is sent as [4.3, 52.1].
                                    put(l.longitude)
                                    put(l.latitude)
                                }
                            )
                        }
                    }
                } else {
                    JSONObject.NULL
                }
            user.put("gps_path", gpsJson)

            user.put(
                "heading",
                location.bearing
            )
            user.put("longitude", location.longitude)
            user.put("latitude", location.latitude)
            user.put("speed", location.speed)

            val report = JSONObject()
            // Because seen is nullable, a null value goes through JSONObject.put(String, Object),
            // which removes the key, so "seen" is then absent.
            report.put("seen", seen)
            report.put("automatic", automatic)
            report.put("type", source.typeName)

            val mainJson = JSONObject()
            mainJson.put("user", user)
            mainJson.put("report", report)

            val encoded = BitEncoder.encode(mainJson.toString())
            val map =
                HashMap<String, String>().apply {
                    put(
                        "Authorization",
                        XorCipher.decode(ServiceLocator.getUserAgent(context))
                    )
                }

            // Only a failed request is retried; the response is parsed once.
            repeat(5) { attempt ->
                val response =
                    try {
                        ServiceLocator.getFeatureFlags()
                        // The URL is the reports URL, a slash and the report id, so id "42" gives
                        // "<reports url>/42".
                        manager.storage.post(
                            String.format("%s/%s", AppUrlProvider.getReportsUrl(context), reportId),
                            encoded,
                            map,
                            "text/plain"
                        )
                    } catch (e: Exception) {
                        DebugLog.log(
                            coroutineScope,
                            "[RateReportManager] Exception occurred while sending incident rating. Retry count: $attempt. Exception: $e"
                        )
                        // Skips to the next attempt. After the fifth failure, the loop ends and
                        // control falls through to the final UNKNOWN.
                        return@repeat
                    }

                // A null response is treated like an empty one and yields UNKNOWN.
                val text = response ?: ""
                if (text.isNotEmpty()) {
                    // Text that is not valid JSON throws here and is caught by the outer handler.
                    // This gives UNKNOWN without a retry.
                    val parsed = JSONObject(text)
                    val statusJson = if (parsed.has("status")) parsed else null
                    if (statusJson != null) {
                        val status = statusJson.getString("status")
                        // The "status" string is mapped by UpdateStatus.fromResult.
                        return UpdateStatus.fromResult(status)
                    }
                }
                // A non-empty reply without a "status" key also ends the loop with UNKNOWN.
                return UpdateStatus.UNKNOWN
            }
            // Reached only when all five posts threw.
            return UpdateStatus.UNKNOWN
        } catch (e: Exception) {
            DebugLog.log(
                coroutineScope,
                "[RateReportManager] Exception occurred during incident rating: $e"
            )
            return UpdateStatus.UNKNOWN
        }
    }
}

/**
 * Sends one rating of the report with the given id and returns its UpdateStatus.
 */
internal fun CoroutineScope.rateReportCoroutine(
    context: Context,
    manager: RateReportManager,
    reportId: String,
    gpsPath: List<LatLng>,
    location: Location,
    seen: Boolean?,
    automatic: Boolean,
    source: DisplaySurface,
): UpdateStatus = RateReportCoroutine(context, manager, reportId, gpsPath, location, seen, automatic, source, null).invoke(this, null) as UpdateStatus
