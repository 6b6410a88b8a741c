package nl.talririx.fmcore.models.data.message

import java.io.Serializable

/**
 * Language may be null, and replyOptions is null when none were sent.
 */
data class DispatchMessageContent(
    /**
     * Language code of the message.
     */
    val language: String?,

    /**
     * The message that needs to be shown to the user
     */
    val message: String,

    /**
     * The reply options for this message.
     */
    val replyOptions: List<DispatchReplyOption>?,
): Serializable
