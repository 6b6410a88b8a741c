package landeto.cits.sdk.core.http

import landeto.cits.sdk.core.extensions.toByteString
import landeto.cits.sdk.core.interfaces.CITSLogger
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * WebSocket listener for CITS connections that handles all WebSocket lifecycle events and messages.
 * This class processes different types of websocket events including messages (both text and binary),
 * connection state changes, and error handling.
 *
 * The listener manages both regular WebSocket communication and encrypted message handling when
 * encryption is enabled in the WebSocket manager.
 *
 */
class CITSWebSocketManagerListener internal constructor(
    private val manager: CITSWebSocketManager
): WebSocketListener() {

    /**
     * Handles incoming text messages from the WebSocket connection.
     *
     * This method processes text messages by:
     * 1. Converting the message to a byte array and updating the total received bytes count.
     * 2. If encryption is enabled but key exchange is not complete, completes the key exchange
     *    and notifies the manager that the connection is ready.
     * 3. For normal messages, parses the message into a JSON object and logs the message type.
     * 4. Forwards the message to the registered callback handler.
     *
     * @param webSocket The WebSocket instance that received the message
     * @param text The text message received from the WebSocket server
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        // Ignores events from sockets that were replaced or closed through disconnectWebSocket.
        if(webSocket != manager.activeWebsocket) return

        manager.totalReceived += text.toByteArray().size

        // On an encrypted connection, the first text frame is treated as the server's key-exchange
        // reply. onConnected fires here, because onOpen skips it for encrypted connections.
        if(manager.encryptionEnabled && !manager.encryptionManager.isKeyExchangedDone()) {
            manager.encryptionManager.completeKeyExchange(text.toByteString())
            manager.setReadyToSend(true)
            manager.messageCallback.onConnected()
        } else {
            // The parsed JSON is only logged. The callback below receives the raw text, which is
            // still the encrypted wrapper when encryption is on.
            manager.generateJsonObjectFromMessage(text).let { json ->
                CITSLogger.logInfo(TAG, "Text message received [type ${json?.get("type")}] | totalReceived[${manager.totalReceived}] | " +
                                "totalTransmitted[${manager.totalTransmitted}]")
            }

            manager.messageCallback.onMessage(text)
        }
    }

    /**
     * Handles incoming binary messages from the WebSocket connection.
     *
     * This method processes binary messages by:
     * 1. Converting the message to a byte array and updating the total received bytes count.
     * 2. If encryption is enabled but key exchange is not complete, completes the key exchange
     *    and notifies the manager that the connection is ready.
     * 3. For encrypted messages, decrypts the message using the encryption manager's key.
     * 4. Forwards the decompressed message content to the registered callback handler.
     *
     * @param webSocket The WebSocket instance that received the message
     * @param bytes The binary message received from the WebSocket server
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        if(webSocket != manager.activeWebsocket) return

        // Counts wire bytes, that is compressed and possibly encrypted, not the decoded size.
        manager.totalReceived += bytes.toByteArray().size

        // Same key-exchange handling as for text frames. The first binary frame on an encrypted
        // connection completes the exchange.
        if(manager.encryptionEnabled && !manager.encryptionManager.isKeyExchangedDone()) {
            manager.encryptionManager.completeKeyExchange(bytes)
            manager.setReadyToSend(true)
            manager.messageCallback.onConnected()
        } else {
            val messageContent = manager.decompressMessage(bytes)

            CITSLogger.logInfo(TAG, "Binary message received [decompressed $messageContent] | totalReceived[${manager.totalReceived}] | "+
                    "totalTransmitted[${manager.totalTransmitted}]")

            manager.messageCallback.onMessage(decompressedMessage = messageContent)
        }
    }

    /**
     * Handles WebSocket connection closure events.
     *
     * This method is called when the WebSocket connection is closed and performs the following actions:
     * 1. Updates the total received bytes count with the closing message size.
     * 2. Resets the subsequent failed reconnects counter.
     * 3. Resets the encryption manager state.
     * 4. Logs the closure details including code and reason.
     * 5. Updates the ready state to indicate the connection is closed.
     * 6. Notifies the registered callback of the disconnection.
     *
     * @param webSocket The WebSocket instance that closed
     * @param code The status code indicating why the connection was closed
     * @param reason The human-readable reason for the connection closure
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if(webSocket != manager.activeWebsocket) return

        // The close reason's byte size is counted as received data.
        manager.totalReceived += reason.toByteArray().size

        // A clean close resets the failure count, so the next reconnect delay is again bounded by
        // 15 seconds.
        manager.subsequentFailedReconnects = 0

        manager.encryptionManager.reset()

        CITSLogger.logInfo(TAG, "Websocket disconnected [code $code] [reason $reason] | totalReceived[${manager.totalReceived}] | "+
                "totalTransmitted[${manager.totalTransmitted}]")

        // Unlike onFailure, no reconnect is scheduled after a clean close.
        manager.setReadyToSend(false)
        manager.messageCallback.onDisconnected()
    }

    /**
     * Handles WebSocket connection failures and initiates automatic reconnection attempts.
     *
     * This method is called when the WebSocket connection fails and performs the following actions:
     * 1. Updates the total received bytes count with the error response size.
     * 2. Increments the subsequent failed reconnects counter.
     * 3. Logs the error details including the throwable and response.
     * 4. Updates the ready state to indicate the connection is lost.
     * 5. Notifies the registered callback of the disconnection.
     * 6. Schedules an automatic reconnection attempt after the calculated delay.
     *
     * The reconnection uses the same configuration parameters that were originally
     * provided when connectWebSocket was called, ensuring consistency across reconnection attempts.
     *
     * @param webSocket The WebSocket instance that failed
     * @param t The throwable that caused the failure
     * @param response The HTTP response (if any) that caused the failure, or null
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if(webSocket != manager.activeWebsocket) return

        // A null response prints as "null", which adds 4 bytes.
        manager.totalReceived += response.toString().toByteArray().size
        // From the second consecutive failure on, the random delay bound rises to 45 seconds.
        manager.subsequentFailedReconnects++

        CITSLogger.logError(TAG, "WebSocket connection failed: [throwable $t] [response $response] | totalReceived[${manager.totalReceived}] | "+
                "totalTransmitted[${manager.totalTransmitted}]")

        manager.setReadyToSend(false)
        manager.messageCallback.onDisconnected()

        // Reuses the stored settings. connectWebSocket disconnects first, and disconnectWebSocket
        // cancels this post if it is still pending.
        manager.retryHandler.postDelayed({
            manager.connectWebSocket(
                baseURL = manager.baseURL,
                usingOBUProxy = manager.usingOBUProxy,
                messageCallback = manager.messageCallback,
                apiKey = manager.apiKey,
                pingIntervalMs = manager.pingIntervalMs,
                environmentKey = manager.environmentKey
            )
        }, manager.reconnectDelay)
    }

    /**
     * Handles the successful opening of a WebSocket connection.
     *
     * This method is called when the WebSocket connection is successfully established and performs
     * the following actions:
     * 1. Updates the total received bytes count with the opening response size.
     * 2. Resets the subsequent failed reconnects counter.
     * 3. Logs the successful connection details including the response information.
     * 4. Initiates encryption key exchange if encryption is enabled, otherwise notifies the
     *    registered callback of the successful connection.
     *
     * For encrypted connections, the method:
     * - Sets up the encryption manager with the user agent and the environment key
     * - Generates and sends the initial public key
     * - Waits for the key exchange completion before marking the connection as ready
     *
     * For non-encrypted connections without OBU proxy, the connection is immediately marked
     * as ready to send messages.
     *
     * @param webSocket The WebSocket instance that opened
     * @param response The HTTP response received during connection establishment
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        if(webSocket != manager.activeWebsocket) return

        manager.totalReceived += response.toString().toByteArray().size
        // A successful open clears the failure streak, resetting the delay bound.
        manager.subsequentFailedReconnects = 0

        CITSLogger.logInfo(TAG, "WebSocket connected [response $response] | totalReceived[${manager.totalReceived}] | "+
                "totalTransmitted[${manager.totalTransmitted}]")

        // For encrypted connections, onConnected and readiness wait until the server answers the
        // key exchange in onMessage.
        if(manager.encryptionEnabled) {
            manager.environmentKey?.let { environmentKey ->
                // Setup the encrypted message handlers
                manager.encryptionManager.setup(manager.userAgent, environmentKey)

                // Send the initial public key
                webSocket.send(manager.encryptionManager.startKeyExchange().toByteString())
            }
        } else {
            manager.messageCallback.onConnected()
        }
        
        // A proxy connection without encryption gets onConnected but stays not ready. Only forced
        // sends go out until setReadyToSend(true) is called elsewhere.
        if(!manager.usingOBUProxy && !manager.encryptionEnabled) {
            // There is no handshake process to complete, we are ready to send messages
            manager.setReadyToSend(true)
        }
    }

    private companion object {
        private const val TAG = "WebSocketManager"
    }
}
