package onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.location.cache.CountrySettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The state shared by the legacy parking onboarding, log-in and register screens (activity
 * scoped): whether the flow is the EV charging one, whether an existing registration is being
 * edited, the onboarding step shown, and the phone number and SMS code of the forgot-password
 * steps.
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

    /** The phone number typed in the log-in flow's forgot-password step (without its country). */
    @JvmField
    var phoneNumber: String = ""

    /** That number's country (UserCountries), the current country to start with. */
    @JvmField
    var countryCode: Int = CountrySettings.country

    /** The SMS code typed on the forgot-password SMS step; the new password step sends it. */
    @JvmField
    var verificationCode: String = ""

    /** The SMS step's name for [verificationCode]. */
    fun getSmsCode(): String = verificationCode

    fun showStep(index: Int) {
        step.value = index
    }
}
