package landeto.cits.sdk.core.model.enums

/**
 * Connection state of an OBU module group, as the proxy's status updates report it.
 */
enum class BMConnectionStatus {
    CONNECTED,
    RECONNECTING,
    DISCONNECTED
}
