/*
 * A lifecycle callback that has the vehicle view model update its UI state on each ON_RESUME event
 * and ignores every other event.
 */
package settings.general

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ResumeRefreshObserver(
    private val target: MyVehicleViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            target.updateUiState()
        }
    }
}
