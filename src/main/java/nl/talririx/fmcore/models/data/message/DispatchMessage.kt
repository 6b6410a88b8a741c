package nl.talririx.fmcore.models.data.message

import landeto.cits.sdk.core.model.response.fleet.FleetDispatchMessage
import java.io.Serializable
import java.util.Date

/**
 * Serializable app-side form of a fleet dispatch message.
 */
data class DispatchMessage(
    /**
     * Type of this message.
     */
    val type: Int,

    /**
     * ID of this message.
     */
    val id: String,

    /**
     * Client ID of this message.
     */
    val clientId: String,

    /**
     * Timestamp of this message.
     */
    val timestamp: Date,

    /**
     * The sender @see DispatchSender
     */
    val sender: DispatchSender,

    /**
     * The content of the message @see DispatchMessageContent
     */
    val content: DispatchMessageContent,

    /**
     * Whether this message has been read.
     */
    var hasBeenRead: Boolean = false,
): Serializable {

    companion object {
        /**
         * The sender icon is supplied separately and may be null. Reply options stay null, not
         * empty, when the push message has none.
         */
        fun fromFleetDispatchMessage(
            message: FleetDispatchMessage,
            senderIcon: List<Byte>?
        ): DispatchMessage {

            // Convert the sender
            val sender = DispatchSender(message.pushMessage.fluxCompany.companyID, message.pushMessage.fluxCompany.companyName, senderIcon)
            // Convert the content
            val replyOptions = message.pushMessage.content.replyOptions?.map { DispatchReplyOption(it.id, it.languageCode, it.text) }
            val content = DispatchMessageContent(message.pushMessage.content.languageCode, message.pushMessage.content.text, replyOptions)

            // hasBeenRead is left at its default, so every converted message starts unread.
            return DispatchMessage(message.type, message.pushMessage.id, message.pushMessage.clientID, message.pushMessage.timestamp, sender, content)
        }
    }
}
