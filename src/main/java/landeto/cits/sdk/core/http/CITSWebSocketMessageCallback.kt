package landeto.cits.sdk.core.http

/**
 * What the websocket manager reports to the service: connection changes and each message, already
 * decompressed.
 */
interface CITSWebSocketMessageCallback {
    fun onConnected()

    fun onDisconnected()

    fun onMessage(decompressedMessage: String)
}
