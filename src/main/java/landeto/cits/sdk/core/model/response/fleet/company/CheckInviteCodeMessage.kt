/*
 * Models an invite-code check result; message may be null, status is required.
 */
package landeto.cits.sdk.core.model.response.fleet.company

data class CheckInviteCodeMessage(
    override val type: Int,
    val success: Boolean,
    val message: String?,
    val status: String
) : CompanyModuleMessage()
