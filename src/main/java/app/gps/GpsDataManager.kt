/*
 * Buffers location JSON objects in pendingData. sendData wraps them with session id, version code,
 * a timestamp, a users-ahead flag and the vehicle category into one payload, then posts it on the
 * IO dispatcher. The reply is parsed into UsersAhead. The payload string is built before the
 * buffer and lastLocation are cleared, so the send uses a snapshot. A failed post goes to
 * sendWithRetry, which waits two seconds between later attempts.
 */
package app.gps

import android.content.Context
import android.location.Location
import android.text.TextUtils
import app.coroutines.CoroutineLauncher
import app.util.VehicleProfileUtils
import app.network.CarSessionHolder
import app.location.cache.CountrySettings
import app.location.cache.RoadWarningState
import app.core.LocationState
import app.devenv.AppUrlProvider
import app.services.ServiceLocator
import app.model.base.UsersAhead
import logging2.AppLogger
import vehicle3.VehicleProfileManager
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GpsDataManager (
    context: Context,
) {
    var lastLocation: Location? = null
    var previousLocation: Location? = null

    val pendingData = mutableListOf<JSONObject>()
    /**
     * The formatter is fixed to UTC, so the timestamp does not depend on the device's zone. It is
     * used only from buildJson, which runs under sendData's lock.
     */
    private val utcDateFormat = SimpleDateFormat("").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val appContext: Context = context.applicationContext
    /**
     * Both lookups are deferred until the first post or payload build needs them.
     */
    private val lazyDeviceInfo = lazy { CarSessionHolder.getInstance(context) }
    private val lazySettings = lazy { VehicleProfileManager.getInstance(context) }


    private fun buildJson(): JSONObject {
        val jsonData = JSONObject()

        try {
            jsonData.put("", JSONArray(pendingData))
            jsonData.put("", LocationState.getSessionId(false))
            jsonData.put("", ServiceLocator.getConfigurationManager().getVersionCode())
            jsonData.put("", utcDateFormat.format(Date()))
            val usersAhead = UsersAhead
            // The flag is 1 only when users-ahead data is active, its timestamp is at least 20,000
            // ms from now in either direction, and no road warning is active. For example, 25,000
            // ms old and active gives 1, while 15,000 ms old gives 0.
            jsonData.put(
                "",
                (if (abs(System.currentTimeMillis() - usersAhead.timestamp) >= 20000L &&
                    usersAhead.active && !RoadWarningState.active) 1 else 0)
            )
            jsonData.put("", VehicleProfileUtils.getVehicleCategoryCode(lazySettings.value.currentProfile))
        } catch (e: JSONException) {
            AppLogger.logError("Exception building JSON data: $e")
        }

        return jsonData
    }

    @Throws(IOException::class)
    private fun sendFcdData(jsonData: String) {

        ServiceLocator.getFeatureFlags()
        val country = CountrySettings.getCountry()
        val fcdUrl: String

        // Countries 0 and 1 use the provider's URL for their country code. Other countries use the
        // provider's URL in debug builds, else the resource URL with the code as a query
        // parameter.
        if (country == 0 || country == 1) {
            fcdUrl = AppUrlProvider.getFcdUrl(appContext,  UserCountries.getCountryCode(country))
        } else {
            fcdUrl =
                if (AppUrlProvider.isDebug(appContext)) {
                    AppUrlProvider.getFcdUrl(appContext, "")
                } else {
                    appContext.getString(R.string.url_fcd) + "?country=" + UserCountries.getCountryCode(country)
                }
        }


        // An IOException here reaches the caller, which decides whether to retry.
        val resultString = CarSessionHolder.postJson(lazyDeviceInfo.value, fcdUrl, jsonData, 12)

        // An empty or null reply skips parsing, and a reply that is not a JSON array is logged and
        // dropped.
        if (!TextUtils.isEmpty(resultString)) {
            try {
                val jsonAray = JSONArray(resultString)
                UsersAhead.parseUsersAhead(jsonAray)
            } catch (e: JSONException) {
                AppLogger.logError("JSONException while sending fcd data: $e")
            }
        }
    }

    // Waits two seconds before resending; on another failure retries once more when [retry] is set.
    suspend fun sendWithRetry(data: String, retry: Boolean) {
        try {
            delay(2000)
        } catch (e: InterruptedException) {
            AppLogger.logError("Exception sleeping thread: $e")
        }

        try {
            sendFcdData(data)
        } catch (e: IOException) {
            // From sendData this allows three attempts in all: the first post, this one, and one
            // more with retry false. A third IOException is swallowed.
            if (retry) {
                sendWithRetry(data, false)
            }
        }
    }

    /** Drops the stored locations without sending them. */
    @Synchronized
    fun clearData() {
        pendingData.clear()
        lastLocation = null
    }

    @Synchronized
    fun sendData() {

        // With nothing buffered, no post is made and lastLocation is left unchanged.
        if (pendingData.isEmpty()) {
            return
        }

        String.format("Sending gps data. Size [%s]", pendingData.size)
        val data = buildJson().toString()
        CoroutineLauncher.launch(Dispatchers.IO) {
            try {
                sendFcdData(data)
            } catch (e: IOException) {
                // The retry gets the same serialized string, so later buffer changes do not affect
                // it.
                sendWithRetry(data, true)
            }
        }
        pendingData.clear()
        lastLocation = null
    }
}
