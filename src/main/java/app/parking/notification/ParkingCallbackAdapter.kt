/*
 * Sends a single-argument callback to one of two targets chosen by kind. Kind 0 reads a RouteEvent
 * and refreshes a ParkingNotificationManager; any other kind passes a Boolean to the settings
 * banner.
 */
package app.parking.notification

import nl.talririx.fmcore.models.eventbuses.RouteEvent
import settings.general.SettingsHomeViewModel

class ParkingCallbackAdapter(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                val routeEvent = event as RouteEvent // <-- cast naar RouteEvent
                // Every routeState except 3 triggers a recompute.
                if (routeEvent.routeState != 3) {
                    (target as ParkingNotificationManager).updateNotificationState()
                }
            }
            else -> {
                val isVisible = event as Boolean // <-- cast naar Boolean
                (target as SettingsHomeViewModel).setBannerVisible(isVisible)
            }
        }
    }
}
