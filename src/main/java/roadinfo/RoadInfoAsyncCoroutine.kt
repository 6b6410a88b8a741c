/*
 * Fetches road details for a location from a JSON endpoint and hands the parsed result to a
 * callback on the main thread. The request is built and sent on the IO dispatcher. Any failure is
 * logged and returned as a result marked failed rather than thrown. A file-level flag lets at most
 * one location that lacks a bearing be given bearing 0.
 */
package roadinfo

import android.content.Context
import android.location.Location
import app.devenv.AppUrlProvider
import app.location.cache.CountrySettings
import app.network.CarSessionHolder
import app.services.ServiceLocator
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONObject

/** Whether the one default bearing for a location without one is still to be given. */
private var bearingPending = true

/**
 * Asynchronously retrieves road info and calls the [callback] when the [RoadInfoResult] has been returned.
 *
 * @param context Android context.
 * @param location Android location object.
 * @param previousLocation The previous location, sent along with the request.
 * @param callback The callback method.
 */
suspend fun getRoadInfoAsync(context: Context, location: Location?, previousLocation: Location?, callback: (RoadInfoResult) -> Unit) {
    val result = withContext(Dispatchers.IO) {
        val response = RoadInfoResult()

        // A location without bearing gets a default bearing once
        if (bearingPending && location != null && !location.hasBearing()) {
            // This changes the caller's Location, so the bearing stays set for later uses of that
            // object.
            location.bearing = 0.0f
            bearingPending = false
        }

        // A null location, or one still without a bearing, sends no request, and the callback
        // receives the RoadInfoResult as constructed.
        if (location != null && location.hasBearing()) {
            val jsonRequest = JSONObject()
            jsonRequest.put("c", UserCountries.getCountryCode(CountrySettings.country))
            jsonRequest.put("lat", location.latitude)
            jsonRequest.put("lon", location.longitude)
            // The bearing is truncated to whole degrees; for example, 271.8 becomes 271.
            jsonRequest.put("b", location.bearing.toInt())

            if (previousLocation != null) {
                val jsonPreviousObject = JSONObject()
                jsonPreviousObject.put("lat", previousLocation.latitude)
                jsonPreviousObject.put("lon", previousLocation.longitude)
                jsonRequest.put("prev", jsonPreviousObject)
            }

            val client = CarSessionHolder.httpClient
            val session = CarSessionHolder.getInstance(context)
            ServiceLocator.getFeatureFlags()
            val endPointUrl = AppUrlProvider.getRoadAndMaxSpeedUrl(context, "info")
            val requestBuilder = CarSessionHolder.buildRequest(context, endPointUrl)
            val bytes = jsonRequest.toString().toByteArray()
            val requestBody = RequestBody.create("application/json".toMediaType(), bytes)

            val request = requestBuilder
                .post(requestBody)
                .build()

            try {
                FirebasePerfOkHttpClient.execute(client.newCall(request)).use { r ->
                    val responseBody = JSONObject(r.body?.string() ?: "{}")
                    val road = responseBody.optString("RN")

                    // optString returns the text null for a JSON null, so that case is treated the
                    // same as a missing name.
                    response.road = if (road == "null" || road.isEmpty()) null else road
                    response.maxSpeed = responseBody.optInt("MS", 0)
                    response.usersAhead = responseBody.optInt("U", 0)
                    response.noLimit = responseBody.optInt("NO_LIMIT", 0) == 1
                    response.highway = responseBody.optBoolean("HW", false)
                    response.id = responseBody.optString("ID", "")
                    // The fields above are filled even for a non-200 reply; failed only marks it.
                    response.failed = r.code != 200
                }
            } catch (ex: Exception) {
                AppLogger.logError("Exception getting road info: $ex")
                response.failed = true
            }
        }

        response
    }

    withContext(Dispatchers.Main) {
        callback.invoke(result)
    }
}
