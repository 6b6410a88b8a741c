/*
 * Models a company-module response holding one CompanyConnectionIncludingRefCode rather than a
 * list.
 */
package landeto.cits.sdk.core.model.response.fleet.company

data class CompanyConnectIncludingRefCodeMessage(
    override val type: Int,
    val success: Boolean,
    val connection: CompanyConnectionIncludingRefCode
) : CompanyModuleMessage()
