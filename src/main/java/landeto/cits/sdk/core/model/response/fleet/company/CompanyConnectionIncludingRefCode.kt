/*
 * A connection result like CompanyConnection, but its invite code and ref code are non-nullable.
 */
package landeto.cits.sdk.core.model.response.fleet.company

data class CompanyConnectionIncludingRefCode(
    val companyId: String,
    val connected: Boolean,
    val inviteCode: String,
    val refCode: String,
    val message: String?
)
