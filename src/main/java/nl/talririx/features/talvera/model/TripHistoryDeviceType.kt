package nl.talririx.features.talvera.model

import androidx.annotation.StringRes
import nl.talririx.R

/**
 * The device that records the trips of the trip history: the phone itself, or the dash device.
 */
sealed class TripHistoryDeviceType(@StringRes val nameRes: Int) {
    object Dash : TripHistoryDeviceType(R.string.trip_history_device_dash)
    object Phone : TripHistoryDeviceType(R.string.trip_history_device_phone)
}
