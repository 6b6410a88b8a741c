package nl.talririx.route_guidance.models.enums

/** The states of the route guidance socket that listeners hear about. */
enum class WebSocketEvents {
    CONNECTED,
    CLOSED,
    FAILED
}
