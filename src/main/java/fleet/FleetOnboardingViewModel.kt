package fleet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.talririx.models.fleet.FleetCompany
import nl.talririx.models.fleet.InviteCodeStatus

/**
 * State of the fleet onboarding flow, shared by FleetOnboardingActivity and its fragments: the
 * code and name the user types with whether each is valid, the invite code's status, the company
 * it connected and the timing of the flow (startTimeMillis stays -1 until the code screen opens).
 */
class FleetOnboardingViewModel : ViewModel() {
    @JvmField var oldCompanyId: String = ""
    @JvmField var startTimeMillis: Long = -1L
    @JvmField var flowName: String = "[FleetOnboarding]"
    @JvmField var code: String = ""
    @JvmField val codeValid = MutableLiveData(false)
    @JvmField val codeStatus = MutableLiveData<InviteCodeStatus?>()
    @JvmField var name: String = ""
    @JvmField val nameValid = MutableLiveData(false)
    @JvmField val company = MutableLiveData<FleetCompany?>()
}
