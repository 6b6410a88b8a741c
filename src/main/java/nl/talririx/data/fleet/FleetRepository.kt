package nl.talririx.data.fleet

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cits2.CitsManager
import app.singleton.SingletonHolder
import landeto.cits.sdk.core.interfaces.CompanyMessageListener
import landeto.cits.sdk.core.model.data.BMCompany
import landeto.cits.sdk.core.model.response.fleet.company.CompanyConnection
import landeto.cits.sdk.core.model.response.fleet.company.CompanyConnectionIncludingRefCode
import landeto.cits.sdk.core.model.response.fleet.company.CompanyDetails
import nl.talririx.models.fleet.FleetCompany

/**
 * The fleet company the user is connected to. refresh asks the C-ITS company module for the
 * company's current info; its reply updates the company (connected, name, contact info), a forced
 * disconnect marks it revoked, and hasConnectionIssue tells whether the last answer showed it
 * revoked or not connected.
 */
class FleetRepository(private val context: Context) : CompanyMessageListener {
    companion object : SingletonHolder<FleetRepository>(::FleetRepository)

    private val mutableFleetCompany = MutableLiveData<FleetCompany?>()
    val fleetCompany: LiveData<FleetCompany?> get() = mutableFleetCompany

    @JvmField
    var hasConnectionIssue = false

    private val pendingCallbacks = mutableListOf<(FleetCompany?) -> Unit>()

    /**
     * Without forceAsync a company that is known and connected is handed back at once; otherwise
     * (or with no C-ITS service running) the callback waits for the company module's reply.
     */
    fun refresh(callback: ((FleetCompany?) -> Unit)? = null, forceAsync: Boolean = false) {
        val company = fleetCompany.value
        val companyModule = CitsManager.serviceRef.get()?.companyModuleManager
        if (company == null || companyModule == null || (!forceAsync && company.connected)) {
            callback?.invoke(company)
            return
        }
        callback?.let { synchronized(pendingCallbacks) { pendingCallbacks.add(it) } }
        companyModule.companyMessageListener = this
        companyModule.requestCompanyList(company.id)
    }

    /** The company the fleet onboarding has just connected. */
    fun setCompany(company: FleetCompany) = update(company)

    private fun update(company: FleetCompany?) {
        hasConnectionIssue = company != null && (company.revoked || !company.connected)
        mutableFleetCompany.postValue(company)
        val callbacks = synchronized(pendingCallbacks) { pendingCallbacks.toList().also { pendingCallbacks.clear() } }
        callbacks.forEach { it(company) }
    }

    override fun onGetCompanyListResponseReceived(companies: List<BMCompany>) {
        val company = fleetCompany.value ?: return
        val bmCompany = companies.firstOrNull { it.companyId == company.id }
        if (bmCompany != null) company.updateCompanyInfo(bmCompany) else company.connected = false
        update(company)
    }

    override fun onForceDisconnectCompanyReceived(companyId: String) {
        val company = fleetCompany.value ?: return
        if (company.id == companyId) {
            company.revoked = true
            update(company)
        }
    }

    override fun onErrorResponse(type: Int, message: String) {
        update(fleetCompany.value)
    }

    // The other company-module replies belong to the onboarding flow, which asks for none of them here.
    override fun onCheckInviteCodeResponse(status: String, message: String?) {}
    override fun onConnectCompaniesResponseReceived(connections: List<CompanyConnection>) {}
    override fun onConnectCompanyResponseReceivedIncludingRefCode(connection: CompanyConnectionIncludingRefCode) {}
    override fun onDisconnectCompaniesResponseReceived(connections: List<CompanyConnection>) {}
    override fun onGetCompaniesResponseReceived(companies: List<CompanyDetails>) {}
    override fun onGetCompanyResponseReceived(company: BMCompany, inviteCode: String) {}
    override fun onSuggestedCompanyReceived(company: BMCompany, inviteCode: String) {}
    override fun onUnknownMessageType() {}
}
