/*
 * Builds a JSON body from the location's coordinates, optional bearing and the user's country
 * code, then POSTs it to the road and max-speed endpoint through the shared client from
 * CarSessionHolder. The JSON reply is mapped into a RoadInfoResult. Errors are not thrown; they
 * come back as a result with failed set.
 */
package roadinfo

import android.content.Context
import android.location.Location
import app.devenv.AppUrlProvider
import app.location.cache.CountrySettings
import app.network.CarSessionHolder
import app.services.ServiceLocator
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RoadInfoExtendedLoader(
    private val context: Context,
    private val location: Location
) {

    suspend fun load(): RoadInfoResult {
        // Gather JSON
        val data = JSONObject()
        data.put("latitude", location.latitude)
        data.put("longitude", location.longitude)

        // Bearing is sent only when the fix carries one, so the server sees no key rather than a
        // misleading 0.
        if (location.hasBearing()) {
            data.put("bearing", location.bearing)
        }

        val userCountryCode = CountrySettings.getCountry()
        val countryCode2 = UserCountries.getCountryCode(userCountryCode)

        data.put("country_code", countryCode2)

        // Run query
        val client2 = CarSessionHolder.httpClient

        val holder: CarSessionHolder = CarSessionHolder.getInstance(context)
        ServiceLocator.getFeatureFlags()

        val endPoint2: String = AppUrlProvider.getRoadAndMaxSpeedUrl(context, "reverse")
        val rb2 = CarSessionHolder.buildRequest(context, endPoint2)

        val jsonString = data.toString()
        val bytes = jsonString.toByteArray(Charsets.UTF_8)
        val requestBody: RequestBody =
            bytes.toRequestBody("application/json".toMediaType(), 0, bytes.size)
        rb2.post(requestBody)

        val request2: Request = rb2.build()

        // Build result
        val result = RoadInfoResult()

        try {
            val response = FirebasePerfOkHttpClient.execute(client2.newCall(request2))
            response.use {
                // A missing body is read as an empty object, leaving road and locationName null
                // and maxSpeed 0.
                val inputString = response.body?.string() ?: "{}"

                val payload = JSONObject(inputString)

                val roadName = payload.optString("road")
                val locationName = payload.optString("location")

                // optString gives the text "null" for a JSON null and "" for a missing key; both
                // become Kotlin null here.
                result.road = if (roadName == "null" || roadName.isEmpty()) null else roadName
                // A missing or non-numeric speed falls back to 0.
                result.maxSpeed = payload.optInt("speed", 0)
                result.locationName =
                    if (locationName == "null" || locationName.isEmpty()) null else locationName
            }

        } catch (e: Exception) {
            // Any exception, from the call or from parsing, is logged and marks the result failed;
            // fields set before the throw keep their values.
            AppLogger.logError("Exception getting road info extended: $e")
            result.failed = true
        }

        return result
    }
}
