/*
 * A Company Module message with an invite code, a BMCompany and a reason string.
 */
package landeto.cits.sdk.core.model.response.fleet.company

import landeto.cits.sdk.core.model.data.BMCompany

data class SuggestedCompanyMessage(
    override val type: Int,
    val inviteCode: String,
    val company: BMCompany,
    val reason: String
) : CompanyModuleMessage()
