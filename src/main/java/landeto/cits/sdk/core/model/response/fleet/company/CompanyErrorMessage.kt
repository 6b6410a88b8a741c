/*
 * A Company Module message with a success flag and a non-nullable text message.
 */
package landeto.cits.sdk.core.model.response.fleet.company

data class CompanyErrorMessage(
    override val type: Int,
    val success: Boolean,
    val message: String
) : CompanyModuleMessage()
