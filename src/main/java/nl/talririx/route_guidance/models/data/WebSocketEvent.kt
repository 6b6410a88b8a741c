/*
 * Pairs an event type with an optional server code and message, both null unless given.
 */
package nl.talririx.route_guidance.models.data

import nl.talririx.route_guidance.models.enums.WebSocketEvents

data class WebSocketEvent(
    val webSocketEvents: WebSocketEvents,
    val serverCode: Int? = null,
    val message: String? = null
)
