package app.bottomsheet2

import app.notification.AppPrefs
import app.ui.buttons.PickerState
import nl.talririx.models.enums.SignalScreens

class SaveSignalScreenAction(
    val host: CustomRouteViewModel,
    val speedState: PickerState,
    val key: String
) : () -> Unit {
    /**
     * Parses the text from replace() as an Int. Any text that does not parse is saved as 0.
     */
    override fun invoke() {
        val value =
            speedState.text.value.replace(key, "").toIntOrNull() ?: 0

        // Preference that belongs to the signal screen, chosen by its ordinal
        val prefKey = when (SignalScreens.MAXIMUM_SPEED.ordinal) {
            SignalScreens.MAXIMUM_SPEED.ordinal -> AppPrefs.signalMaximumSpeed
            0 -> AppPrefs.signalGalbeZoSeconds
            1 -> AppPrefs.signalSpeedCamSeconds
            2 -> AppPrefs.signalSectionControlSeconds
            3 -> AppPrefs.signalTrafficJamSeconds
            12 -> AppPrefs.signalHotspotsSeconds
            13 -> AppPrefs.signalRoadWorksSeconds
            else -> null
        }

        // The value is saved before the custom route is closed.
        AppPrefs.setIntPref(host.application, prefKey, value)
        host.closeCustomRoute()
    }
}
