package nl.talririx.lba.task

import app.parking.notification.TopNotificationManager
import information.InformationState
import nl.talririx.models.data.PopupMovementState
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.views.BaseDrivingModeView
import nl.talririx.views.RouteView

/**
 * Bus handlers of the main screen. Kind 1: a popup's movement state goes to [InformationState];
 * kind 3: a new highest speed becomes the top notification; kind 27: the route view keeps the new
 * drive state and, once the driver stops driving, hides its "navigate to" text; kind 28: a
 * driving-mode view stops its speed-limit animation on each drive-state change (the plainest
 * reading: the first commit holds no body and names no condition).
 */
class BusEventHandlers(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            1 -> (target as InformationState).onStateChanged(event as PopupMovementState)
            3 -> (target as TopNotificationManager).topSpeedState.value = event as Int
            27 -> {
                val routeView = target as RouteView
                routeView.driveState = event as DriveState
                if (event != DriveState.DRIVING) routeView.showNavigateTo(false)
            }
            28 -> (target as BaseDrivingModeView<*>).stopAnimations()
        }
    }
}
