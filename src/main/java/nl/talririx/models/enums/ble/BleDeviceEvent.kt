/*
 * Names the connection and pairing outcomes of a BLE device, from connecting or disconnecting to
 * unpairing all devices.
 */
package nl.talririx.models.enums.ble

enum class BleDeviceEvent {
    CONNECTED,
    CONNECTED_WOOF,
    DISCONNECTED,
    PAIRING_NO_DEVICES_FOUND,
    PAIRING_MULTIPLE_DEVICES_FOUND_ONE,
    PAIRING_MULTIPLE_DEVICES_FOUND_TWO,
    PAIRING_MULTIPLE_DEVICES_FOUND_COMBO,
    PAIRING_CONNECTING_NEW_DEVICE,
    PAIRING_NEW_DEVICE_CONNECTED,
    PAIRING_CONNECTION_FAILED,
    UNPAIRED_ALL_DEVICES
}
