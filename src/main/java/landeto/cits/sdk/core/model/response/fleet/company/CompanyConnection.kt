/*
 * Holds a company id, a connected flag, and an optional invite code and message.
 */
package landeto.cits.sdk.core.model.response.fleet.company

data class CompanyConnection(
    val companyId: String,
    val connected: Boolean,
    val inviteCode: String?,
    val message: String?
)
