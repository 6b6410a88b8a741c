/*
 * Callbacks for answers to company requests: invite code checks, connecting and disconnecting
 * companies, company lookups and suggestions, forced disconnects, errors, and messages of an
 * unrecognised type.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.data.BMCompany
import landeto.cits.sdk.core.model.response.fleet.company.CompanyConnection
import landeto.cits.sdk.core.model.response.fleet.company.CompanyConnectionIncludingRefCode
import landeto.cits.sdk.core.model.response.fleet.company.CompanyDetails

interface CompanyMessageListener {
    fun onCheckInviteCodeResponse(status: String, message: String?)

    fun onConnectCompaniesResponseReceived(connections: List<CompanyConnection>)

    fun onConnectCompanyResponseReceivedIncludingRefCode(connection: CompanyConnectionIncludingRefCode)

    fun onDisconnectCompaniesResponseReceived(connections: List<CompanyConnection>)

    /**
     * [type] is the CompanyModuleMessageType value of the failed request.
     */
    fun onErrorResponse(type: Int, message: String)

    fun onForceDisconnectCompanyReceived(companyId: String)

    fun onGetCompaniesResponseReceived(companies: List<CompanyDetails>)

    fun onGetCompanyListResponseReceived(companies: List<BMCompany>)

    /**
     * This callback and onSuggestedCompanyReceived both pass a company together with an invite
     * code.
     */
    fun onGetCompanyResponseReceived(company: BMCompany, inviteCode: String)

    fun onSuggestedCompanyReceived(company: BMCompany, inviteCode: String)

    /**
     * Takes no arguments, so the message that was not recognised is not passed on.
     */
    fun onUnknownMessageType()
}
