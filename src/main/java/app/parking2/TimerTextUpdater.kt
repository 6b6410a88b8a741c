/*
 * Writes three time parts into the parking layout's title as hours:minutes:seconds, joining the
 * strings as given without padding.
 */
package app.parking2

import nl.talririx.views.parking.ParkingSettingsNormalLayout

class TimerTextUpdater(private val layout: ParkingSettingsNormalLayout) : Function3<String, String, String, Unit> {
    override fun invoke(hours: String, minutes: String, seconds: String) {
        layout.binding.titleText.text = "$hours:$minutes:$seconds"
    }
}
