package nl.talririx.lba.task

import app.parking.notification.TopNotificationManager
import information.InformationState
import nl.talririx.models.data.PopupMovementState

/**
 * Bus handlers of the main screen. Kind 1: a popup's movement state goes to [InformationState];
 * kind 3: a new highest speed becomes the top notification.
 */
class BusEventHandlers(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            1 -> (target as InformationState).onStateChanged(event as PopupMovementState)
            3 -> (target as TopNotificationManager).topSpeedState.value = event as Int
        }
    }
}
