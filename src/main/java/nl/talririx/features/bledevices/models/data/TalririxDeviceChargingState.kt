/*
 * Maps a numeric charging code from the device to an enum. fromDeviceState returns the first
 * constant whose state matches, and any unknown code, for example 7, gives CONSUMING.
 */
package nl.talririx.features.bledevices.models.data

enum class TalririxDeviceChargingState(val state: Int) {
    CONSUMING(0),
    CHARGING(1),
    CHARGING_DONE(2);

    companion object {
        fun fromDeviceState(deviceState: Int): TalririxDeviceChargingState {
            values().forEach {
                if (it.state == deviceState) {
                    return it
                }
            }
            return CONSUMING
        }
    }
}
