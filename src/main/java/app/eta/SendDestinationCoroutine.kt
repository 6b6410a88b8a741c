/*
 * Posts a trip destination and ETA as JSON to the ETA API through the car session. Then, on the
 * main thread, it stores the returned link and id on the EtaShareHelper, calls connect on the
 * helper's settings with that id, and shares a text containing the link. Network and parse
 * failures both collapse into an empty JSON object, so they surface as a missing "url" or "id"
 * key. That path clears the helper's sharing state, reports false to its session and invokes the
 * callback with true. Success invokes the callback with false.
 */
package app.eta

import com.google.android.gms.maps.model.LatLng
import app.callbacks5.MultiActionFunction
import app.network.CarSessionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import logging.DebugLog
import nl.talririx.R
import org.json.JSONObject

class SendDestinationCoroutine(private val manager: EtaShareHelper,
                               private val destination: LatLng,
                               private val eta: String,
                               private val callback: MultiActionFunction,
                               private val senderName: String,
                               private val recipientName: String) {

    /**
     * This is an extension on CoroutineScope so that the caller's scope supplies the
     * coroutineContext for the cancellation check in the catch block.
     */
    suspend fun CoroutineScope.sendDestinationAndGetLink() {

        var result: String?
        val context = manager.context
        val jsonObject = JSONObject()
        jsonObject.put("destination_lat", destination.latitude)
        jsonObject.put("destination_lng", destination.longitude)
        jsonObject.put("eta", eta)
        try {
            val json = jsonObject.toString()
            result = CarSessionHolder
                .getInstance(context)
                .post(context.getString(R.string.url_eta_api), json, null, "application/json")
        } catch (t: Throwable) {
            result = null
            DebugLog.logError(this, "Exception getting result: $t")
        }
        var resultJson: JSONObject
        try {
            // A null result becomes "{}", so a failed request is handled below as missing keys
            // rather than as a separate branch.
            resultJson = JSONObject(result ?: "{}")
        } catch (t: Throwable) {
            resultJson = JSONObject()
            DebugLog.logError(this, "Result is invalid json: $result")
        }

        withContext(Dispatchers.Main) {
            try {
                // getString throws JSONException when the key is absent, which jumps straight to
                // the reset in the catch block.
                manager.etaText = resultJson.getString("url")
                val shareId = resultJson.getString("id")
                manager.etaTitle = shareId
                shareId?.let {
                    manager.settings.connect(shareId)
                    manager.shareEta(context.getString(R.string.eta_sharing_text, senderName, recipientName, manager.etaText))
                }
                callback.invoke(false)
            } catch (e: Exception) {
                // If the scope was cancelled, ensureActive rethrows CancellationException, so a
                // cancelled send neither resets the helper nor calls the callback.
                coroutineContext.ensureActive()
                manager.etaText = null
                manager.etaTitle = null
                manager.isSharing = false
                manager.session?.invoke(false)
                DebugLog.logError(this, "Couldn't find URL or ID in data fetched for ETA-Sharing $e")
                callback.invoke(true)
            }
        }

    }

}
