package landeto.cits.sdk.core.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import landeto.cits.sdk.core.encryption.EncryptedMessageWrapper
import landeto.cits.sdk.core.encryption.EncryptionManager
import landeto.cits.sdk.core.extensions.generateUserAgent
import landeto.cits.sdk.core.extensions.toJSONObject
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.data.CITSRegistration
import landeto.cits.sdk.core.model.data.CITSUrl
import landeto.cits.sdk.core.model.data.CITSUrlEnum
import landeto.cits.sdk.core.model.data.getUrlString
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.OBUProxyHello
import landeto.cits.sdk.core.model.request.OBUProxyUpdateModules
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject

/**
 * Manages WebSocket connections for the CITS SDK.
 *
 * Handles the full lifecycle of a CITS WebSocket session, including:
 * - Establishing and closing connections based on a configurable [CITSUrl] endpoint.
 * - Compression (GZIP) and optional end-to-end encryption of all outbound and inbound messages.
 * - Queuing messages and registrations when the connection is not yet ready.
 * - Automatic reconnection with a random back-off delay when connections fail.
 * - OBU Proxy v1 and v2 handshake, module group management, and re-initialisation.
 * - Periodic ping messages when [pingIntervalMs] is set.
 *
 * @param context The Android [Context] used for building the websocket URL.
 */
