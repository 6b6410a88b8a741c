package app.menu

/**
 * The state of the user's BLE device as the menu's device item shows it: none paired (DEFAULT),
 * an update available (WARNING), an update running (UPDATING), connected or not connected.
 */
enum class BleStatus {
    DEFAULT,
    WARNING,
    UPDATING,
    CONNECTED,
    NOT_CONNECTED,
}
