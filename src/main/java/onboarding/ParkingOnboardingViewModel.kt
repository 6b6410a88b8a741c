package onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.location.cache.CountrySettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The state shared by the legacy parking onboarding, log-in and register screens (activity
 * scoped): whether the flow is the EV charging one, whether an existing registration is being
 * edited, the onboarding step shown, and the phone number, its country and the SMS code that the
 * forgot-password new password step sends.
 */
class ParkingOnboardingViewModel : ViewModel() {
    /** Set from the "isEV" extra before the state is collected (ParkingOnboardingActivity). */
    @JvmField
    var isEv: Boolean = false

    /** true in the EV charging flow: the register payment steps then show the EV title. */
    @JvmField
    val evEnabled = MutableLiveData(false)

    /** The SEPA step's name for [evEnabled]. */
    @JvmField
    val fromEv: LiveData<Boolean> = evEnabled

    /** The register NAW step's name for [evEnabled]. */
    @JvmField
    val isEvOnboarding: LiveData<Boolean> = evEnabled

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

    /** The SMS code verified on the SMS step (SmsCodeObserver hands it on); the new password step sends it. */
    @JvmField
    var verificationCode: String = ""

    fun showStep(index: Int) {
        step.value = index
    }
}
