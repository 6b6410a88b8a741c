package nl.talririx.models.enums

/** The state of the phone's Bluetooth adapter. */
enum class BluetoothAdapterStatus {
    OFF,
    TURNING_ON,
    ON,
    TURNING_OFF,
}
