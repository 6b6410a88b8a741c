package nl.talririx.models.enums.ble

/**
 * Type of BLE scan: either a scan for pairing a new device or a scan for connecting a device.
 */
enum class BleScanType {
    PAIR_NEW_DEVICE,
    PAIR_NEW_DEVICE_RESCAN,
    CONNECT_FOREGROUND,
    CONNECT_BACKGROUND,
    CONNECT_BACKGROUND_HIGH_POWERED;

    /**
     * Covers exactly the three CONNECT_ values. Add any new CONNECT_ value here as well.
     */
    fun isConnectingScan(): Boolean {
        return this == CONNECT_FOREGROUND || this == CONNECT_BACKGROUND || this == CONNECT_BACKGROUND_HIGH_POWERED
    }

    /**
     * Each of the five values is either pairing or connecting, never both.
     */
    fun isPairingScan(): Boolean {
        return this == PAIR_NEW_DEVICE || this == PAIR_NEW_DEVICE_RESCAN
    }
}
