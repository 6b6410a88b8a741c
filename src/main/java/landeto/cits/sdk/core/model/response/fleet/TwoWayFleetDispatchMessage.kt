/*
 * Models a two-way fleet dispatch reply: an outer type, success flag and message wrap a pushed
 * message that carries the sending company, a timestamp and localized text.
 */
package landeto.cits.sdk.core.model.response.fleet

import java.util.Date

data class TwoWayFleetDispatchMessage(
    val type: Int,
    val success: Boolean,
    val message: String,
    val pushMessage: PushMessage
){
    data class PushMessage(
        val id: String,
        val clientID: String,
        val content: DispatchMessageContent,
        val fluxCompany: FluxCompany,
        val timestamp: Date
    )

    data class FluxCompany(
        val companyID: String,
        val companyName: String
    )

    data class DispatchMessageContent(
        val languageCode: String,
        val text: String,
        val replyOptions: List<DispatchReplyOption>?
    )

    data class DispatchReplyOption(
        val id: String,
        val languageCode: String,
        val text: String
    )
}
