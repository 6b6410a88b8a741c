/*
 * A Company Module message with a success flag, an invite code and one BMCompany.
 */
package landeto.cits.sdk.core.model.response.fleet.company

import landeto.cits.sdk.core.model.data.BMCompany

data class CompanyInfoMessage(
    override val type: Int,
    val success: Boolean,
    val inviteCode: String,
    val company: BMCompany
) : CompanyModuleMessage()
