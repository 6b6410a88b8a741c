/*
 * Sends a HealthCheck request every ten minutes over the CITS module. It restarts the service when
 * no reply arrives within a minute or when the reply says NOK. The scheduler thread sends the
 * request and arms a timeout on a main-looper Handler. handleHealthCheckResponse, which other code
 * calls with the reply, cancels that timeout. sessionId and the registration come from
 * updateConfiguration.
 */
package landeto.cits.sdk.core.service.task

import android.content.Context
import android.os.Handler
import android.os.Looper
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.utils.DateHelper
import org.json.JSONException
import org.json.JSONObject

class CITSHealthCheckTask(
    context: Context, webSocketManager: CITSWebSocketManager, val restartServiceCallback: () -> Unit
) : BaseCITSTask(context, webSocketManager) {

    override val TAG: String = "HealthCheck"

    private val healthCheckResponseHandler = Handler(Looper.getMainLooper())

    private fun restartServiceAndConnections() {
        restartServiceCallback()
    }

    private fun sendHealthCheckRequest() {
        webSocketManager.sendMessage(
            JSONObject().apply {
                put("type", "HealthCheck")
                put("sessionID", sessionId)
                // Falls back to 0 until updateConfiguration sets a registration, because reading
                // an unset lateinit property throws.
                put("userID", if (isServiceRegistrationInitialized()) serviceRegistration.priorityId else 0)
                put("lastPositionTransmissionTimestamp", DateHelper.getHealthCheckTimeStamp())
            }, OBUProxyModule.CITS
        )
        // Drops any earlier timeout so that only the newest request can trigger a restart.
        healthCheckResponseHandler.removeCallbacksAndMessages(null)
        // Restart when no response arrives within the timeout
        healthCheckResponseHandler.postDelayed(
            { restartServiceAndConnections() },
            TIME_OUT
        )
    }

    @Throws(JSONException::class)
    fun handleHealthCheckResponse(response: JSONObject) {
        // The timeout is cancelled before parsing. A reply without status still clears it, and
        // then a JSONException is thrown to the caller.
        healthCheckResponseHandler.removeCallbacksAndMessages(null)
        val status = response.getString("status")
        var statusLog = "[HEALTH CHECK] Response status: $status"
        if (response.has("errors")) {
            statusLog += " (errors: ${response.getJSONArray("errors")})"
        }
        CITSLogger.logInfo(TAG, statusLog)
        if (status == "NOK") {
            CITSLogger.logError(TAG, "[HEALTH CHECK] \"NOK\" response, stop service")
            restartServiceAndConnections()
        }
    }

    override fun onStart() {
        healthCheckResponseHandler.removeCallbacksAndMessages(null)
        // The first request goes out one interval after start, not immediately.
        scheduleAtFixedRate(
            task = ::sendHealthCheckRequest,
            millisInterval = INTERVAL,
            initialDelay = INTERVAL
        )
    }

    override fun onStop() {
        healthCheckResponseHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val INTERVAL = 600_000L //In Milliseconds
        private const val TIME_OUT = 60_000L //In Milliseconds
    }
}
