/*
 * Runs one early-warning lookup in the background and reports the result through the subclass's
 * onSuccess or onError. The builder setters store the state the request needs, so they are called
 * before execute: the session id has to be set before setPostData, because setPostData reads it
 * right away. The payload comes from either a raw location or a JSON object, is encrypted by
 * EarlyWarningManager with the user agent, and is POSTed through the shared OkHttp client. The
 * reply is decrypted and parsed into a JSONObject. A null result means failure, and the task then
 * passes the recorded responseCode and errorMessage to onError.
 */
package nl.talririx.earlywarning.network

import android.location.Location
import android.os.AsyncTask
import android.util.Log
import nl.talririx.earlywarning.manager.EarlyWarningManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

abstract class EarlyWarningNotificationDownloaderTask : AsyncTask<Void, Void, JSONObject?>()
{
    // === Constants ===
    //
    companion object
    {
        private const val BASE_URL = "https://alerts.example"
        private const val BASE_URL_DEV = "https://alerts.dev.example"
        private const val RELATIVE_URL = "/find_warnings"
        private const val KEY_HEADING = "h"
        private const val KEY_IDENTIFIER = "i"
        private const val KEY_LOCATION = "l"
        private const val KEY_ROAD = "r"
        private const val KEY_SPEED = "s"
    }

    // === Variables ===
    //
    private var errorMessage: String? = null
    /**
     * Picks the development base URL instead of the production one when the URL is built.
     */
    private var isDebugMode = false
    /**
     * Only one of postData and postLocation is non-null at a time, because each setter clears the
     * other.
     */
    private var postData: JSONObject? = null
    private var postLocation: Location? = null
    /**
     * Stays 0 when no HTTP response arrives, for example when the user agent is missing or an
     * IOException occurs before a response.
     */
    private var responseCode: Int = 0
    private var sessionId: String? = null
    private var userAgent: String? = null
    private val okHttpClient = OkHttpClientManager.instance

    // === On Methods ===
    //
    abstract fun onError(responseCode: Int, errorMessage: String?)

    abstract fun onSuccess(vehicleLocationResult: JSONObject)

    // === Builder Methods ===
    //
    fun setDebugMode(debugMode: Boolean): EarlyWarningNotificationDownloaderTask
    {
        isDebugMode = debugMode
        return this
    }

    /**
     * A JSONException is only logged and leaves the earlier payload fields as they were, while the
     * builder still returns this.
     */
    open fun setPostData(userLocation: Location, currentRoad: String?): EarlyWarningNotificationDownloaderTask
    {
        try
        {
            val postData = JSONObject()
            // Longitude comes first in the array: lat 52.3, lon 4.9 gives [4.9, 52.3].
            val jsonLocation = JSONArray().apply { put(userLocation.longitude); put(userLocation.latitude)}
            postData.put(KEY_LOCATION, jsonLocation)
            postData.put(KEY_HEADING, userLocation.bearing)
            postData.put(KEY_IDENTIFIER, sessionId)
            postData.put(KEY_SPEED, userLocation.speed)
            // JSONObject.put with a null value removes the mapping, so a null or empty road leaves
            // the "r" key out of the payload.
            if (currentRoad.isNullOrEmpty()) postData.put(KEY_ROAD, null)
            else postData.put(KEY_ROAD, currentRoad)
            this.postData = postData
            this.postLocation = null
        }
        catch (e: JSONException)
        {
            Log.e("VehicleLocationDownload", "Exception setting post data: $e")
        }
        return this
    }

    open fun setPostLocation(userLocation: Location): EarlyWarningNotificationDownloaderTask
    {
        this.postLocation = userLocation
        this.postData = null // Ensure only postLocation or postData is present
        return this
    }

    open fun setSessionId(sessionId: String?): EarlyWarningNotificationDownloaderTask
    {
        this.sessionId = sessionId
        return this
    }

    open fun setUserAgent(userAgent: String?): EarlyWarningNotificationDownloaderTask
    {
        this.userAgent = userAgent
        return this
    }

    // === Overridden Methods ===
    //
    override fun doInBackground(vararg _objects: Void?): JSONObject?
    {
        // A task cancelled before it runs makes no request and returns null with a fixed message.
        return if (isCancelled)
        {
            errorMessage = "no internet"
            null
        }
        else
        {
            downloadEarlyWarningNotification()
        }
    }

    /**
     * Runs on the main thread after doInBackground and treats any null result as a failure.
     */
    override fun onPostExecute(result: JSONObject?)
    {
        if (result == null)
            onError(responseCode, errorMessage)
        else
            onSuccess(result)
    }

    // === Private Methods ===
    //
    private fun downloadEarlyWarningNotification(): JSONObject?
    {
        // A missing user agent or EarlyWarningManager client returns null before any network call,
        // so responseCode stays 0 and errorMessage stays null.
        val userAgent = this.userAgent ?: return null
        val earlyWarningManager = EarlyWarningManager.client ?: return null
        val languageCode = earlyWarningManager.languageCode
        val dataToSend = getRawDataToSend()
        // When neither payload is set, dataToSend is null, no request is built, and the method
        // falls through to return null.
        val encryptedData = dataToSend?.let { earlyWarningManager.encryptRequest(it, userAgent) }
        val request = if (encryptedData != null) Request.Builder().run {

            url((if (isDebugMode) BASE_URL_DEV else BASE_URL) + RELATIVE_URL)
            addHeader("User-Agent", userAgent)
            addHeader("Accept-Language", languageCode)
            addHeader("Content-Type", "application/octet-stream")
            post(RequestBody.create("application/octet-stream".toMediaTypeOrNull(),encryptedData))
            build()
        }
        else null
        if (request != null)
        {
            var responseBody: ResponseBody? = null
            try
            {
                val response = okHttpClient.newCall(request).execute()
                responseCode = response.code
                responseBody = response.body
                // Only exactly 200 counts as success here, and the error body text becomes the
                // message, so a 503 leads to onError(503, bodyText).
                if (responseCode != 200)
                {
                    errorMessage = responseBody?.string()
                    return null
                }
                // The manager is looked up again after the call returns, and null is returned if
                // it is absent at that point.
                val localEarlyWarningManager = EarlyWarningManager.client ?: return null
                if (!response.isSuccessful) return null
                val rawResponse = responseBody?.bytes() ?: return null
                val decryptedEncryptedResponse = localEarlyWarningManager.decryptResponse(rawResponse, userAgent) ?: return null
                // The decrypted bytes are read as UTF-8 JSON, and malformed text is caught below
                // as a JSONException.
                return JSONObject(String(decryptedEncryptedResponse, Charset.forName("UTF-8")))
            }
            catch (e: IOException)
            {
                errorMessage = e.message
                Log.e("EarlyWarningDownloader", "Exception during request: $e")
            }
            catch (e: JSONException)
            {
                errorMessage = e.message
                Log.e("EarlyWarningDownloader", "Exception during request: $e")
            }
            finally
            {
                // Closes the body on every path, including the early returns inside the try.
                responseBody?.close()
            }
        }
        return null
    }

    private fun getRawDataToSend(): ByteArray?
    {
        // Only one can be present
        val postLocation = this.postLocation
        // postLocation takes precedence and is sent as plain "lat,lon" text, so lat 52.3, lon 4.9
        // gives "52.3,4.9". This is the reverse of the JSON array order.
        return if (postLocation != null)
        {
            val locationString = "" + postLocation.latitude + "," + postLocation.longitude
            locationString.toByteArray()
        }
        else
        {
            postData?.toString()?.toByteArray()
        }
    }
}
