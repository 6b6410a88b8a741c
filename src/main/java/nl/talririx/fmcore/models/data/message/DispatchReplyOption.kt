package nl.talririx.fmcore.models.data.message

import java.io.Serializable

/**
 * One answer the user can pick, identified by its id.
 */
data class DispatchReplyOption(
    /**
     * Reply ID of this option.
     */
    val id: String,

    /**
     * Language code of the reply text.
     */
    val language: String,

    /**
     * The text to show to the user for the reply
     */
    val text: String
): Serializable
