package nl.talririx.managers.ble

/**
 * The kind of BLE device: the first generation (ONE) or the one with a screen and two buttons (TWO).
 * Passed as a Serializable navigation argument and intent extra.
 */
enum class BleDeviceType {
    FM_ONE,
    FM_TWO
}
