package fleet

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cits2.CitsManager
import landeto.cits.sdk.core.interfaces.CompanyMessageListener
import landeto.cits.sdk.core.model.data.BMCompany
import landeto.cits.sdk.core.model.response.fleet.company.CompanyConnection
import landeto.cits.sdk.core.model.response.fleet.company.CompanyConnectionIncludingRefCode
import landeto.cits.sdk.core.model.response.fleet.company.CompanyDetails
import nl.talririx.data.fleet.FleetRepository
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

    /**
     * Asks the C-ITS company module whether [code] belongs to a company; its answer (or UNKNOWN
     * when no C-ITS service runs or the answer is an error) lands in [codeStatus].
     */
    fun checkInviteCode() {
        val module = CitsManager.serviceRef.get()?.companyModuleManager
        if (module == null) {
            codeStatus.value = InviteCodeStatus.UNKNOWN
            return
        }
        module.companyMessageListener = OnboardingListener(null)
        module.requestCheckInviteCode(code)
    }

    /**
     * Connects the company of [code] with the typed [name] as the employee's reference, then
     * fetches the company's details: the connected company is handed to the fleet repository
     * (which the main screen and the company screen read) and posted to [company].
     */
    fun connectCompany(context: Context) {
        val module = CitsManager.serviceRef.get()?.companyModuleManager ?: return
        module.companyMessageListener = OnboardingListener(context.applicationContext)
        module.requestConnectCompanyIncludingRefCode(code, name)
    }

    private inner class OnboardingListener(private val context: Context?) : CompanyMessageListener {
        override fun onCheckInviteCodeResponse(status: String, message: String?) {
            codeStatus.postValue(InviteCodeStatus.fromKey(status) ?: InviteCodeStatus.UNKNOWN)
        }

        override fun onConnectCompanyResponseReceivedIncludingRefCode(connection: CompanyConnectionIncludingRefCode) {
            CitsManager.serviceRef.get()?.companyModuleManager?.requestCompanyInfo(connection.inviteCode)
        }

        override fun onGetCompanyResponseReceived(company: BMCompany, inviteCode: String) {
            val context = context ?: return
            val fleetCompany = FleetCompany.init(context, company, inviteCode).also { it.employeeName = name }
            FleetRepository.getInstance(context).setCompany(fleetCompany)
            this@FleetOnboardingViewModel.company.postValue(fleetCompany)
        }

        override fun onErrorResponse(type: Int, message: String) {
            codeStatus.postValue(InviteCodeStatus.UNKNOWN)
        }

        // The other replies belong to the company screens (FleetRepository), not to this flow.
        override fun onConnectCompaniesResponseReceived(connections: List<CompanyConnection>) {}
        override fun onDisconnectCompaniesResponseReceived(connections: List<CompanyConnection>) {}
        override fun onForceDisconnectCompanyReceived(companyId: String) {}
        override fun onGetCompaniesResponseReceived(companies: List<CompanyDetails>) {}
        override fun onGetCompanyListResponseReceived(companies: List<BMCompany>) {}
        override fun onSuggestedCompanyReceived(company: BMCompany, inviteCode: String) {}
        override fun onUnknownMessageType() {}
    }
}
