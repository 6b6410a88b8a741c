package landeto.cits.sdk.core.model.enums

/**
 * "type" values of the messages the SDK sends back for fleet dispatch messages.
 */
enum class DispatchMessageType(val type: Int) {
    INFO_MESSAGE_RECEIVED(1),
    REPLY_QUESTION_MESSAGE(2)
}
