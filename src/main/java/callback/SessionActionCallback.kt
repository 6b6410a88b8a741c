/*
 * Two-argument callback whose behaviour is chosen by the id given at construction. For id 0 it
 * reads the first argument as a parking-session action result and tells the target
 * ParkingStopCallback whether it equals ACTION_SUCCESS. For any other id it reads the second
 * argument as a lifecycle event. On ON_RESUME it refreshes the pro banner of the target
 * UserPinViewModel.
 */
package callback

import androidx.lifecycle.Lifecycle
import app.bottomsheet2.UserPinViewModel
import app.car.callbacks.ParkingStopCallback
import nl.talririx.models.enums.ParkingSessionActionResponseState

class SessionActionCallback(
    private val target: Any?,
    private val id: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (id) {
            0 -> {
                // Each branch ignores the other argument, and the target and argument types must
                // match the id or the casts throw.
                val state = first as ParkingSessionActionResponseState
                (target as ParkingStopCallback).invoke(state == ParkingSessionActionResponseState.ACTION_SUCCESS)
            }
            else -> {
                val event = second as Lifecycle.Event
                // Only ON_RESUME acts, and every other lifecycle event is ignored.
                when (event) {
                    Lifecycle.Event.ON_RESUME -> (target as UserPinViewModel).refreshProBanner()
                    else -> {
                    }
                }
            }
        }
    }
}