class CITSWebSocketManager(
    val context: Context
) {
    internal val retryHandler = Handler(Looper.getMainLooper())
    private val obuHelloHandler = Handler(Looper.getMainLooper())
    var registration: CITSRegistration? = null
    /**
     * Computed once, on first use. Later changes to registration do not change this value, whereas
     * the User-Agent header built in connectWebSocket is regenerated on every connect.
     */
    internal val userAgent by lazy { registration.generateUserAgent() }

    private var sessionId: String? = null

    internal lateinit var messageCallback: CITSWebSocketMessageCallback
    internal lateinit var baseURL: CITSUrl
    /**
     * Holds at most one pending registration. Queuing another replaces the previous one.
     */
    private var registrationQueue: Pair<String, OBUProxyModule?>? = null
    /**
     * Flushed when setRegistered(true) is called, not when the connection becomes ready.
     */
    private val messageQueue = mutableListOf<Pair<String, OBUProxyModule?>>()
    internal var activeWebsocket: WebSocket? = null
    internal var subsequentFailedReconnects = 0
    internal var environmentKey: String? = null
    internal var apiKey: String? = null
    internal var pingIntervalMs: Long = 0
    internal val encryptionManager = EncryptionManager()

    /** Total number of bytes received over this websocket session */
    var totalReceived = 0
    /** Total number of bytes transmitted over this websocket session */
    var totalTransmitted = 0

    /** When true, outbound messages must be wrapped with an OBU Proxy envelope */
    var usingOBUProxy = false

    /**
     * Gates normal sends. Turning it on flushes registrationQueue, while messageQueue waits for
     * isRegistered.
     */
    private var readyToSend = false

    private var isRegistered = false

    /**
     * Bound for the random reconnect delay: 15 seconds until more than one consecutive failure has
     * been counted, then 45 seconds.
     */
    private val maxReconnectDelay: Int
        get() = if(subsequentFailedReconnects > 1) 45 else 15

    private val obuProxyV2: Boolean
        get() = (baseURL as? CITSUrlEnum)?.usesObuProxyV2 == true

    /**
     * Delay in milliseconds, drawn as 5 + nextInt(max - 5) seconds. With max 15 that gives 5..14
     * s, so a draw of 3 yields 8000 ms. With max 45 it gives 5..44 s.
     */
    internal val reconnectDelay: Long
        get() = (MIN_RECONNECT_DELAY_SECONDS + Random().nextInt(maxReconnectDelay - MIN_RECONNECT_DELAY_SECONDS)).toLong() *
                1000L

    /**
     * Encryption applies only when the URL asks for it and an environment key is set. Without the
     * key, connectWebSocket does not open a connection to an encrypted URL.
     */
    internal val encryptionEnabled: Boolean
        get() = baseURL.usesEncryption && environmentKey != null

    private val webSocketListener = CITSWebSocketManagerListener(this)

    /**
     * Sends a message over the WebSocket connection using the specified OBU Proxy message type.
     *
     * The message is subject to three default behaviours that can be overridden via the
     * relevant flags:
     *
     * 1. If the connection is not ready to send the message will only be transmitted if
     *    [forceSend] is set to `true`.
     * 2. The message is enqueued when it can not be sent and [queueOnFail] is enabled.
     *    Messages are added to an internal queue and are emitted once the connection state allows
     *    sending messages again.
     * 3. A custom queuing handler can be passed using [onFailHandler] to provide custom behavior
     *    for the queued message.
     *
     * @param message The message to be sent.
     * @param obuProxyType The type of OBU Proxy message being sent.
     * @param forceSend If true, will send the message even when the connection is not marked as
     *                  ready to send.
     * @param queueOnFail If true, will queue the message if it cannot be sent immediately. The
     *                    onFailHandler will be called with the message before it is added
     *                    to the queue.
     * @param isRegistration If true, indicates that this message is a registration message.
     *                       Will be queued separately from regular messages.
     * @param onFailHandler A callback that will be invoked if the message is queued.
     *                      It receives the message and may return a modified message
     *                      to be queued instead.
     *
     * @return True if the message was handed to the websocket, false otherwise.
     */
    fun sendMessage(
        message: String?,
        obuProxyType: OBUProxyModule? = null,
        forceSend: Boolean = false,
        queueOnFail: Boolean = false,
        isRegistration: Boolean = false,
        onFailHandler: ((encodedMessage: String) -> String?)? = null
    ): Boolean {
        // A null message returns false and is neither sent nor queued.
        var success = false
        var wrappedMessage = message

        wrappedMessage?.let {
            var finalMessage = it

            // With the proxy active, a missing module type drops the message without queuing it.
            if(usingOBUProxy) {
                if(obuProxyType == null) {
                    CITSLogger.logError(TAG, "Error: OBU proxy is active but no OBUProxyMessageType was specified, message was not sent")
                    return false
                } else {
                    finalMessage = OBUProxyWrapperUtil.wrapMessage(it, obuProxyType)
                }
            }

            // Added before the send decision, so queued and dropped messages are counted too. It
            // is the unwrapped payload size, not the wire size.
            totalTransmitted += it.toByteArray().size

            // forceSend bypasses readiness only. On an encrypted connection nothing goes out until
            // the key exchange is done, whatever the flags.
            if((readyToSend || forceSend) && (!encryptionEnabled || encryptionManager.isKeyExchangedDone())) {
                CITSLogger.logInfo(TAG, "[OBU: $usingOBUProxy] Sending message through websocket [message $finalMessage] | totalReceived[$totalReceived] | totalTransmitted[$totalTransmitted]")

                // Without an active socket, success stays false and the message is not queued.
                activeWebsocket?.let { ws ->
                    if(baseURL.usesGzip) {
                        if(encryptionEnabled) {
                            // Compression runs before encryption. The receiving side reverses this
                            // order in decompressMessage.
                            val json = Gson().toJson(encryptionManager.encrypt(compress(finalMessage, Charsets.UTF_8)))

                            success = ws.send(json)
                        } else {
                            // A ByteString goes out as a binary frame. The uncompressed path below
                            // sends a text frame.
                            success = ws.send(compress(finalMessage, Charset.defaultCharset()))
                        }
                    } else {
                        if(encryptionEnabled) {
                            finalMessage = Gson().toJson(encryptionManager.encrypt(finalMessage))
                        }

                        success = ws.send(finalMessage)
                    }
                }
            } else if(queueOnFail) {
                // The queued payload is the original message, not finalMessage. The proxy envelope
                // is therefore applied again on resend instead of being wrapped twice.
                if(isRegistration) {
                    // A null return from the handler keeps the original message.
                    onFailHandler?.let { handler ->
                        handler(it)?.let { modified ->
                            wrappedMessage = modified
                        }
                    }

                    CITSLogger.logInfo(TAG, "[OBU: $usingOBUProxy] Not sending registration through websocket because there was no connection. [message $wrappedMessage] added to registration queue.")

                    // Overwrites any registration already waiting.
                    registrationQueue = Pair(wrappedMessage!!, obuProxyType)
                } else {
                    onFailHandler?.let { handler ->
                        handler(it)?.let { modified ->
                            wrappedMessage = modified
                        }
                    }

                    CITSLogger.logInfo(TAG, "[OBU: $usingOBUProxy] Not sending message through websocket because there was no connection. [message $wrappedMessage] added to queue.")

                    messageQueue.add(Pair(wrappedMessage!!, obuProxyType))
                }
            } else {
                CITSLogger.logInfo(TAG, "[OBU: $usingOBUProxy] Not sending message through websocket because there was no connection. [message $finalMessage].")
            }

        }

        return success
    }

    /**
     * Sends a JSON message over the WebSocket connection using the specified OBU Proxy message type.
     *
     * This overload converts the input JSONObject to a JSON string and delegates to the string-based sendMessage method.
     *
     * The message is subject to two default behaviours that can be overridden via the
     * relevant flags:
     *
     * 1. If the connection is not ready to send the message will only be transmitted if
     *    [forceSend] is set to `true`.
     * 2. The message is enqueued when it can not be sent and [queueOnFail] is enabled. Messages are
     *    added to an internal queue and are emitted once the connection state allows sending
     *    messages again.
     *
     *
     * @param jsonMessage The JSONObject to be sent as a message.
     * @param obuProxyType The type of OBU Proxy message being sent.
     * @param forceSend If true, will send the message even when the connection is not marked as
     *                  ready to send.
     * @param queueOnFail If true, will queue the message if it cannot be sent immediately.
     *
     * @return True if the message was handed to the websocket, false otherwise.
     */
    fun sendMessage(
        jsonMessage: JSONObject?,
        obuProxyType: OBUProxyModule? = null,
        forceSend: Boolean = false,
        queueOnFail: Boolean = false
    ): Boolean = sendMessage(
        message = jsonMessage?.toString(),
        obuProxyType = obuProxyType,
        forceSend = forceSend,
        queueOnFail = queueOnFail
    )

    /**
     * For an encrypted binary frame, the bytes are the UTF-8 JSON of an EncryptedMessageWrapper
     * whose decrypted payload is gzip data. Otherwise the frame is gzip data directly.
     */
    internal fun decompressMessage(bytes: ByteString): String {
        return if(encryptionEnabled && encryptionManager.isKeyExchangedDone()) {
            val message = Gson().fromJson(bytes.utf8(), EncryptedMessageWrapper::class.java)
            val decrypted = encryptionManager.decrypt(message)

            decompress(decrypted)
        } else {
            decompress(bytes.toByteArray())
        }
    }

    /**
     * In the listener, the result is used only for logging. Encrypted text is decrypted,
     * un-gzipped and then parsed, while plain text is parsed as is.
     */
    internal fun generateJsonObjectFromMessage(text: String) : JSONObject? {
        return if(encryptionEnabled && encryptionManager.isKeyExchangedDone()) {
            val message = Gson().fromJson(text, EncryptedMessageWrapper::class.java)
            val decrypted = encryptionManager.decrypt(message)

            decompress(decrypted).toJSONObject()
        } else {
            text.toJSONObject()
        }
    }

    /**
     * Cancels the OBU Hello retry handler. Should only be used internally within the SDK.
     */
    internal fun cancelOBURetryHandler() {
        CITSLogger.logInfo(TAG, "Canceling OBU Hello retry handler")
        obuHelloHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Connects to a WebSocket endpoint with the specified configuration.
     *
     * This method establishes a WebSocket connection to the given URL with optional
     * configuration for API key, encryption, and ping/pong intervals. If there is an existing
     * active connection, it will be disconnected before establishing a new one. The provided
     * callback will be invoked for connection events and messages received from the server.
     *
     * @param baseURL The WebSocket endpoint URL configuration containing host and encryption settings.
     * @param usingOBUProxy Flag indicating whether OBU Proxy functionality should be enabled for the connection.
     * @param messageCallback Callback interface for handling connection events and incoming messages.
     * @param apiKey Optional API key for authentication (default: `null`).
     * @param pingIntervalMs Optional interval in milliseconds for sending ping messages. `null` or
     * negative values disable pings (default: `null`).
     * @param environmentKey Optional environment identifier for encrypted connections. Required when
     * [baseURL] uses encryption (default: `null`).
     */
    fun connectWebSocket(
        baseURL: CITSUrl,
        usingOBUProxy: Boolean,
        messageCallback: CITSWebSocketMessageCallback,
        apiKey: String? = null,
        pingIntervalMs: Long? = null,
        environmentKey: String? = null,
    ) {
        // Closes any previous socket, cancels pending reconnects and hello retries, and resets
        // encryption state before the new settings are stored.
        disconnectWebSocket("New connection")

        CITSLogger.logInfo(TAG, "Connecting new websocket..")

        this.baseURL = baseURL
        this.apiKey = apiKey
        this.usingOBUProxy = usingOBUProxy
        this.messageCallback = messageCallback
        // Null or negative becomes 0, which OkHttp treats as pings disabled.
        this.pingIntervalMs = if((pingIntervalMs != null) && (pingIntervalMs >= 0)) pingIntervalMs else 0
        this.environmentKey = environmentKey

        if(baseURL.usesEncryption && environmentKey == null) {
            CITSLogger.logError(TAG, "Can't connect the websocket without an environmentKey when using an encrypted url")
            return
        }

        // build the client and the request
        val client = okHttpClient.newBuilder()
            .pingInterval(this.pingIntervalMs, TimeUnit.MILLISECONDS)
            .build()

        // newBuilder shares the connection pool and dispatcher of the companion client and only
        // overrides the ping interval.
        val request = Request.Builder().apply {
            url(baseURL.getUrlString(context))

            // Header is omitted for a null or empty key.
            if(!apiKey.isNullOrEmpty()) {
                header("be-mobile-api-key", apiKey)
            }

            // User-Agent is set only for encrypted connections, built from the current
            // registration.
            if(encryptionEnabled) {
                header("User-Agent", registration.generateUserAgent())
            }
        }.build()

        activeWebsocket = client.newWebSocket(request, webSocketListener)
    }

    /**
     * Disconnects the currently active websocket connection.
     */
    fun disconnectWebSocket(reason: String = "") {
        val reasonLog = if(reason.isNotEmpty()) " Reason: $reason" else ""

        CITSLogger.logInfo(TAG, "Websocket disconnected manually.$reasonLog")
        // 1000 is the normal-closure code. Clearing activeWebsocket right after means the listener
        // ignores this socket's onClosed, so onDisconnected is not called for a manual disconnect.
        activeWebsocket?.close(1000, reason)
        activeWebsocket = null
        setReadyToSend(false)

        encryptionManager.reset()
        
        // Stops a retry scheduled by onFailure from reopening the socket after a manual
        // disconnect.
        retryHandler.removeCallbacksAndMessages(null)
        obuHelloHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns the current connection readiness state.
     *
     * When true the manager can deliver messages immediately over the active connection.
     * When false messages will be queued until the connection is valid again.
     */
    fun getReadyToSend(): Boolean = readyToSend

    /**
     * Returns whether the client is considered registered with the backend for receiving
     * authenticated messages.
     */
    fun isRegistered(): Boolean = isRegistered

    /**
     * Sends the OBU proxy hello message and schedules a websocket reconnect.
     *
     * If a [sessionId] is provided and the client registration exists, a reconnect attempt is
     * scheduled after a random delay.
     *
     * @param moduleGroups A collection of module group identifiers, passed to the server
     * during the OBU proxy v2 hello handshake to configure which data modules are active.
     * @param sessionId Optional session identifier. When provided the reconnection sequence
     * is initiated after a randomized back-off delay; otherwise no hello is sent.
     */
    fun sendOBUHello(moduleGroups: List<String>, sessionId: String?) {
        // Stored even when null, which clears any previous session.
        this.sessionId = sessionId

        if(sessionId == null) return

        // Without a registration, nothing is sent and no reconnect is scheduled.
        registration?.let { registration ->
            obuHelloHandler.postDelayed({
                connectWebSocket(
                    baseURL = baseURL,
                    usingOBUProxy = usingOBUProxy,
                    messageCallback = messageCallback,
                    apiKey = apiKey,
                    pingIntervalMs = pingIntervalMs,
                    environmentKey = environmentKey
                )
            }, reconnectDelay)

            val helloMessage = if(obuProxyV2) {
                val clientId = registration.fleetClientId
                val vehicleMetadata = registration.vehicleMetaData
                // Missing vehicle metadata counts as not sharing trip information.
                val shareTripBool = vehicleMetadata?.shareTripInformation ?: false

                OBUProxyHello.getJSONObjectV2(
                    clientId = clientId,
                    sessionID = sessionId,
                    moduleGroups = moduleGroups,
                    shareTripInformation = shareTripBool
                )
            } else {
                OBUProxyHello.getJSONObject(sessionID = sessionId)
            }

            // Forced because proxy connections are not marked ready in onOpen. NONE satisfies the
            // proxy's requirement for a module type. Not queued, so a hello that cannot go out is
            // lost.
            sendMessage(helloMessage, OBUProxyModule.NONE, forceSend = true, queueOnFail = false)
        }
    }

    /**
     * Sets whether the manager can safely send messages over the websocket.
     */
    fun setReadyToSend(value: Boolean) {
        // Only a change of state acts, so repeated true calls do not resend anything.
        if(readyToSend != value) {
            readyToSend = value

            if(readyToSend) {
                // Check registration
                registrationQueue?.let { message ->
                    sendMessage(message = message.first, message.second, forceSend = false, queueOnFail = false)
                }
                registrationQueue = null
            }
        }
    }

    /**
     * Sets whether the manager has completed authentication.
     */
    fun setRegistered(value: Boolean) {
        // Only the false-to-true transition flushes the queue.
        if(isRegistered != value) {
            isRegistered = value

            if(isRegistered) {
                // Send messages in queue
                val iterator = messageQueue.iterator()

                while(iterator.hasNext()) {
                    val message = iterator.next()

                    // With queueOnFail false, a failed send is not re-added, so each message is
                    // removed whether or not it was delivered.
                    sendMessage(message = message.first, message.second, forceSend = false, queueOnFail = false)
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Sends an UPDATE_MODULES message to the OBU proxy endpoint to dynamically configure
     * which data modules are active, based on the provided list of module group identifiers.
     *
     * @param moduleGroups A collection of module group identifiers passed to the backend to
     * override the currently active set of data modules on the OBU.
     * @return `true` if the message was handed to the websocket, `false` otherwise.
     */
    @Throws(JSONException::class)
    fun updateOBUProxyModuleGroups(moduleGroups: List<String>): Boolean {
        val json = OBUProxyUpdateModules.getJsonObject(moduleGroups)

        // Neither forced nor queued, so this returns false while the connection is not ready.
        return sendMessage(json, OBUProxyModule.CLIENT_UPDATE)
    }

    companion object {
        private const val TAG = "WebSocketManager"
        /**
         * Used for the connect, read and write timeouts alike.
         */
        private const val CONNECTION_TIMEOUT = 10000L // 10 seconds
        private const val MIN_RECONNECT_DELAY_SECONDS = 5
        private const val MAX_RECONNECT_DELAY_SECONDS_LOW = 15
        private const val MAX_RECONNECT_DELAY_SECONDS_HIGH = 45

        /**
         * Shared by every manager instance. Each connection derives its own client from it.
         */
        private val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build()

        /**
         * Compresses the input string into a GZIP-compressed ByteString.
         *
         * @param string The string to compress.
         * @param charsets The [Charset] used to encode the string.
         */
        fun compress(string: String, charsets: Charset) : ByteString {
            // Initial capacity is only a size hint. The stream grows as needed.
            val outputStream = ByteArrayOutputStream(string.length)
            val gzipOutputStream = GZIPOutputStream(outputStream)

            gzipOutputStream.write(string.toByteArray(charsets))
            // Closing writes the gzip trailer, so it must happen before the bytes are read out.
            gzipOutputStream.close()

            val result = outputStream.toByteArray()
            outputStream.close()

            return ByteString.of(*result)
        }

        /**
         * Decompresses a GZIP-compressed byte array back into a [String].
         *
         * @param compressed The GZIP-compressed bytes to decompress.
         * @return The decompressed string, or an empty string if decompression yields no output.
         */
        fun decompress(compressed: ByteArray): String {
            val inputStream = ByteArrayInputStream(compressed)
            // Empty or non-gzip input makes this constructor throw (EOFException or ZipException),
            // and the exception reaches the caller.
            val gzipInputStream = GZIPInputStream(inputStream, 32)

            var bytesRead: Int

            // Collect all bytes first so multi-byte characters split across reads decode correctly
            val decompressedBytes = ByteArrayOutputStream()
            val buffer = ByteArray(32)

            // read returns -1 at end of stream. Each chunk holds at most 32 bytes.
            while (gzipInputStream.read(buffer).also { bytesRead = it } != -1) {
                decompressedBytes.write(buffer, 0, bytesRead)
            }

            gzipInputStream.close()
            inputStream.close()

            return String(decompressedBytes.toByteArray(), Charsets.UTF_8)
        }
    }
}
