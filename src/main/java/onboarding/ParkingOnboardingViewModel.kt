package onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The state shared by the legacy parking onboarding, log-in and register screens (activity
 * scoped): whether the flow is the EV charging one, whether an existing registration is being
 * edited, and the onboarding step shown.
 */
class ParkingOnboardingViewModel : ViewModel() {
    /** Set from the "isEV" extra before the state is collected (ParkingOnboardingActivity). */
    @JvmField
    var isEv: Boolean = false

    /** Set from ParkingRegisterActivityArgs.isEditFlow. */
    val isEditFlow = MutableLiveData(false)

    private val step = MutableStateFlow(0)

    /** The index of the onboarding step shown; 0 is the first. */
    @JvmField
    val state: StateFlow<Int> = step

    fun showStep(index: Int) {
        step.value = index
    }
}
