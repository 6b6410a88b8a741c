package landeto.cits.sdk.core.model.response.fleet.company

/**
 * Payload listing company details.
 */
data class CompaniesInfoMessage(
    override val type: Int,
    val success: Boolean,
    val companies: List<CompanyDetails>
) : CompanyModuleMessage()
