/*
 * Downloads environmental zone GeoJSON in the background, keeps the raw text in preferences and
 * hands the parsed zones to EnvironmentalZoneObject. onExecute sends a conditional GET based on
 * the time of the last successful download, and only a 200 response replaces the cached text and
 * that time. Whatever the response, the finally block parses the cached text. A 304, another
 * status code or a network failure therefore still loads the zones from the previous download. The
 * task reports itself finished as soon as the coroutine is launched, before downloading or parsing
 * ends.
 */
package app.tasks

import android.content.Context
import app.core.AppPrefs
import app.core.DateUtils
import app.coroutines.CoroutineLauncher
import app.service2.BaseTask
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.GeoJSON
import com.google.gson.Gson
import crashlytics.CrashlyticsLogger
import environment.EnvironmentalZone
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.models.data.zone.EnvironmentalZoneObject
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

class EnvironmentalZoneLaunchTask @Inject constructor(private val context: Context) : BaseTask()
{
    private val zonesUrl = context.getString(R.string.url_environmental_zones_api)
    private val apiKey = context.getString(R.string.environmetal_zones_api_key)
    private val zones = ArrayList<EnvironmentalZone>()

    override fun getName(): String = "EnvironmentalZoneLaunchTask"

    override fun onExecute()
    {
        // The network and parsing work run on Dispatchers.Default inside this coroutine, and
        // finish(true) below does not wait for them.
        CoroutineLauncher.launch(Dispatchers.Default) {
            var connection: HttpURLConnection? = null
            try {
                // The key is joined with '&', which assumes zonesUrl already carries a query part.
                connection = URL(zonesUrl + "&be-mobile-api-key=" + apiKey)
                    .openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                val lastModified = AppPrefs.environmentalZonesLastModified.getLong(context)
                // The stored download time goes out as an HTTP date, so a server may answer with a
                // status other than 200 when nothing changed; any such status takes the else
                // branch and leaves the cache as it is.
                connection.addRequestProperty(
                    "If-Modified-Since",
                    DateUtils.formatHttpDate(lastModified)
                )

                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val message = "[LAUNCHTASK] Downloading environmental zones"
                    AppLogger.getDefaultLogger()?.info(message)
                    try {
                        CrashlyticsLogger.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException(
                            "Exception logging to firebase crashlytics",
                            e
                        )
                    }

                    // The whole body is read into preferences before the timestamp below is
                    // stored.
                    connection.inputStream?.let {
                        cacheZones(it)
                    }
                } else {
                    val message = ("[LAUNCHTASK] Not downloading new environmental zones, response-code was "
                            + connection.responseCode)
                    AppLogger.getDefaultLogger()?.info(message)
                    try {
                        CrashlyticsLogger.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException(
                            "Exception logging to firebase crashlytics",
                            e
                        )
                    }
                }

                /** put timestamp  */
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    // This is the device clock, not a server header. If reading the body threw,
                    // control has already jumped to the catch block, so the time is not advanced
                    // and the next run downloads again.
                    AppPrefs.environmentalZonesLastModified.putLong2(context, System.currentTimeMillis())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                connection?.disconnect()

                /** load the zones from the cache  */
                loadCachedZones()
            }
        }

        finish(true)
    }

    private fun loadCachedZones()
    {
        /** loading zones from cache  */
        val destinationGroupsFileString = AppPrefs.environmentalZones.getString(context)

        // Null when nothing has ever been cached; no zones are initialised then.
        if (destinationGroupsFileString != null) {
            try {
                val collection =
                    GeoJSON.parse(destinationGroupsFileString) as FeatureCollection

                for (feature in collection.features) {
                    // Each GeoJSON feature is serialised back to JSON text and mapped by Gson onto
                    // EnvironmentalZone.
                    val zone = Gson().fromJson(feature.toJSON().toString(), EnvironmentalZone::class.java)
                    zones.add(zone)
                }

                // Reached only if every feature parsed; any exception skips init. zones is an
                // instance field that is appended to, not cleared, before this call.
                EnvironmentalZoneObject.init(zones)
            } catch (e: Exception) {
                AppLogger.logError("[LAUNCHTASK] error loading destinationGroups")
            }

        }
    }

    private fun cacheZones(inputStream: InputStream)
    {
        // use closes the reader and the underlying connection stream.
        inputStream.bufferedReader().use {
            AppPrefs.environmentalZones.putString2(context, it.readText())
        }
    }
}
