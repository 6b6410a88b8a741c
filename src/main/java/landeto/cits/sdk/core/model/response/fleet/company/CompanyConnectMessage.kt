package landeto.cits.sdk.core.model.response.fleet.company

/**
 * Payload containing a list of company connections.
 */
data class CompanyConnectMessage(
    override val type: Int,
    val success: Boolean,
    val connections: List<CompanyConnection>
) : CompanyModuleMessage()
