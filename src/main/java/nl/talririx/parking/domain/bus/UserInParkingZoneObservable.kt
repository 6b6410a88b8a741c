package nl.talririx.parking.domain.bus

import app.map.StateObservable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object UserInParkingZoneObservable : StateObservable<Boolean>() {

    /**
     * Initial value is false, user not in any parking zone
     */
    override val initialValue = false

    /**
     * SupervisorJob keeps the scope usable after a failed reset, so later resets still launch.
     */
    private val resetScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Will launch a Coroutine that will reset the state
     */
    override fun reset() = launchReset()

    /**
     * Reset to initialValue, launches in a Coroutine
     */
    fun launchReset() {
        // Returns before the value is sent.
        resetScope.launch {
            send(initialValue)
        }
    }
}
