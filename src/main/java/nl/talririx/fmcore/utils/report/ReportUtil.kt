/*
 * Builds incident reports and posts them to the reports endpoint. UserData and ReportData nest
 * into one Report, which Gson turns into JSON. sendReport takes an already prepared body string,
 * posts it on the IO dispatcher, then switches to the main dispatcher to parse the reply and log
 * any failure.
 */
package nl.talririx.fmcore.utils.report

import android.content.Context
import app.devenv.AppUrlProvider
import app.network.CarSessionHolder
import app.services.ServiceLocator
import com.google.gson.Gson
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugLog
import org.json.JSONObject
import xor.XorCipher

object ReportUtil {

    /**
     * Fields left null are dropped from the JSON, because a default Gson instance skips null
     * values.
     */
    data class UserData(
        val uid: String?,
        val language: String?,
        val gps_path: ArrayList<List<Float>>?,
        val altitude: Double,
        val speed: Float,
        val app_usage_mins: Int? = null,
        val app_started_times: Int? = null,
        val userid: String? = null,
        )

    data class ReportData(
        val country_code: String,
        val type_id: Int,
        val longitude: Float,
        val latitude: Float,
        val description: String? = null,
        val road: String? = null,
        val direction: String? = null,
        val affected_lanes: Int? = null,
        val bearing1: Int? = null,
        val bearing2: Int? = null,
        val freetext: String? = null,
        val photo_url: String? = null,
        val max_speed: Int? = null,
        val hmp: Float? = null,
        )

    data class Report(
        val user: UserData,
        val report: ReportData
    )

    /**
     * Returns null instead of throwing when serialization fails, so callers must handle a missing
     * body.
     */
    fun getReportJsonString(report: Report): String? {
        return try {
            val gson = Gson()
            return gson.toJson(report)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns at once and gives the caller no outcome; failures show up only in the log.
     */
    fun sendReport(context: Context, encryptedData: String) {

        CoroutineLauncher.launch(Dispatchers.IO) {
            var result: String? = null
            try {
                val client = CarSessionHolder.getInstance(context)
                // Runs before getUserAgent is read for the Authorization header.
                ServiceLocator.ensureInitialized()
                result = client.post(
                    AppUrlProvider.getReportsUrl(context),
                    encryptedData,
                    mapOf(
                        Pair("Authorization", XorCipher.decode(ServiceLocator.getUserAgent(context)))
                    ),
                    "text/plain",
                )
            } catch (t: Throwable) {
                DebugLog.error(this, "Exception getting result: $t")
            }

            // If the post threw, result is still null and "{}" is parsed, so the status check
            // below logs a failure.
            withContext(Dispatchers.Main) {
                var body = JSONObject()
                try {
                    body = JSONObject(result ?: "{}")
                } catch (t: Throwable) {
                    DebugLog.error(this, "Result is invalid json: $result")
                }

                DebugLog.debug(this, "Result: $body")
                // Only a status of exactly "success" counts; a missing key also logs the failure.
                if (!body.has("status") || body.getString("status") != "success") {
                    DebugLog.error(this, "[REPORT] Reporting incident failed")
                }
            }
        }
    }
}
