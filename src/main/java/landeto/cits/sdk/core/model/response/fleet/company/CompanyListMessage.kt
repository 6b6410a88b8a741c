/*
 * A Company Module message with a success flag, an optional message and a list of BMCompany.
 */
package landeto.cits.sdk.core.model.response.fleet.company

import landeto.cits.sdk.core.model.data.BMCompany

data class CompanyListMessage(
    override val type: Int,
    val success: Boolean,
    val message: String?,
    val companies: List<BMCompany>
) : CompanyModuleMessage()
