package app.modules.overlay.listeners

import android.location.Location
import nl.talririx.services.standoutwindows.OverlayStandOutWindow

/** Each new location (the 25 m location bus): the overlay measures from it and picks its report again. */
class AlertedReportsSubscriber(private val window: OverlayStandOutWindow) : (Location) -> Unit {
    override fun invoke(location: Location) {
        window.lastLocation = location
        window.refreshCurrentReport()
    }
}
