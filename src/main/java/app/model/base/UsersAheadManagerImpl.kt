/*
 * Posts an identifier, the position and the bearing as JSON, and hands the JSON-array reply to
 * UsersAhead.parseUsersAhead, which stores and publishes the count. Any exception from the call or
 * the parsing is logged and swallowed, so the previous count stays in place.
 */
package app.model.base

import android.content.Context
import android.location.Location
import logging2.AppLogger
import app.network.CarSessionHolder
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class UsersAheadManagerImpl(
    private val scope: CoroutineScope,
    private val context: Context,
    private val deviceId: String,
    private val location: Location
) {

    suspend fun updateUsersAhead() {
        val jsonObject = JSONObject()
        jsonObject.put("w", deviceId)
        jsonObject.put("lat", location.latitude)
        jsonObject.put("lon", location.longitude)
        // The bearing is truncated to a whole number, so 271.9 degrees is sent as 271.
        jsonObject.put("b", location.bearing.toInt())
        var response: Response? = null
        CarSessionHolder.getInstance(context)
        val requestBuilder = CarSessionHolder.buildRequest(context, "https://fcd.example/coverage")
        requestBuilder.post(
            jsonObject.toString().toByteArray().toRequestBody("application/json".toMediaTypeOrNull())
        )
        val request = requestBuilder.build()
        try {
            // execute is synchronous, so the coroutine's thread is held until the response
            // arrives.
            response =
                FirebasePerfOkHttpClient.execute(CarSessionHolder.httpClient.newCall(request))
            val body = response.body
            // A null body leaves the count unchanged; a reply that is not a JSON array throws
            // JSONException into the catch below.
            body?.string()?.also {
                val jsonArray = JSONArray(it)
                UsersAhead.parseUsersAhead(jsonArray)
            }

        } catch (ex: java.lang.Exception) {
            AppLogger.logErrorWithLabel(scope.javaClass.simpleName, "Exception getting users ahead $ex")
        } finally {
            // Closes the body whether or not parsing succeeded; response is still null here if
            // execute threw.
            response?.body?.close()
        }
    }
}
