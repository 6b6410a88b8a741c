/*
 * Tracks how long the CITS WebSocket link has been marked disconnected, and answers pings. Once
 * started, checkConnection runs every second on the base scheduler and reads isDisconnected, which
 * other code sets. A disconnection lasting past a minute fires onEventClearCallback.
 */
package landeto.cits.sdk.core.service.task

import android.content.Context
import android.util.Log
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.response.special.Ping
import landeto.cits.sdk.core.model.response.special.Pong
import landeto.cits.sdk.core.utils.DateHelper
import org.json.JSONObject

class CITSConnectionValidationTask(
    context: Context, webSocketManager: CITSWebSocketManager, val onEventClearCallback: () -> Unit
) : BaseCITSTask(context, webSocketManager) {

    override val TAG: String = "ConnectionValidation"

    var isDisconnected = false

    private var disconnectTime = 0L

    private fun checkConnection() {
        if (isDisconnected) {
            // Adds the nominal interval, not the measured time. At 1000 per tick, the total first
            // exceeds 60000 on the 61st disconnected tick in a row, and then the count restarts.
            disconnectTime += EXECUTE_INTERVAL
            // Clear events once the connection has been lost for more than a minute
            if (disconnectTime > 60_000L) {
                onEventClearCallback.invoke()
                disconnectTime = 0
            }
        } else {
            disconnectTime = 0
        }
    }

    /**
     * Echoes the ping's timestampCP together with the current UTC time. Parse or send errors are
     * logged, not thrown.
     */
    fun sendPong(ping: JSONObject) {
        try {
            val parsedPing = Ping(ping)
            val pong = Pong(parsedPing.timestampCP, DateHelper.getTimestampUTC())
            webSocketManager.sendMessage(pong.toJSON(), OBUProxyModule.CITS)
        } catch (e: Exception) {
            Log.e(TAG, "Error sending Pong", e)
        }
    }

    override fun onStart() {
        scheduleAtFixedRate(::checkConnection, EXECUTE_INTERVAL)
    }

    override fun onStop() {
    }


    companion object {

        private const val EXECUTE_INTERVAL = 1000L //In Milliseconds
    }

}
