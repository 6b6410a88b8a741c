/*
 * Keeps one OkHttp WebSocket to a route guidance endpoint and relays its traffic to a
 * RouteGuidanceWebSocketMessageListener. connectWebSocket stores the endpoint, credentials and
 * listener, closes any previous socket and opens a new one whose events all land in the shared
 * webSocketListener. That listener forwards text frames and gunzipped binary frames, sends the
 * guidance ID again on open, and after a failure schedules a reconnect on a main-looper Handler
 * after a fixed delay. Outgoing objects are encoded to JSON with Gson, or queued while isConnected
 * is false. connectWebSocket must run before reConnectWebSocket or any retry, because they read
 * the lateinit fields it sets.
 */
package nl.talririx.route_guidance.managers

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import nl.talririx.route_guidance.interfaces.RouteGuidanceWebSocketMessageListener
import nl.talririx.route_guidance.logger.RouteGuidanceLogger
import nl.talririx.route_guidance.models.data.messages.ReconnectMessage
import nl.talririx.route_guidance.models.enums.WebSocketBaseURL
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class RouteGuidanceSocketManager {

    private lateinit var apiKey: String

    private lateinit var vehicleId: String
    private lateinit var webSocketBaseURL: WebSocketBaseURL
    private lateinit var routeGuidanceWebSocketMessageListener: RouteGuidanceWebSocketMessageListener

    /**
     * Only a real change of value has an effect. The field is assigned before the flush, so each
     * polled message passes the isConnected check in sendMessage(Any?) and is sent rather than
     * queued again. Setting the flag to false leaves the queue untouched.
     */
    var isConnected: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    while (messagingQue.isNotEmpty()) {
                        sendMessage(messagingQue.poll())
                    }
                }
            }
        }

    /**
     * An empty string means no guidance session. Then no guidanceID header and no ReconnectMessage
     * are sent, and a failure retry calls connectWebSocket directly.
     */
    var guidanceId = ""

    companion object {
        private const val TAG = "RouteGuidanceSocketManager"

        private const val BE_MOBILE_API_KEY_PARAMETER = "be-mobile-api-key"
        private const val GUIDANCE_ID = "guidanceID"
        private const val VEHICLE_ID = "vehicleID"
        /**
         * Used in milliseconds for the connect, read and write timeouts (10 s). RECONNECT_DELAY is
         * the 5 s wait before a retry after a failure.
         */
        private const val CONNECTION_TIMEOUT = 10000L
        private const val RECONNECT_DELAY = 5000L

        /**
         * One client in the companion is shared by every manager instance. Its 30-second ping
         * interval keeps idle sockets alive.
         */
        private val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .pingInterval(30, TimeUnit.SECONDS)
            .build()

        // Unzips a gzip payload and decodes it as UTF-8 text
        fun decompress(compressed: ByteArray): String {
            val inputStream = ByteArrayInputStream(compressed)
            // The 32-byte stream buffer and the 32-byte read buffer only set the chunk size. The
            // loop copies until read returns -1, so payloads of any length are fully inflated.
            val gzipInputStream = GZIPInputStream(inputStream, 32)

            val output = ByteArrayOutputStream()
            val buffer = ByteArray(32)

            var index = gzipInputStream.read(buffer)
            while (index != -1) {
                output.write(buffer, 0, index)
                index = gzipInputStream.read(buffer)
            }

            gzipInputStream.close()
            inputStream.close()

            return String(output.toByteArray())
        }
    }

    private var webSocket: WebSocket? = null

    /**
     * Posts retry runnables to the main thread. Clearing all of its callbacks is how a pending
     * reconnect is cancelled.
     */
    val retryHandler: Handler = Handler(Looper.getMainLooper())

    private val messagingQue: Queue<Any> = LinkedList()

    /**
     * A null message is logged and rejected. While disconnected, the message is queued for the
     * isConnected flush and false is returned even though it may be sent later. Otherwise Gson's
     * String output selects the private String overload below.
     */
    fun sendMessage(message: Any?): Boolean {
        if (message == null) {
            RouteGuidanceLogger.logInfo(TAG, "message failed to send")
            return false
        }

        if (!isConnected) {
            messagingQue.add(message)
            return false
        }

        return sendMessage(Gson().toJson(message))
    }

    private fun sendMessage(message: String): Boolean {
        RouteGuidanceLogger.logInfo(TAG, "Sending message through websocket [message $message]")

        // A null socket counts as a failed send, as does OkHttp's send returning false.
        if (webSocket?.send(message) == true) {
            RouteGuidanceLogger.logInfo(TAG, "message send successful")
            return true
        } else {
            RouteGuidanceLogger.logInfo(TAG, "message failed to send")
            return false
        }
    }

    fun connectWebSocket(
        webSocketBaseURL: WebSocketBaseURL,
        apiKey: String,
        vehicleId: String,
        guidanceId: String = "",
        messageListener: RouteGuidanceWebSocketMessageListener
    ) {
        // Closing the old socket first keeps a single current socket and cancels any pending
        // retry.
        disconnectWebSocket("New connection")

        RouteGuidanceLogger.logInfo(TAG, "Connecting new websocket..")

        this.webSocketBaseURL = webSocketBaseURL
        this.apiKey = apiKey
        this.vehicleId = vehicleId
        this.guidanceId = guidanceId
        this.routeGuidanceWebSocketMessageListener = messageListener

        val requestBuilder = Request.Builder().apply {
            url(webSocketBaseURL.url)
            addHeader(BE_MOBILE_API_KEY_PARAMETER, apiKey)
            // The guidanceID header is added only for a non-empty ID, while the API key and
            // vehicleID headers are always sent.
            if (guidanceId.isNotEmpty()) {
                addHeader(GUIDANCE_ID, guidanceId)
            }
            addHeader(VEHICLE_ID, vehicleId)
        }

        // newWebSocket returns at once, before the connection is made. The connection's outcome
        // arrives later through webSocketListener.
        webSocket = okHttpClient.newWebSocket(requestBuilder.build(), webSocketListener)
    }

    fun disconnectWebSocket(reason: String = "") {
        RouteGuidanceLogger.logInfo(TAG, "Websocket disconnected manually." + if (reason.isNotEmpty()) " Reason: $reason" else "")
        // Code 1000 is the normal-closure status. The reference is cleared right after, so later
        // callbacks from this socket fail the identity check in onOpen.
        webSocket?.close(1000, reason)
        isConnected = false
        webSocket = null
        retryHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Reuses the stored parameters. Calling this before any connectWebSocket throws
     * UninitializedPropertyAccessException on the lateinit fields.
     */
    fun reConnectWebSocket() {
        disconnectWebSocket("Reconnect")
        RouteGuidanceLogger.logInfo(TAG, "Reconnecting  to websocket.")
        connectWebSocket(
            webSocketBaseURL = webSocketBaseURL,
            apiKey = apiKey,
            vehicleId = vehicleId,
            guidanceId = guidanceId,
            messageListener = routeGuidanceWebSocketMessageListener
        )
    }

    /**
     * Shared by every socket this manager opens, so callbacks from an older socket can still
     * arrive here.
     */
    private val webSocketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            RouteGuidanceLogger.logInfo(TAG, "WebSocket connected [response $response]")
            if (this@RouteGuidanceSocketManager.webSocket !== webSocket) {
                // A socket closed before it opened is no longer the current one.
                return
            }
            // A successful open cancels any queued reconnect before notifying the listener.
            retryHandler.removeCallbacksAndMessages(null)
            routeGuidanceWebSocketMessageListener.onConnected(response)

            // Resumes an existing guidance session by sending a ReconnectMessage built from the
            // stored guidance ID.
            if (guidanceId.isNotEmpty()) {
                val gson = Gson()
                val message = ReconnectMessage(guidanceId)
                val jsonMessage = gson.toJson(message)
                // Calls the String overload directly, so this message skips the queue and the
                // isConnected check.
                sendMessage(jsonMessage)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            RouteGuidanceLogger.logInfo(TAG, "Text message received [text $text]")
            routeGuidanceWebSocketMessageListener.onMessage(text)
        }

        // Binary frames are taken as gzip-compressed text, inflated and then forwarded like text
        // frames.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val decompressed = decompress(bytes.toByteArray())
            RouteGuidanceLogger.logInfo(TAG, "Binary message received [decompressed $decompressed]")
            routeGuidanceWebSocketMessageListener.onMessage(decompressed)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            RouteGuidanceLogger.logInfo(TAG, "Websocket disconnected [code $code] [reason $reason]")
            isConnected = false
            routeGuidanceWebSocketMessageListener.onClose()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            RouteGuidanceLogger.logError(TAG, "WebSocket connection failed: [throwable $t] [response $response]")
            isConnected = false
            // The retry runs 5000 ms later on the main thread. Both branches open a new socket
            // with the stored parameters, because connectWebSocket itself closes the old socket
            // and clears other pending retries.
            retryHandler.postDelayed({
                RouteGuidanceLogger.logInfo(TAG, "Waited $RECONNECT_DELAY ms to reconnect websocket")
                if (guidanceId.isNotEmpty()) {
                    reConnectWebSocket()
                } else {
                    connectWebSocket(
                        webSocketBaseURL = webSocketBaseURL,
                        apiKey = apiKey,
                        vehicleId = vehicleId,
                        guidanceId = guidanceId,
                        messageListener = routeGuidanceWebSocketMessageListener
                    )
                }
            }, RECONNECT_DELAY)

            // The listener hears of the failure at once, before the delayed retry runs.
            routeGuidanceWebSocketMessageListener.onFailed(response)
        }
    }
}
