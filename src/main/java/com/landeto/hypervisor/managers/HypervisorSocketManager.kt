/*
 * Keeps one OkHttp websocket, with the API key passed as a query parameter, and hands each
 * incoming text frame, or decompressed binary frame, to a HypervisorWebSocketMessageListener.
 * Outgoing objects go through sendMessage, which serializes them with Gson when connected and
 * otherwise queues them until setConnected(true) flushes the queue in order. On open, a
 * ConnectCommand, or a ReconnectCommand once routeId is set, is sent at once. After a failure, and
 * while reconnect is true, a retry is posted on the main looper; disconnectWebSocket cancels
 * pending retries.
 */
package com.landeto.hypervisor.managers

import android.os.Handler
import android.os.Looper
import com.landeto.hypervisor.interfaces.HypervisorWebSocketMessageListener
import com.landeto.hypervisor.models.data.commands.BaseInteractionCommand
import com.landeto.hypervisor.models.data.commands.ConnectCommand
import com.landeto.hypervisor.models.data.commands.ReconnectCommand
import com.landeto.hypervisor.models.enums.HypervisorWebSocketBaseURL
import com.landeto.hypervisor_core.logger.HypervisorLogger
import com.landeto.hypervisor_core.utils.DateUtil
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class HypervisorSocketManager {

    companion object {
        private const val TAG = "HypervisorSocketManager"

        /**
         * Milliseconds, used alike for the connect, read and write timeouts.
         */
        private const val CONNECTION_TIMEOUT: Long = 10000

        /**
         * Delay between disconnection and retry of new connection
         */
        private const val RECONNECT_DELAY: Long = 5000

        private const val BE_MOBILE_API_KEY_PARAMETER = "be-mobile-api-key"

        /**
         * Built once in the companion, so every manager instance shares this client and its 30 s
         * ping interval.
         */
        private val okHttpClient: OkHttpClient

        init {
            okHttpClient = OkHttpClient.Builder()
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
                .build()
        }

        /**
         * Inflates a gzip payload 32 bytes at a time and decodes the whole result as UTF-8; input
         * that is not valid gzip makes the stream throw an IOException, which is not caught here.
         */
        fun decompress(compressed: ByteArray): String {
            val byteArrayInputStream = compressed.inputStream()
            val gzipInputStream = GZIPInputStream(byteArrayInputStream, 32)
            // Collect all bytes first so multi-byte characters are not split between chunks
            val outputStream = ByteArrayOutputStream()

            val byteArray = ByteArray(32)
            var len = gzipInputStream.read(byteArray)

            // read returns -1 only at the end of the stream, and only len bytes of the buffer are
            // copied. Example: 70 inflated bytes are copied as 32, 32 and 6.
            while (len != -1) {
                outputStream.write(byteArray, 0, len)

                len = gzipInputStream.read(byteArray)
            }

            gzipInputStream.close()
            byteArrayInputStream.close()

            return String(outputStream.toByteArray(), Charsets.UTF_8)
        }
    }

    /**
     * True so we can retry connection after onFailure
     */
    var reconnect: Boolean = true

    /**
     * Bound to the main looper, so delayed reconnects run on the main thread.
     */
    val retryHandler: Handler = Handler(Looper.getMainLooper())

    lateinit var webSocketBaseURL: HypervisorWebSocketBaseURL

    /**
     * Empty means no route yet: onOpen then sends ConnectCommand and onFailure retries via
     * connectWebSocket. A non-empty value selects ReconnectCommand and fills empty tripIds of
     * queued BaseInteractionCommands.
     */
    var routeId: String = ""

    /**
     * Changed only by setConnected; while false, sendMessage(Any?) queues instead of sending.
     */
    var isConnected: Boolean = false
        private set

    lateinit var apiKey: String

    var webSocket: WebSocket? = null

    lateinit var hypervisorWebSocketMessageListener: HypervisorWebSocketMessageListener

    /**
     * Holds objects submitted while disconnected; the head is removed only after it was sent, so a
     * failed send keeps the order.
     */
    private val messagingQue: Queue<Any> = LinkedList()

    private val webSocketListener: WebSocketListenerImpl = WebSocketListenerImpl()

    /**
     * Sends a text (JSON) message through the websocket in case we have a connection
     * @return true in case the message was successfully sent through the websocket
     */
    @Synchronized
    fun sendMessage(message: Any?): Boolean {
        // A null message is only logged; it is neither sent nor queued.
        return if (message == null) {
            HypervisorLogger.logInfo(TAG, "message failed to send")
            false
        } else if (!this.isConnected) {
            // Kept as the object rather than JSON, so its tripId can still be filled in when the
            // queue is flushed.
            this.messagingQue.add(message)
            false
        } else {
            sendMessage(Gson().toJson(message))
        }
    }

    /**
     * Sends raw text without checking isConnected, which lets onOpen send its command before any
     * connected state is set.
     */
    private fun sendMessage(message: String): Boolean {
        HypervisorLogger.logInfo(TAG, "Sending message through websocket [message $message]")

        // Returns false while webSocket is null, which is the case after a disconnect.
        val messageWasSent = this.webSocket?.send(message) == true

        if (messageWasSent) {
            HypervisorLogger.logInfo(TAG, "message send successful")

        } else {
            HypervisorLogger.logInfo(TAG, "message failed to send")
        }

        return messageWasSent
    }

    fun connectWebSocket(
        webSocketBaseURL: HypervisorWebSocketBaseURL,
        apiKey: String,
        messageListener: HypervisorWebSocketMessageListener
    ) {

        // Closes the previous socket and cancels pending retries; that socket's later onClosed is
        // then skipped because webSocket points to the new one.
        disconnectWebSocket("New connection")

        HypervisorLogger.logInfo(TAG, "Connecting new websocket..")

        this.webSocketBaseURL = webSocketBaseURL
        this.apiKey = apiKey
        this.hypervisorWebSocketMessageListener = messageListener
        // Re-enables retries after a caller set reconnect to false.
        this.reconnect = true

        // Gives "<url>?be-mobile-api-key=<apiKey>", with the key appended as plain text.
        val requestURL =
            webSocketBaseURL.url + "?" + BE_MOBILE_API_KEY_PARAMETER + "=" + apiKey

        val request = Request.Builder().url(requestURL).build()

        // The WebSocket object is stored here so a pending connection can be closed.
        this.webSocket = okHttpClient.newWebSocket(request, this.webSocketListener)
    }

    /**
     *  Disconnect WebSocket previously connected
     *  @param reason reason for disconnection
     */
    fun disconnectWebSocket(reason: String = "") {

        // Example: reason "Reconnect" logs "Reconnect Reason: Websocket disconnected manually.";
        // an empty reason logs only the second part.
        var reasonMessage = ""

        if (reason.isNotEmpty()) {
            reasonMessage = "$reason Reason: "
        }

        reasonMessage += "Websocket disconnected manually."

        HypervisorLogger.logInfo(TAG, reasonMessage)

        // 1000 is the websocket normal-closure code; the socket's onClosed arrives later on the
        // listener.
        this.webSocket?.close(1000, reason)

        setConnected(connected = false)

        this.webSocket = null

        // Passing null removes every pending callback, so a retry posted by onFailure does not
        // fire after this call.
        this.retryHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Needs connectWebSocket to have run once; otherwise reading the lateinit fields throws
     * UninitializedPropertyAccessException.
     */
    fun reConnectWebSocket() {
        disconnectWebSocket("Reconnect")

        HypervisorLogger.logInfo(TAG, "Reconnecting  to websocket.")

        connectWebSocket(
            this.webSocketBaseURL, this.apiKey, this.hypervisorWebSocketMessageListener
        )
    }

    /**
     * Does nothing if the state is unchanged, so the queue is flushed only on a change from false
     * to true.
     */
    @Synchronized
    fun setConnected(connected: Boolean) {
        if (this.isConnected != connected) {
            this.isConnected = connected

            if (connected) {

                // Peeks rather than polls, so a message that fails to send stays at the head for
                // the next flush.
                while (this.messagingQue.isNotEmpty()) {

                    val message = this.messagingQue.peek()

                    if (message is BaseInteractionCommand) {
                        if (message.tripId.isEmpty()) {
                            message.tripId = this.routeId
                        }
                    }

                    // Resolves to sendMessage(Any?), re-entering the lock this thread already
                    // holds; since isConnected is now true, the object is serialized and sent.
                    if (!this.sendMessage(message)) {
                        break
                    }

                    this.messagingQue.poll()
                }
            }
        }
    }

    /**
     *  WebSocket listener class to handle WebSocket callbacks
     *  @see WebSocketListener
     */
    private inner class WebSocketListenerImpl : WebSocketListener() {

        override fun onMessage(webSocket: WebSocket, text: String) {
            HypervisorLogger.logInfo(TAG, "Text message received [text $text]")

            hypervisorWebSocketMessageListener.onMessage(text)
        }

        /**
         * Binary frames are treated as gzip-compressed text, so the listener receives the same
         * String form as for text frames.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val decompressedString = decompress(bytes.toByteArray())

            HypervisorLogger.logInfo(TAG, "Binary message received [decompressed $decompressedString]")

            hypervisorWebSocketMessageListener.onMessage(decompressedString)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            HypervisorLogger.logInfo(TAG, "WebSocket connected [response $response]")

            this@HypervisorSocketManager.webSocket = webSocket

            hypervisorWebSocketMessageListener.onConnected(response)

            // Both commands carry the current time formatted by DateUtil.dataFormatter;
            // ReconnectCommand also carries routeId.
            val command: String = if (routeId.isNotEmpty()) {
                Gson().toJson(
                    ReconnectCommand(
                        this@HypervisorSocketManager.routeId,
                        DateUtil.dataFormatter.format(Calendar.getInstance().time)
                    )
                )

            } else {
                Gson().toJson(
                    ConnectCommand(DateUtil.dataFormatter.format(Calendar.getInstance().time))
                )
            }

            // A String argument selects the private overload, so the command is never queued.
            this@HypervisorSocketManager.sendMessage(command)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // With reconnect false, a failure causes no state change, no retry and no onFailed
            // call.
            if (!this@HypervisorSocketManager.reconnect) {
                return
            }

            HypervisorLogger.logError(
                TAG, "WebSocket connection failed: [throwable $t] [response $response]"
            )

            this@HypervisorSocketManager.setConnected(connected = false)

            // Both branches end in connectWebSocket, whose own disconnect removes any other retry
            // still pending.
            this@HypervisorSocketManager.retryHandler.postDelayed({
                HypervisorLogger.logInfo(
                    TAG, "Waited $RECONNECT_DELAY ms to reconnect websocket"
                )

                if (this@HypervisorSocketManager.routeId.isNotEmpty()) {
                    this@HypervisorSocketManager.reConnectWebSocket()
                } else {
                    this@HypervisorSocketManager.connectWebSocket(
                        this@HypervisorSocketManager.webSocketBaseURL,
                        this@HypervisorSocketManager.apiKey,
                        this@HypervisorSocketManager.hypervisorWebSocketMessageListener
                    )
                }
            }, RECONNECT_DELAY)

            // Called right after the retry is posted; response is null when no HTTP response was
            // received.
            this@HypervisorSocketManager.hypervisorWebSocketMessageListener.onFailed(response)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            HypervisorLogger.logInfo(
                HypervisorSocketManager.TAG, "Websocket disconnected [code $code] [reason $reason]"
            )

            val currentWebSocket = this@HypervisorSocketManager.webSocket
            // A close event from a socket that has since been replaced is dropped, so the
            // listener's onClose is not called for it; when the field is null, as after
            // disconnectWebSocket, the event is passed on.
            if (currentWebSocket != null && currentWebSocket !== webSocket) {
                return
            }

            this@HypervisorSocketManager.setConnected(false)

            this@HypervisorSocketManager.hypervisorWebSocketMessageListener.onClose()
        }
    }
}
